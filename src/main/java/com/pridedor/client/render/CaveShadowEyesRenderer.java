/*
 * Renders CaveShadowEyesEntity as one textured quad drawn with the eyes render type built from
 * TEXTURE, then hands off to the base renderer. The quad is lifted, turned by field_4676's
 * rotation and scaled before its four vertices are written. A push and pop bracket every
 * transform, so the base call receives the pose stack as the caller passed it.
 */
package com.pridedor.client.render;

import com.pridedor.entity.CaveShadowEyesEntity;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

@Environment(EnvType.CLIENT)
public class CaveShadowEyesRenderer extends class_897<CaveShadowEyesEntity> {
    public static final class_2960 TEXTURE = class_2960.method_60655("pridedor", "textures/entity/shadow_eyes.png");

    public CaveShadowEyesRenderer(class_5617.class_5618 context) {
        super(context);
    }

    @Override
    public class_2960 method_3931(CaveShadowEyesEntity entity) {
        return TEXTURE;
    }

    @Override
    public void method_3936(CaveShadowEyesEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        // Position eyes slightly above entity center
        poseStack.method_22904(0.0, 0.25, 0.0);
        // Always face the camera
        poseStack.method_22907(this.field_4676.method_24197());
        // Scaling comes after the lift and rotation, so the quad, which spans 1 by 0.5 in local
        // units, ends up 0.8 wide and 0.4 high, centred 0.25 above the entity origin.
        poseStack.method_22905(0.8F, 0.8F, 0.8F);
        
        // Eyes render type supports fullbright / self-luminosity
        class_4588 consumer = bufferSource.getBuffer(class_1921.method_23026(TEXTURE));
        
        // We render a simple textured quad mapping the UVs to the full eye sprite
        class_4587.class_4665 matrix = poseStack.method_23760();
        
        // Bottom-left corner
        consumer.method_56824(matrix, -0.5F, -0.25F, 0.0F)
                .method_1336(255, 255, 255, 255)
                .method_22913(0.0F, 1.0F)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(matrix, 0.0F, 1.0F, 0.0F);
        
        // Bottom-right corner
        consumer.method_56824(matrix, 0.5F, -0.25F, 0.0F)
                .method_1336(255, 255, 255, 255)
                .method_22913(1.0F, 1.0F)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(matrix, 0.0F, 1.0F, 0.0F);
        
        // Top-right corner
        consumer.method_56824(matrix, 0.5F, 0.25F, 0.0F)
                .method_1336(255, 255, 255, 255)
                .method_22913(1.0F, 0.0F)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(matrix, 0.0F, 1.0F, 0.0F);
        
        // Top-left corner
        consumer.method_56824(matrix, -0.5F, 0.25F, 0.0F)
                .method_1336(255, 255, 255, 255)
                .method_22913(0.0F, 0.0F)
                .method_22922(class_4608.field_21444)
                .method_60803(15728880)
                .method_60831(matrix, 0.0F, 1.0F, 0.0F);

        // Popping before super keeps the stack balanced and leaves the lift, rotation and scale
        // out of whatever the base renderer draws.
        poseStack.method_22909();
        super.method_3936(entity, entityYaw, partialTicks, poseStack, bufferSource, packedLight);
    }
}
