/*
 * Checks what the mod's patches change by calling the game members they patch: bedrock breaking in
 * and out of the lair, ghost player-list entries, glitched item names and tooltips, paintings that
 * corrupt over time, and possessed villagers. Save and load round trips confirm that painting and
 * villager state is kept, and the client's copies are checked through the client level.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.pridedor.client.ClientGlitchState;
import com.pridedor.dimension.LairManager;
import com.pridedor.dimension.LairTeleporter;
import com.pridedor.entity.ModEntities;
import com.pridedor.event.ItemNameGlitchHandler;
import com.pridedor.item.ModItems;
import com.pridedor.network.GhostTabManager;

import net.minecraft.class_1268;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1534;
import net.minecraft.class_1646;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2680;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_640;
import standin.ClientFrame;
import standin.Out;

import org.junit.jupiter.api.Test;

/** Jobs 28-31 and the server-side mixins: their effect through the code that calls the patched members. */
class MixinEffectsTest {
    /**
     * The trailing space keeps this from matching a longer sound id that starts the same way.
     */
    private static final String WHISPER = "sound pridedor:entity.villager.whisper ";

    private static boolean printed(String prefix) {
        return Out.lines().stream().anyMatch(l -> l.startsWith(prefix));
    }

    @Test
    void bedrockBreaksAtOneInOneFiftyWithAnyToolButNeverInTheLair() {
        // Lair state is cleared before and after, since this test sends its player into the lair.
        LairManager.resetAll();
        class_3222 p = Host.join(4);
        p.method_5814(1100.5, 64, 1100.5);
        class_3218 overworld = p.method_51469();
        class_3218 lair = Host.server().server().method_3847(LairTeleporter.LAIR_DIMENSION_KEY);
        class_2680 bedrock = class_2246.field_9987.method_9564();
        class_2338 pos = new class_2338(p.method_31477(), 0, p.method_31479());
        // Bedrock gives 1/150 break progress with a bare hand and the same with field_22024 held,
        // so the tool makes no difference.
        assertEquals(1f / 150f, bedrock.method_26165(p, overworld, pos));
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_22024));
        assertEquals(1f / 150f, bedrock.method_26165(p, overworld, pos));
        assertEquals(1.5f, bedrock.method_26214(overworld, pos));
        // In the lair level bedrock gives no progress and reports -1 hardness, while stone there
        // keeps 1.5.
        assertEquals(0f, bedrock.method_26165(p, lair, pos), "lair level");
        assertEquals(-1f, bedrock.method_26214(lair, pos));
        assertEquals(1.5f, class_2246.field_10340.method_9564().method_26214(lair, pos), "stone keeps its hardness");

        assertTrue(Host.server().breakBlock(p, pos));
        assertTrue(overworld.method_22347(pos));

        Host.command(p, "pridedor dimension nulls_lair");
        // Once the player is in the lair, progress is 0 even at the overworld position, so where
        // the player is counts, not only the level passed in.
        assertEquals(0f, bedrock.method_26165(p, overworld, pos), "player in the lair");
        class_2338 wall = new class_2338(3, 65, 0);
        assertFalse(Host.server().breakBlock(p, wall));
        assertTrue(lair.method_8320(wall).method_27852(class_2246.field_9987));
        LairManager.resetAll();
    }

    @Test
    void joinSendsTheThreeGhostEntriesAndTheClientListsThem() {
        Host.join(4);
        // Joining sends three extra list entries, found on the client by the fixed UUIDs in
        // GhostTabManager.
        var list = class_310.method_1551().method_1562();
        class_640 ghost = list.method_2871(GhostTabManager.NULL_UUID);
        assertNotNull(ghost);
        assertEquals("§0Null", ghost.displayName().getString());
        assertEquals("Steve", list.method_2871(GhostTabManager.STEVE_UUID).profile().getName());
        assertEquals("Alex", list.method_2871(GhostTabManager.ALEX_UUID).profile().getName());
    }

    @Test
    void itemNamesAndTooltipsAreCorruptedOnlyWhileTheirGlitchRuns() {
        ItemNameGlitchHandler.setGlitchActive(false);
        class_1799 stack = new class_1799(ModItems.NULL_BLADE);
        // Each name read follows the current flag: while it is on, the name holds the plain name
        // plus § characters; once it is off, the plain name returns.
        String plain = stack.method_7964().getString();
        ItemNameGlitchHandler.setGlitchActive(true);
        String corrupted = stack.method_7964().getString();
        ItemNameGlitchHandler.setGlitchActive(false);
        assertNotEquals(plain, corrupted);
        assertTrue(corrupted.contains(plain) && corrupted.contains("§"), corrupted);
        assertEquals(plain, stack.method_7964().getString());

        ClientGlitchState.setGlitchActive(false);
        for (int i = 0; i < 1000 && ClientGlitchState.isGlitchActive(); i++) {
            ClientFrame.clientTick();
        }
        assertEquals(plain, ClientFrame.tooltip(stack).get(0).getString());
        // A client glitch of 3 lasts three client ticks: the tooltip's first line is corrupted
        // right after the trigger and plain again after three ticks.
        ClientGlitchState.triggerGlitch(3);
        String line = ClientFrame.tooltip(stack).get(0).getString();
        assertTrue(!line.equals(plain) && line.contains(plain), line);
        for (int i = 0; i < 3; i++) {
            ClientFrame.clientTick();
        }
        assertEquals(plain, ClientFrame.tooltip(stack).get(0).getString());
    }

    private static int stage(class_1297 painting) {
        return ((ModEntities.GlitchedPainting) painting).pridedor$getCorruptionStage();
    }

    @Test
    void paintingCorruptsEvery1200TicksKeepsItThroughSaveAndLoadAndTheClientHearsIt() {
        class_3218 world = Host.server().player().method_51469(); // the client copies what spawns in its player's level
        class_1534 painting = Host.server().summon(class_1299.PAINTING, world, 900.5, 70, 900.5);
        String glitch = "sound pridedor:painting.glitch ambient at 900.5 70.0 900.5";
        Out.clear();
        // Stage 1 arrives at tick 1200, not 1199; the 37 ticks after it leave the in-stage counter
        // at 37.
        Host.server().tick(1199);
        assertEquals(0, stage(painting));
        Host.server().tick(1 + 37);
        assertEquals(1, stage(painting));
        assertEquals(1, Out.lines().stream().filter(glitch::equals).count(), "only the client's copy plays it");

        // Ticks between save and load are lost, so the loaded painting, a new instance, still has
        // stage 1 and 37 ticks.
        Host.server().server().save();
        Host.server().tick(100);
        Host.server().server().load();
        class_1297 loaded = Host.same(world, painting);
        assertNotSame(painting, loaded);
        assertEquals(List.of(1, 37), List.of(stage(loaded), ((ModEntities.GlitchedPainting) loaded).pridedor$getCorruptionTicks()));
        // 37 + 1163 = 1200 ticks into stage 1 give stage 2, and the client's copy shows 2 as well.
        Host.server().tick(1200 - 37);
        assertEquals(2, stage(loaded));
        assertEquals(2, stage(Host.same(Host.server().clientLevel(), loaded)), "the client's copy follows and never advances itself");
        loaded.method_31472();
    }

    @Test
    void possessedVillagerWhispersAndRefusesToTrade() {
        class_3222 p = Host.join(4);
        class_3218 overworld = p.method_51469();
        class_1646 possessed = Host.server().summon(class_1299.VILLAGER, overworld, 1000.5, 64, 1000.5);
        class_2487 nbt = new class_2487();
        // The PrideDorPossessed NBT flag makes the first villager possessed; the second villager
        // stays plain.
        nbt.method_10556("PrideDorPossessed", true);
        possessed.readNbt(nbt);
        class_1646 plain = Host.server().summon(class_1299.VILLAGER, overworld, 1003.5, 64, 1000.5);

        Out.clear();
        // Ticks the possessed villager, at most 2000 times, until any sound prints; it must be the
        // whisper, not the normal villager sound.
        for (int i = 0; i < 2000 && !printed("sound "); i++) {
            possessed.method_5773();
        }
        assertTrue(printed(WHISPER) && !printed("sound minecraft:entity.villager.ambient"), Out.lines().toString());
        Out.clear();
        plain.method_5966();
        assertTrue(printed("sound minecraft:entity.villager.ambient"), Out.lines().toString());

        Out.clear();
        // The possessed villager whispers and prints no trade line; the plain one prints a trade
        // line and no whisper.
        Host.server().interact(p, possessed);
        assertTrue(printed(WHISPER) && !printed("[trade]"), Out.lines().toString());
        Out.clear();
        Host.server().interact(p, plain);
        assertTrue(printed("[trade] ") && !printed(WHISPER), Out.lines().toString());

        Host.server().server().save();
        Host.server().server().load();
        // The possessed flag survives a save and load; both villagers are then removed from the
        // reloaded level.
        assertTrue(((ModEntities.PossessedVillager) Host.same(overworld, possessed)).pridedor$isPossessed());
        Host.same(overworld, possessed).method_31472();
        Host.same(overworld, plain).method_31472();
    }
}
