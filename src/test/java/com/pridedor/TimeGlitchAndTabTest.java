/*
 * Checks the random time glitch, the fake tab-list entries and the purple client sky. The glitch
 * may only switch on at the end of a 12000-tick check. Ghost entries are sent on join and on a
 * dimension change, and latency updates follow every 100 ticks. A backward jump of at least 100 in
 * the client's time of day turns the sky purple for 15 ticks. TimeGlitchManager.reset() runs
 * around the glitch tests so their state doesn't carry over.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.pridedor.network.GhostTabManager;
import com.pridedor.time.TimeGlitchManager;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Out;

class TimeGlitchAndTabTest {
    /**
     * Full list packet expected on join and after a dimension change: five actions, with the fake
     * Null entry at 666 ms plus two more entries.
     */
    private static final String JOIN = "PlayerList[field_29136, field_40700, field_29138, field_29137, field_29139] Null(666ms) Steve(42ms) Alex(78ms)";
    /**
     * Matches a latency-only update, a single action, and captures the receiving player and the
     * three latencies.
     */
    private static final Pattern LATENCY = Pattern.compile("\\[packet to (\\S+)\\] PlayerList\\[field_29138\\] Null\\((\\d+)ms\\) Steve\\((\\d+)ms\\) Alex\\((\\d+)ms\\)");

    @Test
    void randomGlitchComesOnlyOnTheCheck() {
        TimeGlitchManager.reset();
        class_3222 p = Players.at(0, 7000.5, 64, 0.5);
        // Up to 60 periods of 12000 ticks. In each, the glitch must still be off after 11999
        // ticks, so it can only start on the check tick.
        for (int check = 0; check < 60 && !TimeGlitchManager.isTimeGlitchActive(); check++) {
            Host.server().tick(11999);
            assertFalse(TimeGlitchManager.isTimeGlitchActive());
            Host.server().tick(1);
        }
        assertTrue(TimeGlitchManager.isTimeGlitchActive());
        TimeGlitchManager.reset();
        Players.leave(p);
    }

    @Test
    void ghostEntriesOnJoinAndWorldChangeThenPingsEveryHundredTicks() {
        Out.clear();
        class_3222 p = Players.at(2, 7100.5, 64, 0.5);
        assertTrue(Out.lines().contains("[packet to " + p.method_5820() + "] " + JOIN), Out.lines().toString());
        Out.clear();
        Host.command(p, "pridedor dimension white_void");
        assertTrue(Out.lines().contains("[packet to " + p.method_5820() + "] " + JOIN), Out.lines().toString());
        Out.clear();
        // The first update may come anywhere within 100 ticks; from there the next must take
        // exactly 100.
        assertTrue(Players.tickUntil(100, () -> Out.lines().stream().anyMatch(l -> LATENCY.matcher(l).matches())));
        Out.clear();
        Host.server().tick(99);
        assertTrue(Out.lines().stream().noneMatch(l -> LATENCY.matcher(l).matches()));
        Host.server().tick(1);
        List<Matcher> updates = Out.lines().stream().map(LATENCY::matcher).filter(Matcher::matches).toList();
        assertEquals(1, updates.stream().filter(m -> m.group(1).equals(p.method_5820())).count());
        Matcher m = updates.get(0);
        int nullPing = Integer.parseInt(m.group(2));
        // Expected ranges are Null 500 to 998 ms, Steve 35 to 54 and Alex 65 to 94. The client's
        // entry for NULL_UUID must show the same Null value.
        assertTrue(nullPing >= 500 && nullPing <= 998, m.group());
        assertTrue(Integer.parseInt(m.group(3)) >= 35 && Integer.parseInt(m.group(3)) <= 54, m.group());
        assertTrue(Integer.parseInt(m.group(4)) >= 65 && Integer.parseInt(m.group(4)) <= 94, m.group());
        assertEquals(nullPing, class_310.method_1551().method_1562().method_2871(GhostTabManager.NULL_UUID).latency());
        Players.leave(p);
    }

    private static boolean purple() {
        class_243 sky = Host.server().clientLevel().method_23777(new class_243(0, 64, 0), 0);
        // These are exact double compares, so the sky must be set to these values rather than
        // computed near them.
        return sky.field_1352 == 0.18 && sky.field_1351 == 0.02 && sky.field_1350 == 0.28;
    }

    private static void clientTime(long timeOfDay) {
        class_1937 level = Host.server().clientLevel();
        // Sends the client a time update that keeps its game time and sets the given time of day.
        Host.server().player().field_13987.method_14364(new class_2761(level.method_8510(), timeOfDay, true));
    }

    @Test
    void backwardClientJumpTurnsTheSkyPurpleForFifteenTicks() {
        TimeGlitchManager.reset();
        class_1937 level = Host.server().clientLevel();
        // The client time moves forward 1000, then back 99, then back 100; only the last, a
        // backward jump of 100 or more, may trigger.
        clientTime(level.method_8532() + 1000);
        assertFalse(purple());
        clientTime(level.method_8532() - 99);
        assertFalse(purple());
        clientTime(level.method_8532() - 100);
        assertTrue(purple());
        assertTrue(TimeGlitchManager.isPixelCubeActive());
        // Purple must last 15 server ticks after the jump: still on after 14, off after 15.
        Host.server().tick(14);
        assertTrue(purple());
        Host.server().tick(1);
        assertFalse(purple());
        TimeGlitchManager.reset();
    }
}
