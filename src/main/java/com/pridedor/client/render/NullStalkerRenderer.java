/*
 * Renders NullStalkerEntity with a biped model from layer class_5602.field_27577 and a shadow
 * radius of 0. One extra feature layer redraws the entity with EYES_RENDER_TYPE, which is built
 * from the same TEXTURE as the base model.
 */
package com.pridedor.client.render;

import com.pridedor.entity.NullStalkerEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4606;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_909;

@Environment(EnvType.CLIENT)
public class NullStalkerRenderer extends class_909<NullStalkerEntity, class_572<NullStalkerEntity>> {

    private static final class_2960 TEXTURE =
            class_2960.method_60655("pridedor", "textures/entity/null_stalker.png");

    /**
     * Built once from TEXTURE when the class loads, and the layer below returns this same instance
     * on every call.
     */
    private static final class_1921 EYES_RENDER_TYPE = class_1921.method_23026(TEXTURE);

    public NullStalkerRenderer(class_5617.class_5618 context) {
        super(context, new class_572<>(context.method_32167(class_5602.field_27577)), 0.0F);

        // Layer for glowing "eyes"
        this.method_4046(new class_4606<NullStalkerEntity, class_572<NullStalkerEntity>>(this) {
            @Override
            public class_1921 method_23193() {
                return EYES_RENDER_TYPE;
            }
        });
    }

    /**
     * The base model and the eye layer share this single texture.
     */
    @Override
    public class_2960 method_3931(NullStalkerEntity entity) {
        return TEXTURE;
    }
}
