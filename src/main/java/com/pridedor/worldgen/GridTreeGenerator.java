/*
 * Places a small two-log tree with a plus-shaped leaf layer at every grid point inside a square
 * around center.
 */
package com.pridedor.worldgen;

import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3218;

public class GridTreeGenerator {
	public static void generateGridTrees(class_3218 level, class_2338 center, int radius, int spacing) {
		int minX = center.method_10263() - radius;
		int maxX = center.method_10263() + radius;
		int minZ = center.method_10260() - radius;
		int maxZ = center.method_10260() + radius;

		for (int x = minX; x <= maxX; x++) {
			for (int z = minZ; z <= maxZ; z++) {
				// floorMod keeps negative coordinates on the same grid; for example, x = -6 with
				// spacing 3 gives 0. A spacing of 0 makes floorMod throw ArithmeticException, and
				// a negative radius makes the loops run zero times.
				if (Math.floorMod(x, spacing) == 0 && Math.floorMod(z, spacing) == 0) {
					// The trunk base is always at y=4; center only supplies X and Z.
					class_2338 trunkBase = new class_2338(x, 4, z);

					level.method_8501(trunkBase, class_2246.field_10431.method_9564());

					level.method_8501(trunkBase.method_10084(), class_2246.field_10431.method_9564());

					level.method_8501(trunkBase.method_10086(2), class_2246.field_10503.method_9564());
					level.method_8501(trunkBase.method_10086(2).method_10078(), class_2246.field_10503.method_9564());
					level.method_8501(trunkBase.method_10086(2).method_10067(), class_2246.field_10503.method_9564());

					level.method_8501(trunkBase.method_10086(2).method_10072(), class_2246.field_10503.method_9564());
					level.method_8501(trunkBase.method_10086(2).method_10095(), class_2246.field_10503.method_9564());
				}
			}
		}
	}
}
