// The stand-in host's console (the start): reads lines and runs them as the joined op player.
// "/..." runs a command, "tick N" runs ticks, plain text is chat; the other verbs are the
// player's actions in the game.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Comparator;
import java.util.Locale;
import net.minecraft.*;

public final class Console {
    private static final String HELP = "verbs: /<command>, tick N, break x y z, use [off], useblock x y z, attackblock x y z,"
            + " attack <entity>, interact <entity>, sleep, fall N, give <item> [count], equip head|chest|legs|feet|offhand <item>,"
            + " summon <entity> [x y z [Key=int ...]], tp x y z [dimension], look yaw pitch, render, tooltip, place <feature>, tabs, save, load, status, quit;"
            + " any other line is chat";

    public static void main(String[] args) throws Exception {
        // The process exits as soon as the game tests finish, so the console loop below never runs
        // in that mode.
        if (System.getProperty("fabric-api.gametest") != null) { // Fabric's game-test server start
            System.exit(GameTestRunner.run().failed() == 0 ? 0 : 1);
        }
        Server s = Server.start();
        System.out.println("Ready. " + HELP);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.equals("quit")) {
                break;
            }
            if (!line.isEmpty()) {
                try {
                    run(s, line);
                } catch (RuntimeException e) {
                    System.out.println("error: " + e);
                }
            }
        }
        System.exit(0);
    }

    static void run(Server s, String line) {
        class_3222 p = s.player();
        String[] w = line.split("\\s+");
        switch (line.startsWith("/") ? "/" : w[0]) {
            case "/" -> s.command(p, line.substring(1));
            case "tick" -> s.tick(Integer.parseInt(w[1]));
            case "break" -> s.breakBlock(p, pos(w, 1));
            // Any second word picks the off hand; the word itself is not checked, so "use x" acts
            // like "use off".
            case "use" -> s.useItem(p, w.length > 1 ? class_1268.field_5810 : class_1268.field_5808);
            case "useblock" -> s.useBlock(p, pos(w, 1));
            case "attackblock" -> s.attackBlock(p, pos(w, 1));
            case "attack" -> p.method_7324(nearest(p, w[1]));
            case "interact" -> s.interact(p, nearest(p, w[1]));
            case "sleep" -> p.setSleeping(true);
            case "fall" -> p.fall(Float.parseFloat(w[1]));
            case "give" -> p.method_6122(class_1268.field_5808, new class_1799(item(w[1]), w.length > 2 ? Integer.parseInt(w[2]) : 1));
            case "equip" -> equip(p, w[1], new class_1799(item(w[2])));
            case "summon" -> {
                class_1299<?> type = class_7923.field_41177.get(id(w[1]));
                class_1297 e = w.length > 4 ? s.summon(type, p.method_37908(), d(w[2]), d(w[3]), d(w[4]))
                        : s.summon(type, p.method_37908(), p.method_23317(), p.method_23318(), p.method_23321());
                class_2487 nbt = new class_2487();
                for (int i = 5; i < w.length; i++) {
                    nbt.method_10569(w[i].substring(0, w[i].indexOf('=')), Integer.parseInt(w[i].substring(w[i].indexOf('=') + 1)));
                }
                e.readNbt(nbt);
                Out.println("summoned " + e);
            }
            case "tp" -> {
                class_3218 world = w.length > 4 ? s.server().method_3847(class_5321.method_29179(class_7924.field_41223, id(w[4]))) : p.method_51469();
                p.method_48105(world, d(w[1]), d(w[2]), d(w[3]), java.util.Set.of(), p.method_36454(), p.method_36455());
            }
            case "look" -> {
                p.method_36456(Float.parseFloat(w[1]));
                p.method_36457(Float.parseFloat(w[2]));
                p.method_5847(p.method_36454());
            }
            case "render" -> Out.println(ClientFrame.render().summary());
            case "tooltip" -> ClientFrame.tooltip(p.method_6047()).forEach(t -> Out.println("tooltip: " + t.getString()));
            case "place" -> Out.println("placed " + w[1] + ": " + s.placeFeature(id(w[1]), p.method_51469(), p.method_24515()));
            case "tabs" -> s.tabs().forEach(Out::println);
            case "save" -> s.server().save();
            case "load" -> s.server().load();
            case "status" -> Out.println(status(p));
            case "help" -> System.out.println(HELP);
            default -> s.chat(p, line);
        }
    }

    static String status(class_3222 p) {
        StringBuilder sb = new StringBuilder(String.format(Locale.ROOT, "%s at %.2f %.2f %.2f in %s, health %.1f, standing on %s",
                p.method_5820(), p.method_23317(), p.method_23318(), p.method_23321(), p.method_37908(), p.method_6032(),
                p.method_37908().method_8320(p.method_24515().method_10074())));
        sb.append(", effects ");
        for (class_1293 e : p.effects()) {
            sb.append(e.effect().comp_349().id()).append('/').append(e.amplifier()).append('/').append(e.duration()).append(' ');
        }
        sb.append(", main hand ").append(p.method_5998(class_1268.field_5808)).append(", off hand ").append(p.method_5998(class_1268.field_5810));
        sb.append(", head ").append(p.method_6118(class_1304.field_6169));
        return sb.toString();
    }

    private static void equip(class_3222 p, String slot, class_1799 stack) {
        switch (slot) {
            case "head" -> p.method_5673(class_1304.field_6169, stack);
            case "chest" -> p.method_5673(class_1304.field_6174, stack);
            case "legs" -> p.method_5673(class_1304.field_6172, stack);
            case "feet" -> p.method_5673(class_1304.field_6166, stack);
            default -> p.method_6122(class_1268.field_5810, stack);
        }
    }

    private static class_1297 nearest(class_3222 p, String type) {
        return p.method_37908().entities().stream()
                .filter(e -> e != p && e.getType().getName().equals(type.contains(":") ? type.substring(type.indexOf(':') + 1) : type))
                .min(Comparator.comparingDouble(p::method_5858))
                .orElseThrow(() -> new IllegalArgumentException("no " + type + " here"));
    }

    private static class_1792 item(String id) {
        if (!class_7923.field_41178.ids().contains(id(id))) {
            throw new IllegalArgumentException("unknown item " + id);
        }
        return class_7923.field_41178.get(id(id));
    }

    private static class_2960 id(String s) {
        return s.contains(":") ? class_2960.method_60655(s.substring(0, s.indexOf(':')), s.substring(s.indexOf(':') + 1))
                : class_2960.method_60655("minecraft", s);
    }

    private static class_2338 pos(String[] w, int i) {
        return new class_2338(Integer.parseInt(w[i]), Integer.parseInt(w[i + 1]), Integer.parseInt(w[i + 2]));
    }

    private static double d(String s) {
        return Double.parseDouble(s);
    }
}
