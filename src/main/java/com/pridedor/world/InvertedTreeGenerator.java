/*
 * Builds a fixed tree shape with leaves at the bottom and wood above, and writes it into a level.
 * A static template of relative offsets is built once. calculateTreeBlocks turns it into positions
 * and block states around an origin, and generate writes each of those entries into the level.
 */
package com.pridedor.world;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1936;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_5819;

public class InvertedTreeGenerator {
	/**
	 * Relative Y bands of the template: leaves fill 0 to 2, the central wood column 1 to 6, and
	 * the spreading wood 6 to 8.
	 */
	public static final int CANOPY_MIN_Y = 0;
	public static final int CANOPY_MAX_Y = 2;
	public static final int TRUNK_MIN_Y = 1;
	public static final int TRUNK_MAX_Y = 6;
	public static final int ROOTS_MIN_Y = 6;
	public static final int ROOTS_MAX_Y = 8;

	public static final String BLOCK_OAK_LEAVES = "minecraft:oak_leaves";
	public static final String BLOCK_OAK_WOOD = "minecraft:oak_wood";

	public record StructureBlock(int relX, int relY, int relZ, String blockId, boolean persistent) {
	}

	private static final List<StructureBlock> STRUCTURE_TEMPLATE = buildTemplate();

	private static List<StructureBlock> buildTemplate() {
		List<StructureBlock> list = new ArrayList<>();

		// A Manhattan distance of up to 2 gives a 13-block diamond; for example (2,0) and (1,1)
		// are in, but (2,1) is out.
		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				if (Math.abs(dx) + Math.abs(dz) <= 2) {
					list.add(new StructureBlock(dx, 0, dz, BLOCK_OAK_LEAVES, true));
				}
			}
		}

		for (int dx = -2; dx <= 2; dx++) {
			for (int dz = -2; dz <= 2; dz++) {
				if (Math.abs(dx) + Math.abs(dz) <= 2) {
					list.add(new StructureBlock(dx, 1, dz, BLOCK_OAK_LEAVES, true));
				}
			}
		}

		for (int dx = -1; dx <= 1; dx++) {
			for (int dz = -1; dz <= 1; dz++) {
				list.add(new StructureBlock(dx, 2, dz, BLOCK_OAK_LEAVES, true));
			}
		}

		// The column overlaps leaf entries at (0,1,0) and (0,2,0). Because it is added later, the
		// map in calculateTreeBlocks ends with wood at those two spots, so the 61 template entries
		// become 59 positions.
		for (int y = TRUNK_MIN_Y; y <= TRUNK_MAX_Y; y++) {
			list.add(new StructureBlock(0, y, 0, BLOCK_OAK_WOOD, false));
		}

		int[][] cardinals = {
				{0, -1}, {0, 1}, {1, 0}, {-1, 0}
		};

		int[][] diagonals = {
				{1, 1}, {-1, 1}, {1, -1}, {-1, -1}
		};

		for (int[] c : cardinals) {
			list.add(new StructureBlock(c[0], 6, c[1], BLOCK_OAK_WOOD, false));
		}

		for (int[] c : cardinals) {
			list.add(new StructureBlock(c[0] * 2, 7, c[1] * 2, BLOCK_OAK_WOOD, false));
		}

		for (int[] d : diagonals) {
			list.add(new StructureBlock(d[0], 7, d[1], BLOCK_OAK_WOOD, false));
		}

		for (int[] c : cardinals) {
			list.add(new StructureBlock(c[0] * 2, 8, c[1] * 2, BLOCK_OAK_WOOD, false));
			list.add(new StructureBlock(c[0] * 3, 8, c[1] * 3, BLOCK_OAK_WOOD, false));
		}

		return Collections.unmodifiableList(list);
	}

	public static List<StructureBlock> getStructureTemplate() {
		return STRUCTURE_TEMPLATE;
	}

	public static Map<class_2338, class_2680> calculateTreeBlocks(class_2338 origin) {
		Map<class_2338, class_2680> blocks = new LinkedHashMap<>();

		class_2680 leafState = class_2246.field_10503.method_9564()
				.method_11657(class_2397.field_11200, true);
		class_2680 woodState = class_2246.field_10126.method_9564();

		for (StructureBlock sb : STRUCTURE_TEMPLATE) {
			class_2338 pos = origin.method_10069(sb.relX(), sb.relY(), sb.relZ());
			// The state is chosen by blockId alone: the leaves id gives leafState, and any other
			// id gives woodState.
			class_2680 state = BLOCK_OAK_LEAVES.equals(sb.blockId()) ? leafState : woodState;
			// LinkedHashMap.put on an existing key replaces the state but keeps the first
			// insertion order, so later template entries win.
			blocks.put(pos, state);
		}

		return Collections.unmodifiableMap(blocks);
	}

	public static boolean generate(class_1936 level, class_2338 origin, class_5819 random) {
		if (level == null || origin == null) {
			return false;
		}

		Map<class_2338, class_2680> pattern = calculateTreeBlocks(origin);
		for (Map.Entry<class_2338, class_2680> entry : pattern.entrySet()) {
			// Every entry is written with flag value 3, in template order, without checking what
			// is already there.
			level.method_8652(entry.getKey(), entry.getValue(), 3);
		}

		return true;
	}

	public static boolean generate(class_1936 level, class_2338 origin) {
		// Passes level.method_8409() as the random source, or null when level is null, in which
		// case the other overload returns false.
		return generate(level, origin, level != null ? level.method_8409() : null);
	}
}
