/*
 * Runs a three-wave mob fight around a fixed center in one level. startArena marks the arena
 * active, makes sure the core block sits at the center, and spawns wave 1. Each later call to
 * spawnNextWave advances the counter and spawns the next group, and every spawned mob is added to
 * a shared list. Nothing here checks whether a wave has been cleared, so the caller decides when
 * to advance. resetArena discards the mobs still listed and returns everything to the not-started
 * state.
 */
package com.pridedor.arena;

import com.pridedor.block.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1528;
import net.minecraft.class_1545;
import net.minecraft.class_1639;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class NullArenaManager {
    private final class_3218 level;
    private final class_2338 center;
    /**
     * 0 means no wave has spawned yet. startArena and resetArena both set it back to 0.
     */
    private int currentWave = 0;
    /**
     * Holds every mob this manager has spawned. Entries are pruned lazily whenever
     * clearDeadEnemies runs.
     */
    private final List<class_1308> activeEnemies = new ArrayList<>();
    private boolean arenaActive = false;

    public NullArenaManager(class_3218 level, class_2338 center) {
        this.level = level;
        this.center = center;
    }

    public void startArena() {
        this.arenaActive = true;
        this.currentWave = 0;
        // The core block is placed only if the center holds something else, so an existing core is
        // left untouched.
        if (!level.method_8320(center).method_27852(ModBlocks.NULL_HEART_CORE)) {
            level.method_8501(center, ModBlocks.NULL_HEART_CORE.method_9564());
        }
        spawnNextWave();
    }

    public void spawnNextWave() {
        // The counter is incremented before the switch, so the first call after startArena spawns
        // wave 1. Calls past 3 match no case, spawn nothing, and keep raising the counter.
        currentWave++;
        clearDeadEnemies();

        switch (currentWave) {
            case 1 -> {
                // Wave 1: 4 skeletons in a ring
                for (int i = 0; i < 4; i++) {
                    // The steps are quarter turns at radius 8. After the int cast truncates the
                    // tiny cosine and sine errors to 0, the offsets for i = 0 to 3 are (8,0),
                    // (0,8), (-8,0) and (0,-8), one block above the center.
                    double angle = (i * Math.PI) / 2.0;
                    class_2338 spawnPos = center.method_10069((int)(Math.cos(angle) * 8), 1, (int)(Math.sin(angle) * 8));
                    class_1639 skeleton = new class_1639(class_1299.field_6076, level);
                    // Adding 0.5 to x and z places each mob in the middle of its block, not on a
                    // corner.
                    skeleton.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);
                    level.method_8649(skeleton);
                    activeEnemies.add(skeleton);
                }
            }
            case 2 -> {
                // Wave 2: 4 Blaze + 2 Skeletons
                for (int i = 0; i < 4; i++) {
                    // The extra quarter-pi rotates the ring by 45 degrees. cos and sin of pi/4
                    // times 10 is about 7.07, which truncates to 7, so the blazes appear at (±7,
                    // 2, ±7).
                    double angle = (i * Math.PI) / 2.0 + Math.PI/4.0;
                    class_2338 spawnPos = center.method_10069((int)(Math.cos(angle) * 10), 2, (int)(Math.sin(angle) * 10));
                    class_1545 blaze = new class_1545(class_1299.field_6099, level);
                    blaze.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);
                    level.method_8649(blaze);
                    activeEnemies.add(blaze);
                }
                for (int i = 0; i < 2; i++) {
                    // These two skeletons stand on the x axis at +6 and -6, inside the blaze ring.
                    class_2338 spawnPos = center.method_10069(i == 0 ? 6 : -6, 1, 0);
                    class_1639 skeleton = new class_1639(class_1299.field_6076, level);
                    skeleton.method_5814(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5);
                    level.method_8649(skeleton);
                    activeEnemies.add(skeleton);
                }
            }
            case 3 -> {
                // Wave 3: 1 Wither
                class_1528 wither = new class_1528(class_1299.field_6119, level);
                // The wither spawns alone, centered above the core, three blocks higher than the
                // center.
                wither.method_5814(center.method_10263() + 0.5, center.method_10264() + 3.0, center.method_10260() + 0.5);
                level.method_8649(wither);
                activeEnemies.add(wither);
            }
        }
    }

    public void clearDeadEnemies() {
        // A mob is dropped when the first check is false or the second is true, so only mobs
        // passing both checks stay listed.
        activeEnemies.removeIf(mob -> !mob.method_5805() || mob.method_31481());
    }

    /**
     * The list is pruned first and then returned itself, not as a copy, so changes made by a
     * caller affect this manager's tracking.
     */
    public List<class_1308> getActiveEnemies() {
        clearDeadEnemies();
        return activeEnemies;
    }

    public int getCurrentWave() {
        return currentWave;
    }

    public boolean isArenaActive() {
        return arenaActive;
    }

    public void resetArena() {
        // Only mobs that pass the liveness check are discarded. The list is then emptied
        // regardless. The core block at the center is not removed.
        for (class_1308 mob : activeEnemies) {
            if (mob.method_5805()) {
                mob.method_31472();
            }
        }
        activeEnemies.clear();
        arenaActive = false;
        currentWave = 0;
    }
}
