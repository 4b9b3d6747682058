/*
 * Game tests run each scenario in an empty test structure: a test places blocks or spawns mock
 * players and mobs, calls the mod's handlers, generators and entity checks directly, and then
 * checks the results with messages that name the expected rule. The tests share no fields, but
 * several touch mod state kept outside the test: GhostChatManager warnings, NullState and
 * ChatCounterHandler counts, and whatever DigDownPunishmentHandler or LairManager record. The
 * dig-down test reads that last state only through a reflective probe, so it still compiles and
 * runs whichever of those methods exist.
 */
package com.pridedor.gametest;

import com.pridedor.block.ModBlocks;
import com.pridedor.dimension.NullDimensionTeleporter;
import com.pridedor.entity.ModEntities;
import com.pridedor.entity.NullStalkerEntity;
import com.pridedor.entity.ai.VanishWhenLookedAtGoal;
import com.pridedor.entity.ai.VoidCloakCheck;
import com.pridedor.event.ChatCounterHandler;
import com.pridedor.event.GhostChatManager;
import com.pridedor.event.PlayerTickHandler;
import com.pridedor.event.TotemFallHandler;
import com.pridedor.item.ModItems;
import com.pridedor.state.NullState;
import com.pridedor.worldgen.ClanBaseGenerator;

import java.lang.reflect.Method;
import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.fabricmc.fabric.api.gametest.v1.FabricGameTest;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1430;
import net.minecraft.class_1542;
import net.minecraft.class_1642;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_4516;
import net.minecraft.class_5134;
import net.minecraft.class_6302;

/**
 * Each annotated method is its own game test with its own helper and structure. No instance fields
 * exist, so the tests can run in any order, apart from the shared mod state noted above.
 */
public class PrideDorGameTests implements FabricGameTest {

    // Bedrock Mining Speed Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testUniformBedrockMiningSpeed(class_4516 helper) {
        // testPos is relative to the test structure. The block state lookup and the progress calls
        // use the converted position absPos together with the level.
        class_3218 level = helper.method_35943();
        class_2338 testPos = new class_2338(2, 1, 2);
        helper.method_35984(testPos, class_2246.field_9987);
        class_2680 bedrockState = helper.method_35980(testPos);
        class_2338 absPos = helper.method_36052(testPos);

