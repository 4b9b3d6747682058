// Stand-in for Minecraft's VillagerResemblingModel (class_620): a villager's head, body, arms, legs.
package net.minecraft;

import java.util.List;

public class class_620<T extends class_1297> extends class_583<T> {
    private final class_630 root;
    private final class_630 field_27527;
    private final class_630 rightLeg;
    private final class_630 leftLeg;

    public class_620(class_630 root) {
        this.root = root;
        this.field_27527 = root.method_32086("head");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    // Head follows the look (degrees in, radians on the part), upright; legs swing with the walk.
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        field_27527.field_3675 = headYaw * ((float) Math.PI / 180f);
        field_27527.field_3654 = headPitch * ((float) Math.PI / 180f);
        field_27527.field_3674 = 0f;
        float swing = (float) Math.cos(limbAngle * 0.6662f) * 1.4f * limbDistance * 0.5f;
        rightLeg.field_3654 = swing;
        leftLeg.field_3654 = -swing;
    }

    @Override
    public List<class_630> parts() {
        return List.of(root);
    }

    // Host: the head part.
    public class_630 head() {
        return field_27527;
    }
}
