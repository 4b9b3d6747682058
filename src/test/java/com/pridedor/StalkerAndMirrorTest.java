/*
 * Runs the Null Stalker and the Mirror Entity against players placed in the overworld and checks
 * how they react after a set number of ticks. The checks read positions, removal, effects and the
 * logged particle and sound lines. Players are aimed with look, which sets yaw and pitch from the
 * offset to a point, so a player either looks right at an entity or has it straight behind. Each
 * test works thousands of blocks from the others and removes the entities it summoned, so no
 * test's creatures come within 64 blocks of another test's players.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;

import com.pridedor.entity.MirrorEntity;
import com.pridedor.entity.ModEntities;
import com.pridedor.entity.NullStalkerEntity;
import com.pridedor.item.ModItems;
import com.pridedor.sound.ModSounds;

import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

import org.junit.jupiter.api.Test;

import standin.Out;

/** Jobs 25 (Null Stalker) and 26 (Mirror Entity); the Void Mask's cloak (job 23). Each test uses its own far-off area. */
class StalkerAndMirrorTest {
    private static class_3218 overworld() {
        return Host.server().server().method_30002();
    }

    private static class_3222 playerAt(double x, double z, boolean masked) {
        class_3222 p = Players.at(0, x, 64, z);
        // Masked players get a Void Mask in slot class_1304.field_6169, the cloak the tests expect
        // both creatures to ignore.
        if (masked) {
            p.method_5673(class_1304.field_6169, new class_1799(ModItems.VOID_MASK));
        }
        return p;
    }

    /** Turns the player's view onto a point (yaw/pitch as the game reads them). */
    private static void look(class_3222 p, class_243 at) {
        // Yaw is atan2(-dx, dz) in degrees, so a point straight along +z gives 0 and one along +x
        // gives -90. Pitch is negative when the point lies above the height given by method_23320,
        // so the player looks up.
        double dx = at.field_1352 - p.method_23317(), dy = at.field_1351 - p.method_23320(), dz = at.field_1350 - p.method_23321();
        p.method_36456((float) Math.toDegrees(Math.atan2(-dx, dz)));
        p.method_36457((float) -Math.toDegrees(Math.atan2(dy, Math.hypot(dx, dz))));
    }

    private static void lookAt(class_3222 p, class_1297 e) {
        // Aims at the middle of the entity's box rather than at its feet.
        look(p, e.method_5829().method_1005());
    }

    private static void lookAway(class_3222 p, class_1297 e) {
        // Aims at p + (p - e), the entity's position reflected through the player, so the entity
        // ends up straight behind.
        look(p, p.method_19538().method_1019(p.method_19538().method_1020(e.method_19538())));
    }

    private static NullStalkerEntity stalker(double x, double z) {
        return Host.server().summon(ModEntities.NULL_STALKER, overworld(), x, 64, z);
    }

    private static MirrorEntity mirror(double x, double z) {
        return Host.server().summon(ModEntities.MIRROR_ENTITY, overworld(), x, 64, z);
    }

    private static double flat(class_1297 a, class_1297 b) {
        // Measures horizontal distance only; y is left out because the stalkers are expected to
        // stay at y 64.
        return Math.hypot(a.method_23317() - b.method_23317(), a.method_23321() - b.method_23321());
    }

    @Test
    void lookedAtStalkerVanishesOrTeleportsTwentyFourToFortyBlocksAway() {
        class_3222 p = playerAt(30000.5, 30000.5, false);
        boolean vanished = false, teleported = false;
        // Whether a stalker that is seen vanishes or teleports is left open, so fresh stalkers are
        // spawned 10 blocks off, up to 200 times, until both outcomes have occurred. Each
        // teleported stalker is discarded so it can't be seen again.
        for (int i = 0; i < 200 && !(vanished && teleported); i++) {
            NullStalkerEntity s = stalker(30000.5, 30010.5);
            lookAt(p, s);
            Out.clear();
            Host.server().tick(1);
            // Either way a particle line must be logged at the old spot, one block above the
            // stalker's feet.
            assertTrue(Out.lines().stream().anyMatch(l -> l.startsWith("particle ") && l.endsWith("at 30000.5 65.0 30010.5")), Out.lines().toString());
            if (s.method_31481()) {
                vanished = true;
            } else {
                teleported = true;
                assertTrue(flat(s, p) >= 24 && flat(s, p) < 40, "teleported to " + s);
                assertEquals(64.0, s.method_23318());
                s.method_31472();
            }
        }
        assertTrue(vanished && teleported, "vanished " + vanished + ", teleported " + teleported);
    }

