// Stand-in for Minecraft's PlayerManager (class_3324): the online players.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_3324 {
    private final List<class_3222> players = new ArrayList<>();

    public List<class_3222> method_14571() {
        return players;
    }

    public void method_43514(class_2561 message, boolean overlay) {
        // Ignores overlay, which in Minecraft shows the message above the hotbar.
        for (class_3222 p : players) {
            p.method_43496(message);
        }
    }

    public void method_14581(class_2596<?> packet) {
        for (class_3222 p : players) {
            p.field_13987.method_14364(packet);
        }
    }

    public int method_14574() {
        return players.size();
    }
}
