/*
 * Runs each /pridedor subcommand through the command dispatcher as a player. For the dimension
 * commands it checks where the player lands, the blocks built around them and the effects applied.
 * It also checks the structures placed in the current world, the time glitch's rewind and its end,
 * and that a low-level player gets only an unknown-command error. Teleport targets are derived
 * from the player's block column, so starting positions with fractions show how coordinates are
 * snapped.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.pridedor.block.ModBlocks;
import com.pridedor.dimension.GridDimensionTeleporter;
import com.pridedor.dimension.LairManager;
import com.pridedor.dimension.LairTeleporter;
import com.pridedor.dimension.ModDimensions;
import com.pridedor.dimension.NullDimensionTeleporter;
import com.pridedor.item.ModItems;
import com.pridedor.time.TimeGlitchManager;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.junit.jupiter.api.Test;

/** Jobs 1-8 and 11: the /pridedor subcommands run through the dispatcher as a player would. */
class CommandsTest {
    private static class_3222 playerAt(double x, double z) {
        return Players.at(4, x, 64, z);
    }

    private static class_3218 level(class_5321<class_1937> key) {
        return Host.server().server().method_3847(key);
    }

    /**
     * Fails with the effect's id when the effect is missing, otherwise compares both duration and
     * amplifier.
     */
    private static void assertEffect(class_3222 p, class_1293 expected) {
        class_1293 e = p.getEffect(expected.effect());
        assertNotNull(e, "missing effect " + expected.effect().comp_349().id());
        assertEquals(expected.duration(), e.duration());
        assertEquals(expected.amplifier(), e.amplifier());
    }

    private static void assertBlock(class_3218 level, int x, int y, int z, class_2248 block) {
        // The failure message includes the coordinates and the block state actually found there.
        assertTrue(level.method_8320(new class_2338(x, y, z)).method_27852(block), x + " " + y + " " + z + ": " + level.method_8320(new class_2338(x, y, z)));
    }

    @Test
    void nullDimensionBuildsTheFloorAndBlindsThePlayer() {
        // Starting at -3.2 10.7, the player's block column is floor(-3.2)=-4, floor(10.7)=10, so
        // the landing spot is its centre, -3.5 10.5.
        class_3222 p = playerAt(-3.2, 10.7);
        List<String> out = Host.command(p, "pridedor dimension");
        class_3218 nul = level(NullDimensionTeleporter.NULL_DIMENSION_KEY);
        assertTrue(out.contains("[to " + p.method_5820() + "] Teleported to Null Dimension."), out.toString());
        assertTrue(out.stream().anyMatch(l -> l.startsWith("sound ") && l.endsWith("at -3.5 65.0 10.5")), out.toString());
        assertEquals(nul, p.method_37908());
        assertEquals(List.of(-3.5, 65.0, 10.5), List.of(p.method_23317(), p.method_23318(), p.method_23321()));
        // The block under the landing spot and its two diagonal neighbours are checked.
        assertBlock(nul, -4, 64, 10, class_2246.field_22423);
        assertBlock(nul, -5, 64, 9, class_2246.field_23869);
        assertBlock(nul, -3, 64, 11, class_2246.field_23869);
        // Both blocks at 65 and 66 above the floor pass method_22347, leaving headroom at the
        // landing spot.
        assertTrue(nul.method_22347(new class_2338(-4, 65, 10)) && nul.method_22347(new class_2338(-4, 66, 10)));
        assertEffect(p, new class_1293(class_1294.field_38092, 200, 0));
        assertEffect(p, new class_1293(class_1294.field_5919, 100, 0));
        assertEffect(p, new class_1293(class_1294.field_5909, 100, 1));
    }

    @Test
    void eachNamedDimensionHasItsOwnFloorAndSpawnHeight() {
        // Maps each dimension name to the expected landing height and the block under the player's
        // feet.
        Map<String, Object[]> expected = Map.of(
                "white_void", new Object[] {65.0, class_2246.field_10087},
                "flesh_pit", new Object[] {32.0, class_2246.field_22120},
                "infinite_staircase", new Object[] {65.0, class_2246.field_28897},
                "static_zone", new Object[] {17.0, class_2246.field_10172},
                "upside_down", new Object[] {66.0, class_2246.field_10286},
                "eye_dimension", new Object[] {17.0, class_2246.field_37568},
                "water_grave", new Object[] {40.0, class_2246.WATER},
                "whispering_forest", new Object[] {8.0, class_2246.field_10520},
                "glass_labyrinth", new Object[] {7.0, class_2246.field_27115},
                "glitched_sky", new Object[] {120.0, class_2246.field_22423});
        expected.forEach((name, spawn) -> {
            // A fresh player at 100.5 100.5 for each name, so every teleport starts from the
            // overworld.
            class_3222 p = playerAt(100.5, 100.5);
            List<String> out = Host.command(p, "pridedor dimension " + name);
            assertEquals(ModDimensions.DIMENSIONS_BY_NAME.get(name), p.method_37908().method_27983(), name);
            assertEquals(spawn[0], p.method_23318(), name);
            class_2680 below = p.method_37908().method_8320(p.method_24515().method_10074());
            assertTrue(below.method_27852((class_2248) spawn[1]), name + " stands on " + below);
            assertEffect(p, new class_1293(class_1294.field_38092, 120, 0));
            assertTrue(out.stream().anyMatch(l -> l.startsWith("[to " + p.method_5820() + "] Teleported to ")), out.toString());
        });
    }

