/*
 * Calls mod entry points directly against the running server and checks their results block by
 * block or by position: a registered tree feature, the arena's wave cycle, a tree grid generator,
 * two teleporters that return players to the overworld, and a clan base builder. Each test works
 * at its own far-apart coordinates, and the overworld helper supplies the level each call acts on.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.pridedor.arena.NullArenaManager;
import com.pridedor.block.ModBlocks;
import com.pridedor.dimension.LairManager;
import com.pridedor.dimension.LairTeleporter;
import com.pridedor.dimension.NullDimensionTeleporter;
import com.pridedor.world.ModWorldFeatures;
import com.pridedor.worldgen.ClanBaseGenerator;
import com.pridedor.worldgen.GridTreeGenerator;

import net.minecraft.class_1294;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

/** Job 33 (the inverted-tree world feature) and job 34 (public calls nothing in the mod starts). */
class FeatureAndPublicCallsTest {
    private static class_3218 overworld() {
        return Host.server().server().method_30002();
    }

    /**
     * Counts matching blocks with both corners included, so a 19 by 11 by 19 box checks 3971
     * positions; if any coordinate of from is above to's, the count is 0.
     */
    private static int count(class_3218 level, class_2338 from, class_2338 to, class_2248 block) {
        int n = 0;
        for (int x = from.method_10263(); x <= to.method_10263(); x++) {
            for (int y = from.method_10264(); y <= to.method_10264(); y++) {
                for (int z = from.method_10260(); z <= to.method_10260(); z++) {
                    n += level.method_8320(new class_2338(x, y, z)).method_27852(block) ? 1 : 0;
                }
            }
        }
        return n;
    }

    private static List<Double> pos(net.minecraft.class_1297 e) {
        return List.of(e.method_23317(), e.method_23318(), e.method_23321());
    }

    /**
     * Offsets from the corner of block c, so an entity centred on the block one east of c gives x
     * = 1.5 and z = 0.5.
     */
    private static List<Double> rel(net.minecraft.class_1297 e, class_2338 c) {
        return List.of(e.method_23317() - c.method_10263(), e.method_23318() - c.method_10264(), e.method_23321() - c.method_10260());
    }

    @Test
    void invertedTreeFeatureIsRegisteredAndPlaceable() {
        class_2960 id = class_2960.method_60655("pridedor", "inverted_tree");
        assertSame(ModWorldFeatures.INVERTED_TREE, class_7923.field_41144.get(id));
        class_2338 o = new class_2338(70000, 100, 70000);
        // Placing must succeed and leave field_10503 with field_11200 set to true at exactly the
        // origin.
        assertTrue(Host.server().placeFeature(id, overworld(), o));
        assertEquals(class_2246.field_10503.method_9564().method_11657(class_2397.field_11200, true), overworld().method_8320(o));
    }

    @Test
    void arenaManagerRunsThreeWavesAndResets() {
        class_2338 c = new class_2338(71000, 80, 71000);
        NullArenaManager arena = new NullArenaManager(overworld(), c);
        arena.startArena();
        assertTrue(overworld().method_8320(c).method_27852(ModBlocks.NULL_HEART_CORE));
        assertTrue(arena.isArenaActive());
        List<class_1308> wave1 = List.copyOf(arena.getActiveEnemies());
        // Four enemies, one per side, each eight blocks out from the centre block's middle (0.5 ±
        // 8) and one block up.
        assertEquals(List.of(8.5, 1.0, 0.5, 0.5, 1.0, 8.5, -7.5, 1.0, 0.5, 0.5, 1.0, -7.5),
                wave1.stream().flatMap(e -> rel(e, c).stream()).toList());
        wave1.get(0).method_5643(overworld().method_48963().method_48829(), 1000);
        // A killed enemy leaves the active list, so 4 becomes 3.
        assertEquals(3, arena.getActiveEnemies().size());

        arena.spawnNextWave();
        // Wave two is appended after the three survivors, hence indices 3 to 8: four blazes, then
        // two wither skeletons.
        List<class_1308> wave2 = List.copyOf(arena.getActiveEnemies().subList(3, 9));
        assertEquals(List.of("blaze", "blaze", "blaze", "blaze", "wither_skeleton", "wither_skeleton"),
                wave2.stream().map(net.minecraft.class_1297::method_5820).toList());
        assertEquals(List.of(7.5, 2.0, 7.5), rel(wave2.get(0), c));
        assertEquals(List.of(-5.5, 1.0, 0.5), rel(wave2.get(5), c));

        arena.spawnNextWave();
        assertEquals(10, arena.getActiveEnemies().size());
        // Wave three adds a single wither at index 9, three blocks above the centre.
        class_1308 wither = arena.getActiveEnemies().get(9);
        assertEquals("wither", wither.method_5820());
        assertEquals(List.of(0.5, 3.0, 0.5), rel(wither, c));
        // A fourth call raises the wave number to 4 but spawns nothing, so the list stays at 10.
        arena.spawnNextWave();
        assertEquals(4, arena.getCurrentWave());
        assertEquals(10, arena.getActiveEnemies().size());

        List<class_1308> all = List.copyOf(arena.getActiveEnemies());
        // Reset removes every listed enemy, empties the list and sets the wave back to 0, yet
        // leaves the core block in place.
        arena.resetArena();
        assertTrue(all.stream().allMatch(class_1308::method_31481));
        assertEquals(List.of(), arena.getActiveEnemies());
        assertEquals(0, arena.getCurrentWave());
        assertFalse(arena.isArenaActive());
        assertTrue(overworld().method_8320(c).method_27852(ModBlocks.NULL_HEART_CORE));
    }

