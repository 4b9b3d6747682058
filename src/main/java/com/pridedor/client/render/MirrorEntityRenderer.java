/*
 * Renders MirrorEntity with a player model wearing the skin of the player whose UUID the entity
 * targets. getSkin feeds both the texture lookup and the render call. On each render, the shared
 * field_4737 is set to the slim or wide model to match that skin before the base renderer draws,
 * so the choice holds until the next render call.
 */
package com.pridedor.client.render;

import com.pridedor.entity.MirrorEntity;

import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1068;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_591;
import net.minecraft.class_634;
import net.minecraft.class_640;
import net.minecraft.class_8685;
import net.minecraft.class_922;

@Environment(EnvType.CLIENT)
public class MirrorEntityRenderer extends class_922<MirrorEntity, class_591<MirrorEntity>> {

    private final class_591<MirrorEntity> wideModel;
    private final class_591<MirrorEntity> slimModel;

    public MirrorEntityRenderer(class_5617.class_5618 context) {
        super(context, new class_591<>(context.method_32167(class_5602.field_27577), false), 0.5F);
        // The model handed to super, built with false from layer field_27577, is kept as
        // wideModel; slimModel is built with true from layer field_27581.
        this.wideModel = this.field_4737;
        this.slimModel = new class_591<>(context.method_32167(class_5602.field_27581), true);
    }

    /**
     * The lookup tries the target's entry in the current connection's player list first. With no
     * connection or no entry, it falls back to class_1068.method_4648 of the target UUID, and with
     * no target at all, to the same call on the entity's own UUID.
     */
    private class_8685 getSkin(MirrorEntity entity) {
        Optional<UUID> targetUuid = entity.getTargetPlayerUuid();
        if (targetUuid.isPresent()) {
            class_634 connection = class_310.method_1551().method_1562();
            if (connection != null) {
                class_640 playerInfo = connection.method_2871(targetUuid.get());
                if (playerInfo != null) {
                    return playerInfo.method_52810();
                }
            }
            return class_1068.method_4648(targetUuid.get());
        }
        return class_1068.method_4648(entity.method_5667());
    }

    @Override
    public class_2960 method_3931(MirrorEntity entity) {
        return getSkin(entity).comp_1626();
    }

    @Override
    public void method_4054(MirrorEntity entity, float entityYaw, float partialTicks, class_4587 poseStack, class_4597 buffer, int packedLight) {
        class_8685 skin = getSkin(entity);
        // Switch models to match target player skin (Steve vs Alex)
        this.field_4737 = (skin.comp_1629() == class_8685.class_7920.field_41122) ? slimModel : wideModel;
        this.field_4737.method_2805(true);
        super.method_4054(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
