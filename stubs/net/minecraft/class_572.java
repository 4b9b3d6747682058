// Stand-in for Minecraft's BipedEntityModel (class_572): head, hat, body, two arms, two legs.
package net.minecraft;

import java.util.List;

public class class_572<T extends class_1309> extends class_4592<T> {
    public final class_630 head;
    public final class_630 hat;
    public final class_630 body;
    public final class_630 rightArm;
    public final class_630 leftArm;
    public final class_630 rightLeg;
    public final class_630 leftLeg;

    public class_572(class_630 root) {
        this.head = root.method_32086("head");
        this.hat = root.method_32086("hat");
        this.body = root.method_32086("body");
        this.rightArm = root.method_32086("right_arm");
        this.leftArm = root.method_32086("left_arm");
        this.rightLeg = root.method_32086("right_leg");
        this.leftLeg = root.method_32086("left_leg");
    }

    public void method_2805(boolean visible) {
        for (class_630 part : parts()) {
            part.field_3665 = visible;
        }
    }

    @Override
    protected Iterable<class_630> headParts() {
        return List.of(head);
    }

    @Override
    protected Iterable<class_630> bodyParts() {
        return List.of(body, rightArm, leftArm, rightLeg, leftLeg, hat);
    }

    // Head follows the look (degrees in, radians on the parts); arms and legs swing with the walk.
    @Override
    public void method_2819(T entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {
        // Only the head look and the walk swing are posed here; Minecraft's biped also poses
        // sneaking, riding, arm poses, attack swing and swimming.
        head.field_3675 = headYaw * ((float) Math.PI / 180f);
        head.field_3654 = headPitch * ((float) Math.PI / 180f);
        hat.field_3675 = head.field_3675;
        hat.field_3654 = head.field_3654;
        float swing = (float) Math.cos(limbAngle * 0.6662f) * limbDistance;
        rightArm.field_3654 = -swing;
        leftArm.field_3654 = swing;
        rightLeg.field_3654 = swing * 1.4f;
        leftLeg.field_3654 = -swing * 1.4f;
    }
}
