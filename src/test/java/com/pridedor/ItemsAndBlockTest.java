/*
 * Checks the mod's items and heart core block through server and client calls: tooltip lines, the
 * blade's damage, effects and random blink, the mask's armour, creative tab contents, and the
 * core's light and hardness and where it sends whoever breaks it. Output is cleared before an
 * action whenever its sound lines are checked.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import com.pridedor.block.ModBlocks;
import com.pridedor.client.ClientGlitchState;
import com.pridedor.dimension.NullDimensionTeleporter;
import com.pridedor.event.ItemNameGlitchHandler;
import com.pridedor.item.ModItems;

import net.minecraft.class_1268;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1935;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

import org.junit.jupiter.api.Test;

import standin.ClientFrame;
import standin.Out;

/** Jobs 23 (items) and 24 (Null Heart Core). */
class ItemsAndBlockTest {
    private static class_3218 overworld() {
        return Host.server().server().method_30002();
    }

    /**
     * Turns both glitch flags off, then ticks the client, at most 1000 times, until its glitch
     * reports inactive, so the tooltip text is read uncorrupted.
     */
    private static List<String> tooltip(class_1935 item) {
        ItemNameGlitchHandler.setGlitchActive(false);
        ClientGlitchState.setGlitchActive(false);
        for (int i = 0; i < 1000 && ClientGlitchState.isGlitchActive(); i++) {
            ClientFrame.clientTick();
        }
        return ClientFrame.tooltip(new class_1799(item)).stream().map(class_2561::getString).toList();
    }

    @Test
    void tooltipsShowTheNameAndTheModsLines() {
        assertEquals(List.of("Corrupted Totem", "It saves you. It does not say for whom."), tooltip(ModItems.CORRUPTED_TOTEM));
        assertEquals(List.of("Null Blade", "Forged from nothing. It remembers every wound.",
                "Strikes inflict Darkness, Wither, and Void Blink."), tooltip(ModItems.NULL_BLADE));
        assertEquals(List.of("Void Mask", "Behind it, you have no face.", "Cloaks the wearer from Null's sight."),
                tooltip(ModItems.VOID_MASK));
    }

    @Test
    void nullBladeHitsForThirtyWithDarknessWitherAndABlinkOfOneAndAHalfToThreeBlocks() {
        class_3222 p = Host.join(0);
        p.method_6122(class_1268.field_5808, new class_1799(ModItems.NULL_BLADE));
        // Holding the blade sets the player's field_23721 attribute to 30.
        assertEquals(30.0, p.method_45325(class_5134.field_23721));
        class_1309 wither = Host.server().summon(class_1299.field_6119, overworld(), 1000, 64, 1000);
        p.method_7324(wither);
        // One hit leaves the wither at 270 health, with 100 ticks of darkness and 60 of
        // field_5920.
        assertEquals(270.0f, wither.method_6032());
        assertEquals(100, wither.getEffect(class_1294.field_38092).duration());
        assertEquals(60, wither.getEffect(class_1294.field_5920).duration());
        wither.method_31472();

        boolean[] quadrants = new boolean[4];
        // 200 hits on fresh cows: each must end 1.5 to under 3 blocks away at the same height,
        // with field_14879 played at the new spot.
        for (int i = 0; i < 200; i++) {
            class_1309 cow = Host.server().summon(class_1299.field_6085, overworld(), 1100, 64, 1100);
            Out.clear();
            p.method_7324(cow);
            double dx = cow.method_23317() - 1100, dz = cow.method_23321() - 1100, d = Math.hypot(dx, dz);
            assertTrue(d >= 1.5 && d < 3.0 && cow.method_23318() == 64, "blink to " + cow);
            String at = String.format(Locale.ROOT, "at %.1f 64.0 %.1f", cow.method_23317(), cow.method_23321());
            assertTrue(Out.lines().stream().anyMatch(l -> l.startsWith("sound " + class_3417.field_14879.id()) && l.endsWith(at)), Out.lines().toString());
            // Adds 1 for negative x and 2 for negative z, so dx = -2, dz = 1 gives index 1; seeing
            // all four shows the direction varies.
            quadrants[(dx < 0 ? 1 : 0) + (dz < 0 ? 2 : 0)] = true;
            cow.method_31472();
        }
        assertEquals("[true, true, true, true]", Arrays.toString(quadrants));
    }