    @Test
    void unseenStalkerKeepsEighteenToThirtySixBlocksAway() {
        class_3222 p = playerAt(31000.5, 31000.5, false);
        NullStalkerEntity near = stalker(31000.5, 31010.5);
        NullStalkerEntity far = stalker(31000.5, 30950.5);
        NullStalkerEntity mid = stalker(31025.5, 31000.5);
        // Looking toward lower x keeps all three stalkers out of view.
        look(p, new class_243(30000, 65, 31000));
        Host.server().tick(60);
        // While unseen, the stalker 10 blocks off must be pushed out to just past 18 and the one
        // 50 off drawn in to just under 36 within 60 ticks. The one at 25, already inside 18 to
        // 36, must not move.
        assertTrue(flat(near, p) >= 18 && flat(near, p) < 19, "near " + near);
        assertTrue(flat(far, p) <= 36 && flat(far, p) > 35, "far " + far);
        assertEquals(List.of(31025.5, 64.0, 31000.5), List.of(mid.method_23317(), mid.method_23318(), mid.method_23321()));
        assertFalse(near.method_31481() || far.method_31481() || mid.method_31481());
        List.of(near, far, mid).forEach(class_1297::method_31472);
    }

    @Test
    void stalkerIsHiddenBehindBlocksAndBlindBeyondSixtyFour() {
        class_3222 p = playerAt(32000.5, 32000.5, false);
        for (int x = -1; x <= 1; x++) {
            for (int y = 64; y <= 66; y++) {
                // A 3×3 stone wall halfway along z cuts the line of sight.
                overworld().method_8501(new class_2338(32000 + x, y, 32005), class_2246.field_10340.method_9564());
            }
        }
        NullStalkerEntity walled = stalker(32000.5, 32010.5);
        lookAt(p, walled);
        Host.server().tick(5);
        assertFalse(walled.method_31481());
        // Behind the wall the stalker acts as if unseen: it is not removed and is pushed from 10
        // toward 18.
        assertTrue(flat(walled, p) > 10, "backs off " + walled);
        walled.method_31472();

        // At 69.5 blocks, past 64, it must stay exactly where it was, not even drawn toward the 18
        // to 36 band.
        NullStalkerEntity distant = stalker(32070.5, 32000.5);
        lookAt(p, distant);
        Host.server().tick(5);
        assertFalse(distant.method_31481());
        assertEquals(32070.5, distant.method_23317());
        distant.method_31472();
    }

    @Test
    void voidMaskCloaksItsWearerFromTheStalker() {
        class_3222 p = playerAt(33000.5, 33000.5, true);
        NullStalkerEntity s = stalker(33000.5, 33010.5);
        lookAt(p, s);
        // The mask makes the stalker ignore its wearer completely: looked at from 10 blocks, under
        // the 18 minimum, it neither leaves nor moves.
        Host.server().tick(20);
        assertFalse(s.method_31481());
        assertEquals(List.of(33000.5, 64.0, 33010.5), List.of(s.method_23317(), s.method_23318(), s.method_23321()));
        s.method_31472();
    }

    @Test
    void stalkerMakesNoSound() {
        // The player stands 100 blocks off along x, so only sounds at the stalker's x can match
        // the ' at 34000.5 ' filter below.
        class_3222 p = playerAt(34100.5, 34000.5, false);
        NullStalkerEntity s = stalker(34000.5, 34000.5);
        Out.clear();
        // 400 idle ticks followed by a kill give any ambient, hurt or death sound a chance to be
        // logged.
        Host.server().tick(400);
        p.method_7324(s);
        s.method_5643(overworld().method_48963().player(p), 1000);
        assertTrue(s.method_29504());
        assertTrue(Out.lines().stream().anyMatch(l -> l.contains("null_stalker hurt")), Out.lines().toString());
        assertTrue(Out.lines().stream().noneMatch(l -> l.startsWith("sound ") && l.contains(" at 34000.5 ")), Out.lines().toString());
    }