    @Test
    void teleportToAnUnloadedLevelFailsWithAnError() {
        class_3222 p = playerAt(0.5, 0.5);
        standin.Out.clear();
        // A key that names no loaded level.
        class_5321<class_1937> missing = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("pridedor", "missing"));
        assertFalse(ModDimensions.teleportTo(p, missing));
        assertTrue(standin.Out.lines().contains("[to " + p.method_5820() + "] §4[ERROR] Dimension pridedor:missing is not loaded."), standin.Out.lines().toString());
        // The failed teleport leaves the player in class_1937.field_25179.
        assertEquals(class_1937.field_25179, p.method_37908().method_27983());
    }

    @Test
    void nullsLairIsABedrockRoomWithACountdown() {
        // Clears lair timers before and after, so other tests' countdowns do not show up here.
        LairManager.resetAll();
        class_3222 p = playerAt(20.5, 20.5);
        Host.command(p, "pridedor dimension nulls_lair");
        class_3218 lair = level(LairTeleporter.LAIR_DIMENSION_KEY);
        assertEquals(lair, p.method_37908());
        // The lair always lands the player at 0.5 64 0.5, whatever the starting position.
        assertEquals(List.of(0.5, 64.0, 0.5), List.of(p.method_23317(), p.method_23318(), p.method_23321()));
        for (int y = 63; y <= 68; y++) {
            for (int x = -3; x <= 3; x++) {
                for (int z = -3; z <= 3; z++) {
                    // A 7 by 7 room from y 63 to 68. Floor, ceiling and the x or z = ±3 walls form
                    // the shell, leaving a 5×5×4 hollow inside.
                    boolean shell = y == 63 || y == 68 || Math.abs(x) == 3 || Math.abs(z) == 3;
                    assertBlock(lair, x, y, z, shell ? class_2246.field_9987 : class_2246.field_10124);
                }
            }
        }
        assertEffect(p, new class_1293(class_1294.field_38092, 2400, 0));
        assertEffect(p, new class_1293(class_1294.field_5901, 2400, 255));
        // Entering starts the player's countdown at the default value.
        assertEquals(LairManager.DEFAULT_COUNTDOWN_TICKS, LairManager.getTimer(p.method_5667()));
        LairManager.resetAll();
    }

    @Test
    void gridDimensionIsAFiveByFivePlatform() {
        // Starting column is x 7, z floor(-7.5) = -8.
        class_3222 p = playerAt(7.5, -7.5);
        Host.command(p, "pridedor griddimension");
        class_3218 grid = level(GridDimensionTeleporter.GRID_DIMENSION_KEY);
        assertEquals(grid, p.method_37908());
        assertEquals(4.0, p.method_23318());
        // From y 0 up: a bottom layer, two layers of one block, a top layer at 3 under the
        // player's feet at 4, two empty blocks, and a roof at 6.
        class_2248[] column = {class_2246.field_9987, class_2246.field_10566, class_2246.field_10566, class_2246.field_10219,
                class_2246.field_10124, class_2246.field_10124, class_2246.field_9987};
        for (int y = 0; y <= 6; y++) {
            // Columns at (9,-6) and (5,-10) are the platform's opposite corners, 2 blocks either
            // side of (7,-8), which makes it five by five.
            assertBlock(grid, 9, y, -6, column[y]);
            assertBlock(grid, 5, y, -10, column[y]);
        }
        assertEffect(p, new class_1293(class_1294.field_38092, 120, 0));
    }

    @Test
    void clanBaseHasSignsAndTheStockedChest() {
        class_3222 p = playerAt(300.5, 300.5);
        Host.command(p, "pridedor clanbase");
        class_3218 world = p.method_51469();
        // The player's block after the command is the reference for every sign and chest offset
        // below.
        class_2338 origin = p.method_24515();
        class_2625 sign = (class_2625) world.method_8321(origin.method_10069(0, 1, -3));
        List<String> lines = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            // Reads all four lines of the front text of the sign three blocks towards -z and one
            // up.
            lines.add(sign.method_49843(true).method_49859(i, false).getString());
        }
        assertEquals(List.of("[WARNING]", "DO NOT DIG DEEPER", "HE IS WATCHING", "NULL IS HERE"), lines);
        for (class_2338 other : List.of(origin.method_10069(-2, 1, 0), origin.method_10069(2, 1, 0), origin.method_10069(0, 1, 2))) {
            assertTrue(world.method_8321(other) instanceof class_2625, "sign at " + other);
        }
        class_2595 chest = (class_2595) world.method_8321(origin.method_10069(-2, 1, -2));
        assertTrue(chest.method_5438(0).method_31574(ModItems.CORRUPTED_TOTEM));
        // Slot 0 holds the totem and slot 9 a stack of 12.
        assertEquals(12, chest.method_5438(9).getCount());
        assertBlock(world, 300, 65, 300, class_2246.field_22423);
    }

    @Test
    void arenaHasDiscRimCoreAndPillars() {
        class_3222 p = playerAt(-300.5, 300.5);
        Host.command(p, "pridedor arena");
        class_3218 w = p.method_51469();
        // The arena centre is the player's column: floor(-300.5) = -301 and z 300. The core sits
        // on the disc's middle block.
        assertBlock(w, -301, 64, 300, class_2246.field_10540);
        assertBlock(w, -301, 65, 300, ModBlocks.NULL_HEART_CORE);
        // The rim sits 12 blocks from the centre, and the block 13 out is empty, so the disc
        // reaches exactly 12.
        assertBlock(w, -301 + 12, 64, 300, class_2246.field_22423);
        assertBlock(w, -301 + 12, 65, 300, class_2246.field_10540);
        // Four pillars at ±8 on both axes, each three blocks tall from y 65.
        for (int ox : new int[] {-8, 8}) {
            for (int oz : new int[] {-8, 8}) {
                assertBlock(w, -301 + ox, 65, 300 + oz, class_2246.field_22423);
                assertBlock(w, -301 + ox, 66, 300 + oz, class_2246.field_10114);
                assertBlock(w, -301 + ox, 67, 300 + oz, class_2246.field_22089);
            }
        }
        assertTrue(w.method_22347(new class_2338(-301 + 13, 64, 300)));
    }

    @Test
    void treeBuildsFiftyNineBlocks() {
        class_3222 p = playerAt(500.5, -500.5);
        class_3218 w = p.method_51469();
        int before = w.placedBlocks().size();
        Host.command(p, "pridedor tree");
        // The command adds exactly 59 blocks, counted as the growth of the world's placed-block
        // list.
        assertEquals(59, w.placedBlocks().size() - before);
        // Both checks use the column x 500, z floor(-500.5) = -501, at y 64 and y 70.
        assertTrue(w.method_8320(new class_2338(500, 64, -501)).method_27852(class_2246.field_10503));
        assertTrue(w.method_8320(new class_2338(500, 70, -501)).method_27852(class_2246.field_10126));
    }

    @Test
    void timeGlitchRewindsTheOverworldUntilItResumes() {
        TimeGlitchManager.reset();
        class_3222 p = playerAt(0.5, 0.5);
        class_3218 overworld = p.method_51469();
        Host.command(p, "pridedor timeglitch");
        long before = overworld.method_8532();
        standin.Out.clear();
        Host.server().tick(1);
        // One tick normally adds 1 to the time of day; during the glitch it also moves back 180.
        assertEquals(before + 1 - 180, overworld.method_8532());
        // The player is sent a time packet with the day cycle switched off.
        assertTrue(standin.Out.lines().contains("[packet to " + p.method_5820() + "] Time time=" + overworld.method_8510()
                + " timeOfDay=" + overworld.method_8532() + " daylightCycle=false"), standin.Out.lines().toString());
        // Counts the first tick already taken, then ticks until the glitch reports no remaining
        // ticks.
        int ticks = 1;
        while (TimeGlitchManager.getRemainingTicks() > 0) {
            Host.server().tick(1);
            ticks++;
        }
        // The glitch lasts between 160 and 240 ticks, and its end sends a packet that switches the
        // day cycle back on.
        assertTrue(ticks >= 160 && ticks <= 240, "lasted " + ticks);
        assertTrue(standin.Out.lines().stream().anyMatch(l -> l.startsWith("[packet to " + p.method_5820() + "] Time") && l.endsWith("daylightCycle=true")));
        TimeGlitchManager.reset();
    }

    @Test
    void noSubcommandRunsBelowLevelTwoAndTheBareCommandIsIncomplete() {
        class_3222 guest = Host.join(1);
        // Every subcommand, including those taking arguments, gives the guest from Host.join(1)
        // the same single unknown-or-incomplete error and nothing else.
        for (String sub : List.of("dimension", "dimension white_void", "dimension nulls_lair", "griddimension", "clanbase", "arena",
                "tree", "timeglitch", "watershift crimson", "skycube")) {
            List<String> out = Host.command(guest, "pridedor " + sub);
            assertEquals(List.of("[to " + guest.method_5820() + "] [error] Unknown or incomplete command: pridedor " + sub), out, sub);
        }
        // None of the attempts moved the guest out of class_1937.field_25179.
        assertEquals(class_1937.field_25179, guest.method_37908().method_27983());
        // Even a player from Host.join(4) gets -1 for the bare command with no subcommand.
        assertEquals(-1, Host.server().command(Host.join(4), "pridedor"));
    }
}
