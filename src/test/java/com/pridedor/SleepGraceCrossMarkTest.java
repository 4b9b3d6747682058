/*
 * Drives the server tick by tick to check three timed behaviours: what reaches a player when the
 * grace period ends, a thirty-tick sleep that moves the sleeper to another dimension, and the
 * cross mark placed near a player on a 1200-tick roll. Each test puts its player at its own x, 100
 * blocks or more from the others. That spacing keeps the marks and signs from one test out of
 * another test's search window. The sign and redstone helpers read back what was placed in the
 * world.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.pridedor.event.GracePeriodAndSleepHandler;
import com.pridedor.event.PlayerTickHandler;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Out;

class SleepGraceCrossMarkTest {
    /**
     * Chat line a player must receive when the nightmare fires; it is compared exactly, colour
     * code included.
     */
    private static final String NIGHTMARE = "\u00a78R\u00fcyanda bilmedi\u011fin korkun\u00e7 bir boyuta s\u00fcr\u00fcklendin...";

    /**
     * Casts the block entity at pos to class_2625 and lists the lines of its text for the side
     * flag true as strings. Four lines print like [a, b, c, d], with a blank line showing as an
     * empty entry.
     */
    private static String sign(class_1937 level, class_2338 pos) {
        return ((class_2625) level.method_8321(pos)).method_49843(true).lines().stream().map(t -> t.getString()).toList().toString();
    }

    @Test
    void nullJoinsAfterTheGracePeriod() {
        GracePeriodAndSleepHandler.resetTicks();
        // The grace period counts from resetTicks, not from the join: the player comes in after
        // 5999 ticks, and the single tick below makes 6000.
        Host.server().tick(5999);
        class_3222 p = Players.at(0, 5000.5, 64, 5000.5); // joins late: no cross mark of its own nearby
        Out.clear();
        Host.server().tick(1);
        List<String> out = Out.lines();
        String to = "[to " + p.method_5820() + "] ";
        assertTrue(out.contains(to + "§eNull joined the game"), out.toString());
        assertTrue(out.contains("sound " + class_3417.field_14865.id() + " " + class_3419.field_15252 + " to " + p.method_5820()), out.toString());
        assertTrue(out.contains("sound " + class_3417.field_14792.id() + " " + class_3419.field_15251 + " to " + p.method_5820()), out.toString());
        class_1937 level = p.method_37908();
        int found = 0;
        // The four candidate centres sit 8 blocks diagonally from the join spot at 5000.5. Exactly
        // one must hold the centre block type, with the other type on all eight cells around it
        // and a sign above its west and east neighbours.
        for (int cx : new int[] {4992, 5008}) {
            for (int cz : new int[] {4992, 5008}) {
                if (level.method_8320(new class_2338(cx, 64, cz)).getBlock() != class_2246.field_22423) {
                    continue;
                }
                found++;
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        if (dx != 0 || dz != 0) {
                            assertEquals(class_2246.field_9989, level.method_8320(new class_2338(cx + dx, 64, cz + dz)).getBlock());
                        }
                    }
                }
                assertEquals("[eğer null u, görürsen kaç, , ...]", sign(level, new class_2338(cx - 1, 65, cz)));
                assertEquals("[null aklını, kaçırmış sakın, ona yaklaşma, !!]", sign(level, new class_2338(cx + 1, 65, cz)));
            }
        }
        assertEquals(1, found);
        Players.leave(p);
    }

    @Test
    void thirtyTicksAsleepBringTheNightmare() {
        class_3222 p = Players.at(0, 5100.5, 64, 0.5);
        p.setSleeping(true);
        Host.server().tick(29);
        assertTrue(p.method_6113());
        Out.clear();
        Host.server().tick(1);
        assertFalse(p.method_6113());
        assertTrue(Players.world(p).equals("pridedor:null_dimension") || Players.world(p).equals("pridedor:grid_dimension"), Players.world(p));
        assertTrue(Out.lines().contains("[to " + p.method_5820() + "] " + NIGHTMARE), Out.lines().toString());
        Players.leave(p);
    }

    @Test
    void anAwakeTickRestartsTheSleepCount() {
        class_3222 p = Players.at(0, 5200.5, 64, 0.5);
        p.setSleeping(true);
        // This gives 20 ticks asleep, 1 awake, then 29 asleep, 49 sleeping ticks in all, past 30,
        // yet the player stays in the overworld. So an awake tick resets the count to zero rather
        // than pausing it.
        Host.server().tick(20);
        p.setSleeping(false);
        Host.server().tick(1);
        p.setSleeping(true);
        Host.server().tick(29);
        assertTrue(p.method_6113());
        assertEquals("minecraft:overworld", Players.world(p));
        Players.leave(p);
    }

    @Test
    void crossMarkComesOnTheMinuteRollTenBlocksAway() {
        class_3222 p = Players.at(0, 5300.5, 64, 0.5);
        Map<class_2338, ?> placed = p.method_37908().placedBlocks();
        List<class_2338> mark = List.of();
        // Each roll is 1200 ticks and may pass without a mark, so up to 40 rolls are tried, and no
        // wire may appear in the 1199 ticks before a roll. If all 40 stay empty, the size check
        // below fails with 0.
        for (int roll = 0; roll < 40 && mark.isEmpty(); roll++) {
            Host.server().tick(1199);
            assertTrue(redstone(placed, p).isEmpty());
            Host.server().tick(1);
            mark = redstone(placed, p);
        }
        List<class_2338> five = mark;
        assertEquals(5, five.size());
        // The centre is taken as the one piece that four others are one unit from, the middle of a
        // plus shape.
        class_2338 c = five.stream().filter(m -> five.stream().filter(o -> o.method_10262(m) == 1).count() == 4).findFirst().orElseThrow();
        assertEquals(64, c.method_10264());
        // The flat distance runs from the middle of the centre block (+0.5) to the player and must
        // be 10 within one block.
        double d = Math.hypot(c.method_10263() + 0.5 - p.method_23317(), c.method_10260() + 0.5 - p.method_23321());
        assertTrue(d > 9 && d < 11, "distance " + d);
        Players.leave(p);
    }

    @Test
    void crossMarkArmsLeaveTheBlocksInTheirWay() {
        class_1937 level = Host.server().server().method_30002();
        class_2338 c = new class_2338(5400, 64, 0);
        // Blocks already on the east arm and on and above the west arm must be kept, while the
        // free south arm still gets the arm block.
        level.method_8652(c.method_10069(1, 0, 0), class_2246.field_10034.method_9564(), 3);
        level.method_8652(c.method_10069(-1, 0, 0), class_2246.field_10340.method_9564(), 3);
        level.method_8652(c.method_10069(-1, 1, 0), class_2246.field_10340.method_9564(), 3);
        assertTrue(PlayerTickHandler.placeCrossMark((class_3218) level, c));
        assertEquals(class_2246.field_10034, level.method_8320(c.method_10069(1, 0, 0)).getBlock());
        assertEquals(class_2246.field_10340, level.method_8320(c.method_10069(-1, 0, 0)).getBlock());
        assertEquals(class_2246.field_10340, level.method_8320(c.method_10069(-1, 1, 0)).getBlock());
        assertEquals(class_2246.field_10091, level.method_8320(c.method_10069(0, 0, 1)).getBlock());
    }

    /**
     * Keeps redstone-wire placements whose |dx| and |dz| from the player are both under 13. A
     * centre at most 11 away plus an arm of 1 reaches 12, so a whole mark fits, while marks from
     * other tests 100 blocks off stay out.
     */
    private static List<class_2338> redstone(Map<class_2338, ?> placed, class_3222 p) {
        return placed.entrySet().stream().filter(e -> e.getValue().toString().equals("minecraft:redstone_wire")
                && Math.abs(e.getKey().method_10263() - p.method_23317()) < 13 && Math.abs(e.getKey().method_10260() - p.method_23321()) < 13)
                .map(Map.Entry::getKey).toList();
    }
}