    @Test
    void voidMaskIsAHelmetWithDefenceThree() {
        class_3222 p = Host.join(0);
        p.method_5673(class_1304.field_6169, new class_1799(ModItems.VOID_MASK));
        assertEquals(3, p.method_6096());
    }

    @Test
    void creativeTabsListTheItemsAndTheBlock() {
        // Exact tab contents in order; the block is listed only under building blocks.
        assertEquals(List.of("combat: pridedor:corrupted_totem, pridedor:null_blade, pridedor:void_mask",
                "tools_and_utilities: pridedor:corrupted_totem, pridedor:null_blade", "building_blocks: pridedor:null_heart_core"), Host.server().tabs());
    }

    @Test
    void heartCoreGlowsAtFifteenAndSendsItsBreakerToTheirSpawnPoint() {
        class_3222 p = Host.join(0);
        p.method_5814(2100.5, 91, 2100.5);
        p.setSpawnPoint(class_1937.field_25179, new class_2338(2110, 70, 2120));
        class_2338 core = new class_2338(2100, 90, 2101);
        overworld().method_8501(core, ModBlocks.NULL_HEART_CORE.method_9564());
        // Light 15 at the core drops one per block, so three blocks east reads 12.
        assertEquals(15, overworld().method_8314(class_1944.field_9282, core));
        assertEquals(12, overworld().method_8314(class_1944.field_9282, core.method_10069(3, 0, 0)));
        assertEquals(3.0f, overworld().method_8320(core).method_26214(overworld(), core));
        Out.clear();
        // Breaking sends the player to their overworld spawn point, centred on the block, gives 60
        // ticks of darkness, plays field_19344 where they arrive and removes the core.
        assertTrue(Host.server().breakBlock(p, core));
        assertEquals(List.of(2110.5, 70.0, 2120.5), List.of(p.method_23317(), p.method_23318(), p.method_23321()));
        assertEquals(60, p.getEffect(class_1294.field_38092).duration());
        assertTrue(Out.lines().contains("sound " + class_3417.field_19344.id() + " " + class_3419.field_15256 + " at 2110.5 70.0 2120.5"), Out.lines().toString());
        assertTrue(overworld().method_22347(core));
    }

    @Test
    void coreBreakerWithoutSpawnPointGoesToTheLevelSpawnAndOtherDimensionsAreHonoured() {
        class_3222 p = Host.join(0);
        class_2338 core = new class_2338(2200, 90, 2200);
        overworld().method_8501(core, ModBlocks.NULL_HEART_CORE.method_9564());
        p.method_5814(2200.5, 91, 2200.5);
        // With no spawn point set, the level spawn is used, centred the same way.
        Host.server().breakBlock(p, core);
        class_2338 spawn = overworld().method_43126();
        assertEquals(List.of(spawn.method_10263() + 0.5, (double) spawn.method_10264(), spawn.method_10260() + 0.5),
                List.of(p.method_23317(), p.method_23318(), p.method_23321()));

        class_3218 nul = Host.server().server().method_3847(NullDimensionTeleporter.NULL_DIMENSION_KEY);
        // A spawn point in the null dimension is honoured: the breaker moves into that level at
        // 5.5, 66, 7.5 and leaves the overworld's player list.
        p.setSpawnPoint(NullDimensionTeleporter.NULL_DIMENSION_KEY, new class_2338(5, 66, 7));
        // The core is placed again because the first break removed it.
        overworld().method_8501(core, ModBlocks.NULL_HEART_CORE.method_9564());
        Host.server().breakBlock(p, core);
        assertSame(nul, p.method_37908());
        assertEquals(List.of(5.5, 66.0, 7.5), List.of(p.method_23317(), p.method_23318(), p.method_23321()));
        assertFalse(overworld().method_18456().contains(p));
    }
}