    @Test
    void mirrorTargetsTheNearestUncloakedPlayerWithinSixtyFourAndFacesThem() {
        MirrorEntity m = mirror(40000.5, 40000.5);
        // distant is 70 blocks off and masked is cloaked, so neither may be targeted; both look
        // away so they don't trigger a scream.
        class_3222 distant = playerAt(40070.5, 40000.5, false);
        class_3222 masked = playerAt(40000.5, 40008.5, true);
        lookAway(distant, m);
        lookAway(masked, m);
        Host.server().tick(1);
        assertEquals(Optional.empty(), m.getTargetPlayerUuid());

        class_3222 p = playerAt(40015.5, 39985.5, false);
        lookAway(p, m);
        Host.server().tick(1);
        assertEquals(Optional.of(p.method_5667()), m.getTargetPlayerUuid());
        // From the mirror, p is at dx 15, dz -15, and atan2(-15, -15) is -135 degrees by the same
        // formula as look, so the mirror faces p.
        assertEquals(-135.0f, m.method_36454(), 0.01f);
        assertFalse(m.method_31481());
        m.method_31472();
    }

    @Test
    void mirrorScreamsWhenLookedAtOrApproachedAndVanishesEightTicksLater() {
        // Three separate setups: a watcher 20 blocks off looking at its mirror; a player 5 blocks
        // off looking away; and a target 20 blocks off looking away while a bystander 30 blocks
        // off looks at that mirror.
        class_3222 watcher = playerAt(41000.5, 41020.5, false);
        MirrorEntity seen = mirror(41000.5, 41000.5);
        lookAt(watcher, seen);
        class_3222 close = playerAt(42000.5, 42005.5, false);
        MirrorEntity near = mirror(42000.5, 42000.5);
        lookAway(close, near);
        class_3222 target = playerAt(43000.5, 43020.5, false);
        class_3222 bystander = playerAt(43000.5, 42970.5, false);
        MirrorEntity other = mirror(43000.5, 43000.5);
        lookAway(target, other);
        lookAt(bystander, other);
        Out.clear();
        Host.server().tick(1);
        for (String at : List.of("at 41000.5 64.0 41000.5", "at 42000.5 64.0 42000.5", "at 43000.5 64.0 43000.5")) {
            // Each mirror must scream exactly once, on the first tick.
            assertEquals(1, Out.lines().stream().filter(l -> l.startsWith("sound " + ModSounds.MIRROR_SCREAM.id() + " ") && l.endsWith(at)).count(), at);
        }
        // The 60-tick effect goes to each player who looked or came close; the third mirror's
        // target did neither and gets none.
        for (class_3222 p : List.of(watcher, close, bystander)) {
            assertEquals(60, p.getEffect(class_1294.field_38092).duration());
        }
        assertNull(target.getEffect(class_1294.field_38092));
        Out.clear();
        // For seven ticks the mirrors stay and stay silent, and on the eighth tick after the
        // scream all three are removed.
        Host.server().tick(7);
        assertFalse(seen.method_31481() || near.method_31481() || other.method_31481());
        assertTrue(Out.lines().stream().noneMatch(l -> l.contains(ModSounds.MIRROR_SCREAM.id().toString())), Out.lines().toString());
        Host.server().tick(1);
        assertTrue(seen.method_31481() && near.method_31481() && other.method_31481());
    }

    @Test
    void mirrorKeepsItsTargetThroughSaveAndLoad() {
        class_3222 p = playerAt(44010.5, 44000.5, false);
        MirrorEntity m = mirror(44000.5, 44000.5);
        // lone has no player within 64 blocks, so its empty target must also come through the
        // reload as empty.
        MirrorEntity lone = mirror(46000.5, 46000.5);
        lookAway(p, m);
        Host.server().tick(1);
        Host.server().server().save();
        Host.server().server().load();
        // The mirror is fetched again through Host.same after the load, and its stored target must
        // still be p's UUID.
        assertEquals(Optional.of(p.method_5667()), Host.same(overworld(), m).getTargetPlayerUuid());
        assertEquals(Optional.empty(), Host.same(overworld(), lone).getTargetPlayerUuid());
        Host.same(overworld(), m).method_31472();
        Host.same(overworld(), lone).method_31472();
    }
}
