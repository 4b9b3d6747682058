// Stand-in for Minecraft's ServerCommandSource (class_2168): who runs a command and with what permission.
package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import standin.Out;

public class class_2168 {
    private final class_3222 player;
    private final int permissionLevel;

    public class_2168(class_3222 player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    /**
     * broadcastToOps is ignored here, while Minecraft also relays such feedback to other
     * operators.
     */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        send(feedback.get().getString());
    }

    public void method_9213(class_2561 message) {
        send("[error] " + message.getString());
    }

    private void send(String text) {
        if (player != null) {
            player.method_43496(class_2561.method_43470(text));
        } else {
            Out.println(text);
        }
    }

    public boolean method_9259(int level) {
        return permissionLevel >= level;
    }
}