        // Five mock players differ only in their main-hand stack. playerHand gets
        // class_1799.field_8037 so that it measures the bare hand, and the other four hold the
        // pickaxes that the messages name.
        class_1657 playerHand = helper.method_36021(class_1934.field_9215);
        playerHand.method_6122(class_1268.field_5808, class_1799.field_8037);
        class_1657 playerWood = helper.method_36021(class_1934.field_9215);
        playerWood.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8647));
        class_1657 playerIron = helper.method_36021(class_1934.field_9215);
        playerIron.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8403));
        class_1657 playerDiamond = helper.method_36021(class_1934.field_9215);
        playerDiamond.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8377));
        class_1657 playerNetherite = helper.method_36021(class_1934.field_9215);
        playerNetherite.method_6122(class_1268.field_5808, new class_1799(class_1802.field_22024));

        // The expected value 1/150 is about 0.0066667. The tolerance of 1e-6 below is tight enough
        // that any tool bonus fails: 0.0067, for example, is about 3.3e-5 off.
        float expectedProgress = 1.0F / 150.0F;

        float pHand = bedrockState.method_26165(playerHand, level, absPos);
        float pWood = bedrockState.method_26165(playerWood, level, absPos);
        float pIron = bedrockState.method_26165(playerIron, level, absPos);
        float pDiamond = bedrockState.method_26165(playerDiamond, level, absPos);
        float pNetherite = bedrockState.method_26165(playerNetherite, level, absPos);

        // All five results must match the same constant. Any speed multiplier for tools on this
        // block therefore breaks the test, even if the ordering between tools stays sensible.
        helper.method_46226(Math.abs(pHand - expectedProgress) < 0.000001F, "Hand progress on Bedrock must equal 1/150 (got: " + pHand + ")");
        helper.method_46226(Math.abs(pWood - expectedProgress) < 0.000001F, "Wooden Pickaxe progress on Bedrock must equal 1/150 (got: " + pWood + ")");
        helper.method_46226(Math.abs(pIron - expectedProgress) < 0.000001F, "Iron Pickaxe progress on Bedrock must equal 1/150 (got: " + pIron + ")");
        helper.method_46226(Math.abs(pDiamond - expectedProgress) < 0.000001F, "Diamond Pickaxe progress on Bedrock must equal 1/150 (got: " + pDiamond + ")");
        helper.method_46226(Math.abs(pNetherite - expectedProgress) < 0.000001F, "Netherite Pickaxe progress on Bedrock must equal 1/150 (got: " + pNetherite + ")");

        // method_36036 is reached only after every check above has run, and each test ends the
        // same way.
        helper.method_36036();
    }

    // Null Heart Core Break Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testNullHeartCoreBreakSilentTeleport(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // The spawn position is read before the break, so the distance check compares against the
        // spawn that existed when the teleport happened.
        class_2338 sharedSpawn = helper.method_35943().method_43126();

        class_2338 corePos = new class_2338(2, 1, 2);
        helper.method_35984(corePos, ModBlocks.NULL_HEART_CORE);
        class_2338 absCorePos = helper.method_36052(corePos);

        // The break goes through the level with the player as the breaker, so the mod's break
        // handling sees who broke the core. Its boolean result must be true.
        boolean destroyed = helper.method_35943().method_8651(absCorePos, true, player);
        helper.method_46226(destroyed, "Null Heart Core must be destroyed");

        // After the break, corePos is checked against NULL_HEART_CORE, the block that the break
        // must have removed.
        helper.method_36012(ModBlocks.NULL_HEART_CORE, corePos);

        class_2338 playerPos = player.method_24515();
        // method_10262 gives a squared distance, so the square root is taken before the 5-block
        // limit is applied. For example, an offset of (3,0,4) gives sqrt(25) = 5 and passes, while
        // (4,0,4) gives about 5.66 and fails.
        double dist = Math.sqrt(playerPos.method_10262(sharedSpawn));
        helper.method_46226(dist <= 5.0, "Player must be silently teleported to world spawn position (got " + playerPos + ", expected near " + sharedSpawn + ")");

        helper.method_36036();
    }

    // Null Stalker's Gaze & Void Mask Gaze Rule Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testNullStalkerGazeAndVoidMask(class_4516 helper) {
        // Every position with x from 0 to 4, y from 0 to 4 and z from 0 to 10 (a 5×5×11 box of 275
        // positions) is set to field_10124. The box covers both the player at z=2 and the stalker
        // at z=8 and everything between them.
        for (int x = 0; x <= 4; x++) {
            for (int y = 0; y <= 4; y++) {
                for (int z = 0; z <= 10; z++) {
                    helper.method_35984(new class_2338(x, y, z), class_2246.field_10124);
                }
            }
        }

        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_2338 playerPos = new class_2338(2, 1, 2);
        player.method_33574(helper.method_35978(playerPos.method_46558()));

        class_2338 stalkerPos = new class_2338(2, 1, 8);
        // The stalker is built directly and added to the level, six blocks further along z than
        // the player, in the same column.
        NullStalkerEntity stalker = new NullStalkerEntity(ModEntities.NULL_STALKER, helper.method_35943());
        stalker.method_33574(helper.method_35978(stalkerPos.method_46558()));
        helper.method_35943().method_8649(stalker);

        // The current and previous rotation fields are all zeroed, so no older angle can blend
        // into the view direction. The gaze check then depends only on this fixed facing toward
        // the stalker straight ahead.
        player.method_36456(0.0F);
        player.method_36457(0.0F);
        player.method_5847(0.0F);
        player.field_5982 = 0.0F;
        player.field_6004 = 0.0F;
        player.field_6259 = 0.0F;

        // The third argument, 0.82, is passed through unchanged to the mod's gaze check, and the
        // check must report true for this setup.
        boolean isLooking = VanishWhenLookedAtGoal.isPlayerLookingAtEntity(player, stalker, 0.82);
        helper.method_46226(isLooking, "Player directly looking at Stalker must trigger gaze detection");

        // The mask is put into slot field_6169, the same slot the armored totem test uses for its
        // first armor piece. Only isCloakedFromNull is checked after this, and the gaze is not
        // measured again.
        player.method_5673(class_1304.field_6169, new class_1799(ModItems.VOID_MASK));
        boolean cloaked = VoidCloakCheck.isCloakedFromNull(player);
        helper.method_46226(cloaked, "Player wearing Void Mask must be cloaked from Null");

        helper.method_36036();
    }

    // Null Blade On-Hit Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testNullBladeOnHitCombat(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_6122(class_1268.field_5808, new class_1799(ModItems.NULL_BLADE));

        class_2338 zombiePos = new class_2338(3, 1, 3);
        // A zombie is spawned at (3,1,3) as the target, so the blade's on-hit effects apply to an
        // ordinary hostile mob.
        class_1642 target = new class_1642(class_1299.field_6051, helper.method_35943());
        target.method_33574(helper.method_35978(zombiePos.method_46558()));
        helper.method_35943().method_8649(target);

        // The position is captured before method_7324 so that the displacement measures only what
        // the hit caused.
        class_243 posBefore = target.method_19538();
        player.method_7324(target);

        helper.method_46226(target.method_6059(class_1294.field_38092), "Null Blade must inflict Darkness on hit");

        class_243 posAfter = target.method_19538();
        double displacement = posBefore.method_1022(posAfter);
        // Either a move of at least 0.5 blocks or a dead target passes, because a target killed by
        // the hit may not have been moved. A living target moved 0.3 blocks fails.
        helper.method_46226(displacement >= 0.5 || target.method_29504(), "Null Blade must trigger void blink displacement (displacement: " + displacement + ")");

        helper.method_36036();
    }

    // Null Blade Damage Value Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testNullBladeDeals30Damage(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_1799 blade = new class_1799(ModItems.NULL_BLADE);
        player.method_6122(class_1268.field_5808, blade);

        // The attribute is read from the player while the blade is in the main hand, so its
        // modifier must already be applied. The 1e-4 tolerance allows only float rounding around
        // 30.0.
        double attackDamage = player.method_45325(class_5134.field_23721);
        helper.method_46226(Math.abs(attackDamage - 30.0) < 1e-4, "Null Blade player attack damage must be exactly 30.0 (actual: " + attackDamage + ")");

        class_2338 cowPos = new class_2338(2, 1, 2);
        class_1430 cow = new class_1430(class_1299.field_6085, helper.method_35943());
        cow.method_33574(helper.method_35978(cowPos.method_46558()));
        helper.method_35943().method_8649(cow);

        player.method_7324(cow);
        // Per the message, the cow has 10 HP, so a single method_7324 with 30 damage must leave
        // method_29504 true.
        helper.method_46226(cow.method_29504(), "Null Blade (30 damage) must instantly one-shot standard cow (10 HP)");

        helper.method_36036();
    }

    // Dig Down Punishment Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testDigDownPunishmentTeleport(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // A warning is recorded for this player's UUID with both the world time and the wall-clock
        // time. The check passes if either the global flag or a positive per-player timestamp
        // shows it.
        GhostChatManager.recordWarning(player.method_5667(), helper.method_35943().method_8510(), System.currentTimeMillis());
        helper.method_46226(GhostChatManager.isDigDownWarningActive() || GhostChatManager.getLastDigDownWarningTime(player.method_5667()) > 0, "Warning window must be active within 60 seconds");

        // The player is placed at y=4, directly above a column of three blocks at y=3, 2 and 1, so
        // breaking them in turn digs straight down under the player.
        class_2338 pPos = new class_2338(2, 4, 2);
        player.method_33574(helper.method_35978(pPos.method_46558()));

        class_2338 b1 = new class_2338(2, 3, 2);
        class_2338 b2 = new class_2338(2, 2, 2);
        class_2338 b3 = new class_2338(2, 1, 2);

        helper.method_35984(b1, class_2246.field_10340);
        helper.method_35984(b2, class_2246.field_10340);
        helper.method_35984(b3, class_2246.field_10340);

        // The states are captured before removal because the after-break event must receive the
        // state that was broken. Once a position is removed, reading it would return the new
        // state.
        class_2680 s1 = helper.method_35980(b1);
        class_2680 s2 = helper.method_35980(b2);
        class_2680 s3 = helper.method_35980(b3);

        // Each block is removed and then the AFTER event is fired by hand, from the top down, as
        // real digging would do. The last argument is null because no block entity is involved.
        helper.method_36044(b1);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(helper.method_35943(), player, helper.method_36052(b1), s1, null);
        helper.method_36044(b2);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(helper.method_35943(), player, helper.method_36052(b2), s2, null);
        helper.method_36044(b3);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(helper.method_35943(), player, helper.method_36052(b3), s3, null);

        // The result comes from the probe below, which accepts a dimension change or any of
        // several recorded flags as proof of punishment.
        boolean punished = checkDigDownPunishmentTriggered(player);
        helper.method_46226(punished, "Breaking 3 blocks down within 1 minute of warning must trigger Null's Lair teleportation");

        helper.method_36036();
    }

    /**
     * The check first asks whether the player's dimension path contains "lair". Failing that, it
     * tries static methods by name on two classes in a fixed order, and the first one that returns
     * true wins. A missing class or method, a failed invoke or a non-boolean result throws inside
     * its own try and is swallowed, so the probe falls through to false.
     */
    private boolean checkDigDownPunishmentTriggered(class_1657 player) {
        if (player.method_37908().method_27983().method_29177().method_12832().contains("lair")) {
            return true;
        }

        try {
            Class<?> handlerClass = Class.forName("com.pridedor.event.DigDownPunishmentHandler");

            try {
                Method m = handlerClass.getMethod("hasTriggeredPunishment", UUID.class);
                if ((boolean) m.invoke(null, player.method_5667())) return true;
            } catch (Exception ignored) {}

            try {
                Method m = handlerClass.getMethod("hasTeleportedToLair", UUID.class);
                if ((boolean) m.invoke(null, player.method_5667())) return true;
            } catch (Exception ignored) {}

            try {
                Method m = handlerClass.getMethod("isPunished", UUID.class);
                if ((boolean) m.invoke(null, player.method_5667())) return true;
            } catch (Exception ignored) {}

            try {
                Method m = handlerClass.getMethod("hasTriggered", UUID.class);
                if ((boolean) m.invoke(null, player.method_5667())) return true;
            } catch (Exception ignored) {}
        } catch (ClassNotFoundException ignored) {}

        try {
            // LairManager is probed the same way. The last candidate takes the player object
            // itself rather than its UUID.
            Class<?> lairClass = Class.forName("com.pridedor.dimension.LairManager");
            try {
                Method m = lairClass.getMethod("hasTimer", UUID.class);
                if ((boolean) m.invoke(null, player.method_5667())) return true;
            } catch (Exception ignored) {}
            try {
                Method m = lairClass.getMethod("hasPlayerEnteredLair", UUID.class);
                if ((boolean) m.invoke(null, player.method_5667())) return true;
            } catch (Exception ignored) {}
            try {
                Method m = lairClass.getMethod("isPlayerInLair", class_1657.class);
                if ((boolean) m.invoke(null, player)) return true;
            } catch (Exception ignored) {}
        } catch (ClassNotFoundException ignored) {}

        return false;
    }

    // Naked Totem Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testTotemFallMechanicNaked(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        // The totem goes in the main hand, and the check after the handler runs requires that hand
        // to be empty.
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8288));

        // Every slot for which method_46643 returns true is emptied, so the naked result does not
        // depend on anything the mock player starts with in those slots.
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_46643()) {
                player.method_5673(slot, class_1799.field_8037);
            }
        }

        // Only a fall damage source is built, and no damage is applied. handleLethalFall is called
        // directly, so the health and velocity checks reflect what the handler alone did.
        class_1282 fallDamage = player.method_48923().method_48827();
        boolean intercepted = TotemFallHandler.handleLethalFall(player, fallDamage);

        helper.method_46226(intercepted, "Lethal fall damage with Totem must be intercepted");
        helper.method_46226(player.method_6032() > 0, "Player health must remain > 0");
        helper.method_46226(player.method_5998(class_1268.field_5808).method_7960(), "Totem must be consumed");

        // Dropped items are searched in the player's box grown by 6 in every direction. Any item
        // entity whose stack matches CORRUPTED_TOTEM satisfies the check.
        List<class_1542> items = player.method_37908().method_18467(class_1542.class, player.method_5829().method_1014(6.0));
        boolean foundCorruptedTotem = items.stream().anyMatch(item -> item.method_6983().method_31574(ModItems.CORRUPTED_TOTEM));
        helper.method_46226(foundCorruptedTotem, "Corrupted Totem must spawn");

        double vy = player.method_18798().field_1351;
        // The naked case needs at least 6.0 upward velocity, while the armored test needs strictly
        // more than 7.50, so the handler's launch must grow with the armor worn.
        helper.method_46226(vy >= 6.0, "Naked player Vy must be >= 6.00 (actual: " + vy + ")");

        helper.method_36036();
    }

    // Diamond Armored Totem Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testTotemFallMechanicArmorScaled(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        player.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8288));
        // Four armor pieces fill four different equipment slots. This is the only input that
        // differs from the naked test apart from the slot clearing.
        player.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
        player.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        player.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8348));
        player.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8285));

        class_1282 fallDamage = player.method_48923().method_48827();
        boolean intercepted = TotemFallHandler.handleLethalFall(player, fallDamage);

        helper.method_46226(intercepted, "Armor-scaled lethal fall must be intercepted");
        helper.method_46226(player.method_6032() > 0, "Player health must remain > 0");

        double vy = player.method_18798().field_1351;
        helper.method_46226(vy > 7.50, "Diamond armor Vy must be > 7.50 (actual: " + vy + ")");

        helper.method_36036();
    }

    // Null Chat Counter Escalation Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testChatCounterEscalation(class_4516 helper) {
        class_1657 player = helper.method_36021(class_1934.field_9215);
        class_3218 level = helper.method_35943();

        // NullState is reset first so that the counts start from zero. count1 == 1 holds only if
        // no earlier chat for this world is still counted.
        NullState state = NullState.get(level);
        state.reset();

        // The counted messages use "Null", "null", "NULL" and "Where is NULL?", so the handler's
        // match must ignore case and find the word inside a longer message. Tiers are checked at
        // counts 1, 3 and 5.
        int count1 = ChatCounterHandler.handleChatMessage(player, "Null");
        helper.method_46226(count1 == 1, "Player Null chat count should be 1");
        helper.method_46226(player.method_6059(class_1294.field_38092), "Tier 1 must apply Darkness");
        helper.method_46226(player.method_6059(class_1294.field_5919), "Tier 1 must apply Blindness");

        ChatCounterHandler.handleChatMessage(player, "null");
        int count3 = ChatCounterHandler.handleChatMessage(player, "Where is NULL?");
        helper.method_46226(count3 == 3, "Player Null chat count should be 3");
        helper.method_46226(player.method_6059(class_1294.field_5909), "Tier 2 must apply Slowness");

        ChatCounterHandler.handleChatMessage(player, "null");
        // Health is read just before the fifth message, so the drop measured afterward comes from
        // that message's tier alone.
        float healthBefore = player.method_6032();
        int count5 = ChatCounterHandler.handleChatMessage(player, "NULL IS WATCHING");
        helper.method_46226(count5 == 5, "Player Null chat count should be 5");
        helper.method_46226(player.method_6032() < healthBefore, "Tier 3 must inflict void damage");

        helper.method_36036();
    }

    // Player Tick Cross Mark Placement Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testPlayerTickCrossMarkPlacement(class_4516 helper) {
        // Around the center at (2,2,2), a 5×5 layer at y=1 is set to field_10340 and the layer at
        // y=2 to field_10124. placeCrossMark therefore works on a known flat patch.
        class_2338 centerPos = new class_2338(2, 2, 2);
        for (int dx = -2; dx <= 2; dx++) {
            for (int dz = -2; dz <= 2; dz++) {
                helper.method_35984(centerPos.method_10069(dx, -1, dz), class_2246.field_10340);
                helper.method_35984(centerPos.method_10069(dx, 0, dz), class_2246.field_10124);
            }
        }

        class_2338 absoluteCenter = helper.method_36052(centerPos);
        // The absolute center is passed, and placement must report success.
        boolean placed = PlayerTickHandler.placeCrossMark(helper.method_35943(), absoluteCenter);
        helper.method_46226(placed, "Cross mark placement must succeed");

        // The block field_10091 is checked at the center and its four side neighbors at the same
        // height, a plus shape of five positions. The diagonal positions are not checked.
        helper.method_35972(class_2246.field_10091, centerPos);
        helper.method_35972(class_2246.field_10091, centerPos.method_10069(1, 0, 0));
        helper.method_35972(class_2246.field_10091, centerPos.method_10069(-1, 0, 0));
        helper.method_35972(class_2246.field_10091, centerPos.method_10069(0, 0, 1));
        helper.method_35972(class_2246.field_10091, centerPos.method_10069(0, 0, -1));

        helper.method_36036();
    }

    // Null Dimension Teleportation Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testNullDimensionTeleportation(class_4516 helper) {
        // The identifier is built from namespace "pridedor" and path "null_dimension".
        class_2960 expectedId = class_2960.method_60655("pridedor", "null_dimension");
        // The identifier must equal pridedor:null_dimension by both namespace and path. The key is
        // checked only for being non-null.
        helper.method_46226(NullDimensionTeleporter.NULL_DIMENSION_ID.equals(expectedId), "Null dimension ID must equal pridedor:null_dimension");
        helper.method_46226(NullDimensionTeleporter.NULL_DIMENSION_KEY != null, "Null dimension key must not be null");
        helper.method_36036();
    }

    // Clan Base Structure & Lore Signs Test
    @class_6302(method_35936 = "fabric-gametest-api-v1:empty")
    public void testClanBaseStructureAndLoreSigns(class_4516 helper) {
        // The generator receives an absolute origin. The chest and sign positions below are fixed
        // offsets from it, so moving either one in the generator breaks this test.
        class_2338 origin = new class_2338(4, 1, 4);
        class_2338 absOrigin = helper.method_36052(origin);

        class_3218 level = helper.method_35943();
        boolean generated = ClanBaseGenerator.generateClanBase(level, absOrigin);
        helper.method_46226(generated, "ClanBaseGenerator must return true");

        // The chest is expected at origin plus (-2, 1, -2). The instanceof check comes before the
        // cast, so the message names the missing chest.
        class_2338 absChestPos = absOrigin.method_10069(-2, 1, -2);
        class_2586 chestBe = level.method_8321(absChestPos);
        helper.method_46226(chestBe instanceof class_2595, "Chest must exist");

        class_2595 chest = (class_2595) chestBe;
        boolean foundTotem = false;
        // Every slot up to method_5439 is scanned, and the scan stops at the first stack matching
        // CORRUPTED_TOTEM.
        for (int i = 0; i < chest.method_5439(); i++) {
            if (chest.method_5438(i).method_31574(ModItems.CORRUPTED_TOTEM)) {
                foundTotem = true;
                break;
            }
        }
        helper.method_46226(foundTotem, "Chest must contain Corrupted Totem");

        // The sign sits at origin plus (0, 1, -3). Its text is read from method_49843(true), entry
        // 1, and must contain the phrase, so other text around it on that line is allowed.
        class_2586 s1Be = level.method_8321(absOrigin.method_10069(0, 1, -3));
        helper.method_46226(s1Be instanceof class_2625, "Sign 1 must exist");
        class_2625 s1 = (class_2625) s1Be;
        String s1Text = s1.method_49843(true).method_49859(1, false).getString();
        helper.method_46226(s1Text.contains("DO NOT DIG DEEPER"), "Sign 1 must say 'DO NOT DIG DEEPER'");

        helper.method_36036();
    }
}
