/*
 * Drives chat through the server and checks what saying the name does: three message tiers chosen
 * by the speaker's own count, and the sounds, effects and health loss for each tier. Also checks
 * that the count is kept in the overworld's NullState across dimensions and a save and reload. The
 * last two tests tick the server until a ghost chat line shows up and check the warning window
 * opened by the "kazma" line. All tests share one server, so counts are read relative to their
 * starting values.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import com.pridedor.event.GhostChatManager;
import com.pridedor.state.NullState;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Out;

class ChatAndGhostTest {
    /**
     * Group 1 is the recipient's name and group 2 is the whole ghost line: either a named
     * speaker's chat line or a fake leave message.
     */
    private static final Pattern GHOST = Pattern.compile("\\[to (\\S+)\\] (<(Steve|Alex|Unknown|Survivor|Null)> .+|§eSteve left the game)");

    private static NullState state() {
        return NullState.get(Host.server().server().method_30002());
    }

    private static final String ICY = "§8You feel an icy stare watching you...";

    private static List<String> chat(class_3222 p, String text) {
        Out.clear();
        p.method_5814(p.method_23317() + 100, 64, 0.5); // a fresh spot for each cross mark
        Host.server().chat(p, text);
        return Out.lines();
    }

    /**
     * Asserts the tier message reached this player, and that each listed sound was heard exactly
     * once in that chat's output.
     */
    private static void tier(class_3222 p, String text, String message, class_3414... sounds) {
        List<String> out = chat(p, text);
        assertTrue(out.contains("[to " + p.method_5820() + "] " + message), out.toString());
        for (class_3414 sound : sounds) {
            assertEquals(1, Players.heard(out, sound), sound.id().toString());
        }
    }

    private static void effect(class_3222 p, class_6880<class_1291> effect, int duration, int amplifier) {
        assertEquals(duration, p.getEffect(effect).duration());
        assertEquals(amplifier, p.getEffect(effect).amplifier());
    }

    @Test
    void tiersFollowThePlayersOwnCount() {
        class_3222 p = Players.at(0, 3100.5, 64, 0.5);
        int total = state().getCount();
        // Plain chat triggers nothing and leaves the player's count at zero.
        assertFalse(chat(p, "hello there").contains("[to " + p.method_5820() + "] " + ICY));
        assertEquals(0, state().getPlayerCount(p.method_5667()));
        // Mentions one and two both land in the first tier, whether the name stands alone or
        // inside a longer word.
        for (String line : new String[] {"nullify", "Null?"}) {
            tier(p, line, ICY, class_3417.field_14564.comp_349());
            effect(p, class_1294.field_38092, 160, 0);
            effect(p, class_1294.field_5919, 100, 0);
        }
        for (int n = 3; n <= 4; n++) { // field_19199: the cross mark's sound
            tier(p, "null", "§4[Null] I hear you...", class_3417.field_14865, class_3417.field_14792, class_3417.field_19199);
            effect(p, class_1294.field_5909, 200, 1);
            effect(p, class_1294.field_5916, 200, 0);
            effect(p, class_1294.field_38092, 200, 0);
        }
        // Mentions five and six give the third tier, and each costs 4 health: 16 after the fifth,
        // 12 after the sixth.
        for (float health = 16; health >= 12; health -= 4) {
            tier(p, "NULL NULL", "§4§lDO NOT SPEAK THE NAME.", class_3417.field_14865, class_3417.field_15136, class_3417.field_14981,
                    class_3417.field_19199);
            assertEquals(health, p.method_6032());
            effect(p, class_1294.field_5909, 300, 2);
            effect(p, class_1294.field_5919, 200, 0);
            effect(p, class_1294.field_38092, 300, 0);
        }
        // Six messages gave six counts even though "NULL NULL" names it twice, so one message adds
        // at most one.
        assertEquals(6, state().getPlayerCount(p.method_5667()));
        assertEquals(total + 6, state().getCount());
        Players.leave(p);
    }

    @Test
    void mentionsInEveryDimensionAddUpToOneCount() {
        class_3222 p = Players.at(2, 3250.5, 64, 0.5);
        chat(p, "null");
        chat(p, "null");
        Host.command(p, "pridedor dimension white_void");
        // Two overworld mentions plus this one give a count of 3, which is why the second-tier
        // line appears here.
        tier(p, "null", "§4[Null] I hear you...");
        assertEquals(3, state().getPlayerCount(p.method_5667())); // the overworld's state, which the ghost chat reads
        Players.leave(p);
    }

    @Test
    void countIsKeptAcrossSaveAndLoad() {
        class_3222 p = Players.at(0, 3200.5, 64, 0.5);
        chat(p, "null");
        chat(p, "null");
        // Saved with a count of 2. The third mention after the save exists only in memory until
        // the load below.
        Host.server().server().save();
        chat(p, "null");
        assertEquals(3, state().getPlayerCount(p.method_5667()));
        // The global count at save time is one less, because the third mention came after the
        // save.
        int saved = state().getCount() - 1;
        Host.server().server().load();
        assertEquals(2, state().getPlayerCount(p.method_5667()));
        assertEquals(saved, state().getCount());
        Players.leave(p);
    }

    @Test
    void ghostLineReachesAPlayer() {
        class_3222 p = Players.at(0, 3300.5, 64, 0.5);
        chat(p, "null");
        Out.clear();
        // Waits up to 2400 ticks for any line matching GHOST.
        assertTrue(Players.tickUntil(2400, () -> Out.lines().stream().anyMatch(l -> GHOST.matcher(l).matches())));
        Players.leave(p);
    }

    @Test
    void onlyTheDigDownLineOpensTheWarningWindow() {
        class_3222 p = Players.at(0, 3400.5, 64, 0.5);
        chat(p, "null");
        // Clears any window left by earlier ghost lines so that only lines printed from here on
        // can open it.
        GhostChatManager.resetWarnings();
        Out.clear();
        String[] hit = new String[1];
        // Scans each tick's output once, then clears it. Any ghost line other than the "kazma" one
        // must leave the speaker's window closed, within up to 72000 ticks.
        assertTrue(Players.tickUntil(72000, () -> {
            for (String l : Out.lines()) {
                var m = GHOST.matcher(l);
                if (m.matches() && m.group(2).contains("kazma")) {
                    hit[0] = m.group(1);
                    return true;
                }
                assertFalse(m.matches() && GhostChatManager.isWithinWarningWindow(p), l);
            }
            Out.clear();
            return false;
        }));
        // Looks up the recipient of the "kazma" line by the name captured in group 1.
        class_3222 to = Host.server().server().method_3760().method_14571().stream().filter(q -> q.method_5820().equals(hit[0])).findFirst().orElseThrow();
        assertTrue(GhostChatManager.isWithinWarningWindow(to));
        // The window is open both for that recipient and for the player who spoke the name.
        assertTrue(GhostChatManager.isWithinWarningWindow(p));
        // Reset again so that later tests start with no open windows.
        GhostChatManager.resetWarnings();
        Players.leave(p);
    }
}