    @Test
    void gridTreesStandEveryFourBlocksWithTrunksAtYFour() {
        // Radius 8 and spacing 4 put trunks at offsets -8, -4, 0, 4 and 8 on each axis, giving 5 ×
        // 5 = 25 trees, though the centre is given at height 100.
        GridTreeGenerator.generateGridTrees(overworld(), new class_2338(72000, 100, 72000), 8, 4);
        class_2338 from = new class_2338(71991, 0, 71991), to = new class_2338(72009, 10, 72009);
        // 50 field_10431 blocks over 25 trees means two per tree, one in the single layer at
        // height 4; 125 field_10503 blocks means five per tree.
        assertEquals(50, count(overworld(), from, to, class_2246.field_10431));
        assertEquals(25, count(overworld(), from.method_10069(0, 4, 0), to.method_10069(0, -6, 0), class_2246.field_10431));
        assertEquals(125, count(overworld(), from, to, class_2246.field_10503));
        assertTrue(overworld().method_8320(new class_2338(71992, 6, 71993)).method_27852(class_2246.field_10503));
    }

    @Test
    void lairReturnGoesToTheSpawnPointAndDropsTheTimer() {
        class_3222 p = Host.join(4);
        Host.command(p, "pridedor dimension nulls_lair");
        // The return goes to the overworld spawn point, centred on its block in x and z, and drops
        // the lair timer at once, without a tick.
        assertTrue(LairManager.isInLair(p));
        p.setSpawnPoint(class_1937.field_25179, new class_2338(73000, 70, 73010));
        assertTrue(LairTeleporter.returnToOverworld(p));
        assertSame(overworld(), p.method_37908());
        assertEquals(List.of(73000.5, 70.0, 73010.5), pos(p));
        assertFalse(LairManager.hasTimer(p.method_5667()));
        assertFalse(LairTeleporter.returnToOverworld(null));

        // A spawn point in another dimension is not used in the overworld: the level's spawn is.
        Host.command(p, "pridedor dimension nulls_lair");
        p.setSpawnPoint(NullDimensionTeleporter.NULL_DIMENSION_KEY, new class_2338(73000, 70, 73010));
        assertTrue(LairTeleporter.returnToOverworld(p));
        class_2338 spawn = overworld().method_43126();
        assertEquals(List.of(spawn.method_10263() + 0.5, (double) spawn.method_10264(), spawn.method_10260() + 0.5), pos(p));
    }

    @Test
    void nullDimensionReturnGoesToTheLevelSpawnWithNausea() {
        class_3222 p = Host.join(4);
        // With no dimension named, the command sends the player to the null dimension.
        Host.command(p, "pridedor dimension");
        assertSame(Host.server().server().method_3847(NullDimensionTeleporter.NULL_DIMENSION_KEY), p.method_37908());
        assertTrue(NullDimensionTeleporter.returnToOverworld(p));
        class_2338 spawn = overworld().method_43126();
        assertSame(overworld(), p.method_37908());
        assertEquals(List.of(spawn.method_10263() + 0.5, (double) spawn.method_10264(), spawn.method_10260() + 0.5), pos(p));
        // The return also adds field_5916 for 160 ticks.
        assertEquals(160, p.getEffect(class_1294.field_5916).duration());
        assertFalse(NullDimensionTeleporter.returnToOverworld(null));

        Host.command(p, "pridedor dimension");
        // As with the lair return, a spawn point in the null dimension itself is ignored and the
        // level spawn is used.
        p.setSpawnPoint(NullDimensionTeleporter.NULL_DIMENSION_KEY, new class_2338(74000, 70, 74010));
        assertTrue(NullDimensionTeleporter.returnToOverworld(p));
        assertEquals(List.of(spawn.method_10263() + 0.5, (double) spawn.method_10264(), spawn.method_10260() + 0.5), pos(p));
    }

    @Test
    void clanBaseGeneratesOnAServerLevelOnly() {
        class_2338 o = new class_2338(74000, 64, 74000);
        assertTrue(ClanBaseGenerator.generate(overworld(), o));
        // Three field_10343 blocks appear in the 5 by 5 layer two above the origin.
        assertEquals(3, count(overworld(), o.method_10069(-2, 2, -2), o.method_10069(2, 2, 2), class_2246.field_10343));

        class_638 client = Host.server().clientLevel();
        // On a client level nothing is built and false is returned; a null origin is refused in
        // the same way.
        assertFalse(ClanBaseGenerator.generate(client, o));
        assertNull(client.method_8321(o.method_10069(-2, 1, -2)));
        assertFalse(ClanBaseGenerator.generateClanBase(overworld(), null));
    }
}
