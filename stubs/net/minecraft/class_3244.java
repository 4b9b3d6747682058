// Stand-in for Minecraft's ServerPlayNetworkHandler (class_3244): prints each packet and hands it to
// the single-player client when the player is the client's own.
package net.minecraft;

import standin.Out;

public class class_3244 {
    private final class_3222 player;

    public class_3244(class_3222 player) {
        this.player = player;
    }

    public class_3222 method_32311() {
        return player;
    }

    public void method_14364(class_2596<?> packet) {
        Out.println("[packet to " + player.method_5820() + "] " + packet);
        class_310 client = class_310.method_1551();
        if (client.field_1724 == player && client.method_1562() != null) {
            if (packet instanceof class_2703 list) {
                client.method_1562().onPlayerList(list);
            } else if (packet instanceof class_2761 time) {
                client.method_1562().onTime(time);
            }
        }
    }
}
