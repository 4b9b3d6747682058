/*
 * Carves a round arena of radius 12 at center's height, with a raised rim, a core block in the
 * middle and four corner pillars; it always returns true.
 */
package com.pridedor.worldgen;

import com.pridedor.block.ModBlocks;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class HeartOfNullArenaGenerator {
	public static boolean generateArena(class_3218 level, class_2338 center) {
		int radius = 12;
		for (int dx = -radius; dx <= radius; dx++) {
			for (int dz = -radius; dz <= radius; dz++) {
				double dist = Math.hypot(dx, dz);
				if (dist <= radius) {
					class_2338 floorPos = center.method_10069(dx, 0, dz);
					// Cells farther than 10.5 form the rim: (11,0) and (7,8), at about 10.63, are
					// rim, while (10,0) is interior. Interior cells get three air blocks above the
					// floor.
					if (dist > radius - 1.5) {
						level.method_8501(floorPos, class_2246.field_22423.method_9564());
						level.method_8501(floorPos.method_10084(), class_2246.field_10540.method_9564());
					} else {
						level.method_8501(floorPos, class_2246.field_10540.method_9564());
						level.method_8501(floorPos.method_10084(), class_2246.field_10124.method_9564());
						level.method_8501(floorPos.method_10086(2), class_2246.field_10124.method_9564());
						level.method_8501(floorPos.method_10086(3), class_2246.field_10124.method_9564());
					}
				}
			}
		}

		// Placed after the loop, so it replaces the air that the loop wrote at center plus one.
		level.method_8501(center.method_10084(), ModBlocks.NULL_HEART_CORE.method_9564());

		int[] offsets = {-8, 8};
		for (int ox : offsets) {
			for (int oz : offsets) {
				// At (±8,±8) the distance is about 11.31, inside the rim, so each pillar base
				// overwrites the rim's field_10540 block at y=1.
				class_2338 pillarBase = center.method_10069(ox, 1, oz);
				level.method_8501(pillarBase, class_2246.field_22423.method_9564());
				level.method_8501(pillarBase.method_10084(), class_2246.field_10114.method_9564());
				level.method_8501(pillarBase.method_10086(2), class_2246.field_22089.method_9564());
			}
		}
		return true;
	}
}
