// Stand-in for Minecraft's PaintingEntity (class_1534): a variant, saved with the entity.
package net.minecraft;

public class class_1534 extends class_1530 {
    private class_6880<class_1535> variant = new class_6880.class_6883<>(new class_1535(2, 2, class_2960.method_60655("minecraft", "kebab")));

    public class_1534(class_1299<? extends class_1534> type, class_1937 world) {
        super(type, world);
    }

    public class_6880<class_1535> method_43404() {
        return variant;
    }

    public void setVariant(class_1535 variant) {
        this.variant = new class_6880.class_6883<>(variant);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Saves only the size; Minecraft saves the variant's id and the facing.
        nbt.method_10569("Width", variant.comp_349().comp_2670());
        nbt.method_10569("Height", variant.comp_349().comp_2671());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Width")) {
            setVariant(new class_1535(nbt.method_10550("Width"), nbt.method_10550("Height"), variant.comp_349().comp_2672()));
        }
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
    }
}
