/*
 * Checks through the running server how a downward digging streak sends a player to the lair, and
 * what the lair then does: a countdown ending in a death sequence, refused breaking, use and
 * attack, and a timer that is dropped on leaving and restarted on return. Blocks are broken with
 * the server's break call so the punishment handler sees each one, time moves by server ticks, and
 * each test removes its players at the end.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Set;

import com.pridedor.client.ClientGlitchState;
import com.pridedor.dimension.LairManager;
import com.pridedor.entity.NullStalkerEntity;
import com.pridedor.event.DigDownPunishmentHandler;
import com.pridedor.event.GhostChatManager;
import com.pridedor.sound.ModSounds;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Out;

class DigDownAndLairTest {
    private static final String LAIR = "pridedor:nulls_lair";

    /**
     * Breaks at height y in the z = 0 column, which is the column every digging player here stands
     * over.
     */
    private static void dig(class_3222 p, int x, int y) {
        Host.server().breakBlock(p, new class_2338(x, y, 0));
    }

    /**
     * Fails at once if the command did not move the player, so later assertions never run against
     * the overworld.
     */
    private static class_3222 inLair(double x) {
        class_3222 p = Players.at(2, x, 64, 0.5);
        Host.command(p, "pridedor dimension nulls_lair");
        assertEquals(LAIR, Players.world(p));
        return p;
    }

    @Test
    void streakNeedsTheWindowAndRestartsOnASidewaysOrLevelBreak() {
        // Clears streak and warning state that earlier tests may have left behind.
        DigDownPunishmentHandler.resetAll();
        GhostChatManager.resetWarnings();
        class_3222 p = Players.at(0, 4100.5, 64, 0.5);
        // Four breaks straight down from 63 to 60 under the player, before any warning, must leave
        // them in the overworld.
        for (int y = 63; y > 59; y--) {
            dig(p, 4100, y);
        }
        assertEquals("minecraft:overworld", Players.world(p));

        // The warning opens the window; from here three downward breaks in a row are enough,
        // counted afresh after each restart.
        GhostChatManager.triggerDigDownWarning(p);
        p.method_5814(4105.5, 64, 0.5);
        dig(p, 4105, 63);
        p.method_5814(4107.5, 64, 0.5);
        dig(p, 4107, 62); // lower but two blocks sideways: restarts
        // After the restart, 62 counts as one and 61 as two, so the player is still in the
        // overworld; 60 makes three and moves them.
        dig(p, 4107, 61);
        assertEquals("minecraft:overworld", Players.world(p));
        dig(p, 4107, 60);
        assertEquals(LAIR, Players.world(p));

        class_3222 q = Players.at(0, 4200.9, 64, 0.5); // stands over x 4200 and 4201
        // q gets no warning call of its own; the test still expects its streak to count, and
        // warnings are reset only after these checks.
        dig(q, 4200, 63);
        dig(q, 4200, 62);
        dig(q, 4201, 62); // not lower: restarts
        dig(q, 4201, 61);
        assertEquals("minecraft:overworld", Players.world(q));
        // Counting from 62 after the restart, 61 is the second break and 60 the third, which sends
        // q.
        dig(q, 4201, 60);
        assertEquals(LAIR, Players.world(q));
        GhostChatManager.resetWarnings();
        Players.leave(p);
        Players.leave(q);
    }

    @Test
    void lairCountdownEndsInTheDeathSequence() {
        class_3222 p = inLair(0.5);
        // The lair timer starts at 2400 ticks, so 40 + 260 + 2099 = 2399 ticks leave the player
        // alive and the next single tick ends it.
        Host.server().tick(40);
        assertEquals(2360, p.getEffect(class_1294.field_38092).duration()); // the longer darkness of the entry is kept
        assertEquals(255, p.getEffect(class_1294.field_5901).amplifier());
        Out.clear();
        Host.server().tick(260);
        assertTrue(Players.heard(Out.lines(), class_3417.field_38068) > 0);
        Host.server().tick(2099);
        assertTrue(p.method_5805());
        // The snapshot lets the stalker found after death be one the death tick spawned, not one
        // already present.
        List<class_1297> before = p.method_37908().entities();
        Out.clear();
        Host.server().tick(1);
        List<String> out = Out.lines();
        assertTrue(out.contains(p.method_5820() + " died"), out.toString());
        assertTrue(Players.heard(out, ModSounds.MIRROR_SCREAM) > 0 && Players.heard(out, class_3417.field_38075) > 0);
        assertEquals(4, p.getEffect(class_1294.field_5916).amplifier());
        assertTrue(p.method_6059(class_1294.field_5919));
        assertTrue(ClientGlitchState.isGlitchActive());
        class_1297 stalker = p.method_37908().entities().stream().filter(e -> e instanceof NullStalkerEntity && !before.contains(e))
                .findFirst().orElseThrow();
        assertEquals(p.method_23321() + 1.2, stalker.method_23321(), 1e-6); // yaw 0 looks along +z
        // The stalker faces back at the player: its yaw is the player's plus 180 degrees.
        assertEquals(p.method_36454() + 180, stalker.method_36454(), 1e-6);
        Players.leave(p);
    }

    @Test
    void lairRefusesBreakingUsingAttackingAndEscapeItems() {
        class_3222 p = inLair(0.5);
        class_2338 stone = new class_2338(1, 64, 1);
        p.method_37908().method_8501(stone, class_2246.field_10340.method_9564());
        // In the lair the break is refused and the block stays; using and attacking it, and using
        // the item in either hand, all return field_5814.
        assertFalse(Host.server().breakBlock(p, stone));
        assertEquals(class_2246.field_10340, p.method_37908().method_8320(stone).getBlock());
        assertEquals(class_1269.field_5814, Host.server().useBlock(p, stone));
        assertEquals(class_1269.field_5814, Host.server().attackBlock(p, stone));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8634));
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8233));
        assertEquals(class_1269.field_5814, Host.server().useItem(p, class_1268.field_5808).result());
        assertEquals(class_1269.field_5814, Host.server().useItem(p, class_1268.field_5810).result());

        // Moved to the overworld with the same items, the same calls return field_5811 and the
        // break succeeds, so the refusals belong to the lair.
        p.method_48105(Host.server().server().method_30002(), 4300.5, 64, 0.5, Set.of(), 0, 0);
        assertEquals(class_1269.field_5811, Host.server().useItem(p, class_1268.field_5808).result());
        assertEquals(class_1269.field_5811, Host.server().useBlock(p, new class_2338(4300, 63, 0)));
        assertTrue(Host.server().breakBlock(p, new class_2338(4300, 63, 0)));
        Players.leave(p);
    }

    @Test
    void timerIsDroppedOnLeavingAndRefreshedOnReentry() {
        class_3222 p = inLair(0.5);
        class_3218 lair = p.method_51469();
        // The timer counts down one per tick: 2400 - 100 = 2300.
        Host.server().tick(100);
        assertEquals(2300, LairManager.getTimer(p.method_5667()));
        p.method_48105(Host.server().server().method_30002(), 4400.5, 64, 0.5, Set.of(), 0, 0);
        Host.server().tick(1);
        assertFalse(LairManager.hasTimer(p.method_5667()));
        // Re-entering and ticking once gives 2399: the timer restarts from 2400 instead of
        // resuming from 2300.
        p.method_48105(lair, 0.5, 64, 0.5, Set.of(), 0, 0);
        Host.server().tick(1);
        assertEquals(2399, LairManager.getTimer(p.method_5667()));
        Players.leave(p);
    }
}
