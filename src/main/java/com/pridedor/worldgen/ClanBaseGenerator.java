/*
 * Builds a walled 7x7 outpost around a ground-level origin in a server level: a patterned floor, a
 * cleared air space, perimeter walls with a gap, a few interior blocks, four text signs and a
 * stocked chest. The room is written in passes: floor and clearing first, then walls, then
 * fixtures, so later passes overwrite the air set by the first. Any exception inside is logged and
 * turned into a false result.
 */
package com.pridedor.worldgen;

import com.pridedor.PrideDor;
import com.pridedor.item.ModItems;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2595;
import net.minecraft.class_2625;
import net.minecraft.class_3218;
import net.minecraft.class_8242;

public class ClanBaseGenerator {
	public static boolean generateClanBase(class_3218 level, class_2338 origin) {
		if (level == null || origin == null) {
			return false;
		}

		try {
			for (int x = -3; x <= 3; x++) {
				for (int z = -3; z <= 3; z++) {
					class_2338 floorPos = origin.method_10069(x, 0, z);

					// For example, (1,2) has |x|+|z| = 3 and takes the first block; (1,1) sums to
					// 2, which is even, and takes the second; (1,0) sums to 1 and takes the third.
					// Java's % gives -1 for negative odd sums, which is still not 0, so the parity
					// test holds on both sides of the origin.
					if ((Math.abs(x) + Math.abs(z)) % 3 == 0) {
						level.method_8501(floorPos, class_2246.field_29222.method_9564());
					} else if ((x + z) % 2 == 0) {
						level.method_8501(floorPos, class_2246.field_9989.method_9564());
					} else {
						level.method_8501(floorPos, class_2246.field_10445.method_9564());
					}

					// Clears four blocks above each floor cell, which is why walls and fixtures
					// must be placed afterwards.
					for (int y = 1; y <= 4; y++) {
						level.method_8501(origin.method_10069(x, y, z), class_2246.field_10124.method_9564());
					}
				}
			}

			for (int x = -3; x <= 3; x++) {
				for (int z = -3; z <= 3; z++) {
					if (Math.abs(x) == 3 || Math.abs(z) == 3) {

						// Skips this cell at every height, leaving a gap in one wall that the
						// warning sign later fills at y=1.
						if (x == 0 && z == -3) {
							continue;
						}

						class_2338 wall1 = origin.method_10069(x, 1, z);
						level.method_8501(wall1, (x + z) % 2 == 0 ? class_2246.field_29222.method_9564()
								: class_2246.field_10445.method_9564());

						// The second wall layer is left out where 3x+7z is a multiple of 4. For
						// example, (1,3) gives 24 and is skipped, while (3,3) gives 30 and is
						// placed. A negative nonzero remainder also means the block is placed.
						if ((x * 3 + z * 7) % 4 != 0) {
							class_2338 wall2 = origin.method_10069(x, 2, z);
							level.method_8501(wall2, (x + z) % 2 != 0 ? class_2246.field_9989.method_9564()
									: class_2246.field_29222.method_9564());
						}

						// Only the four corners and (0,3) get a third layer.
						if ((Math.abs(x) == 3 && Math.abs(z) == 3) || (x == 0 && z == 3)) {
							class_2338 wall3 = origin.method_10069(x, 3, z);
							level.method_8501(wall3, class_2246.field_10445.method_9564());
						}
					}
				}
			}

			level.method_8501(origin.method_10069(0, 1, 0), class_2246.field_22423.method_9564());

			level.method_8501(origin.method_10069(0, 2, 0), class_2246.field_22110.method_9564());

			level.method_8501(origin.method_10069(0, 1, -1), class_2246.field_10091.method_9564());
			level.method_8501(origin.method_10069(0, 1, -2), class_2246.field_10091.method_9564());
			level.method_8501(origin.method_10069(1, 1, -1), class_2246.field_10091.method_9564());
			level.method_8501(origin.method_10069(-1, 1, 0), class_2246.field_10091.method_9564());

			level.method_8501(origin.method_10069(-2, 2, 2), class_2246.field_10343.method_9564());
			level.method_8501(origin.method_10069(2, 2, 2), class_2246.field_10343.method_9564());
			level.method_8501(origin.method_10069(-2, 2, -2), class_2246.field_10343.method_9564());

			placeLoreSign(level, origin.method_10069(0, 1, -3),
					"[WARNING]",
					"DO NOT DIG DEEPER",
					"HE IS WATCHING",
					"NULL IS HERE",
					class_124.field_1079, class_124.field_1063);

			placeLoreSign(level, origin.method_10069(-2, 1, 0),
					"CLAN OUTPOST 4",
					"Day 47: Shadows",
					"move on their own.",
					"We lost Steve",
					class_124.field_1079, class_124.field_1080);

			placeLoreSign(level, origin.method_10069(2, 1, 0),
					"The script broke.",
					"The totem failed.",
					"The totem turned gray",
					"RUN WHILE YOU CAN",
					class_124.field_1061, class_124.field_1079);

			placeLoreSign(level, origin.method_10069(0, 1, 2),
					"01001110 01010101 §kNULL§r",
					"ENTITY DETECTED",
					"NO ESCAPE",
					"pridedor.err",
					class_124.field_1079, class_124.field_1064);

			// The chest block must be set before its block entity is read. If the entity is not a
			// class_2595, the chest stays empty and no error is raised.
			class_2338 chestPos = origin.method_10069(-2, 1, -2);
			level.method_8501(chestPos, class_2246.field_10034.method_9564());
			class_2586 chestBe = level.method_8321(chestPos);
			if (chestBe instanceof class_2595 chest) {
				chest.method_5447(0, new class_1799(ModItems.CORRUPTED_TOTEM));
				chest.method_5447(4, new class_1799(class_1802.field_8281, 4));
				chest.method_5447(9, new class_1799(class_1802.field_8725, 12));
				chest.method_5447(13, new class_1799(class_1802.field_22421, 3));
				chest.method_5447(18, new class_1799(class_1802.field_8511, 8));
				chest.method_5447(22, new class_1799(class_1802.field_8529));
				chest.method_5447(26, new class_1799(class_1802.field_8606, 5));
				chest.method_5431();
			}

			PrideDor.LOGGER.info("Generated Clan Base at ({}, {}, {})",
					origin.method_10263(), origin.method_10264(), origin.method_10260());
			return true;
		} catch (Exception e) {
			PrideDor.LOGGER.error("Error generating Clan Base at {}", origin, e);
			return false;
		}
	}

	public static boolean generate(class_1937 level, class_2338 origin) {
		// Only server-level instances are built; any other level, including null, returns false
		// without placing anything.
		if (level instanceof class_3218 serverLevel) {
			return generateClanBase(serverLevel, origin);
		}
		return false;
	}

	private static void placeLoreSign(class_1937 level, class_2338 pos, String line1,
			String line2, String line3, String line4,
			class_124 titleColor, class_124 textColor) {
		level.method_8501(pos, class_2246.field_10121.method_9564());

		// Same order as the chest: set the block, then read its block entity. A block entity that
		// is not a class_2625 leaves a blank sign.
		class_2586 be = level.method_8321(pos);
		if (be instanceof class_2625 sign) {
			class_8242 frontText = sign.method_49843(true);

			// Each method_49857 result is reassigned to frontText, so the chain keeps every line.
			// The first line adds field_1067 to titleColor, and the fourth always uses field_1079
			// whatever colors are passed.
			frontText = frontText.method_49857(0, class_2561.method_43470(line1)
					.method_27695(titleColor, class_124.field_1067));
			frontText = frontText.method_49857(1, class_2561.method_43470(line2).method_27692(textColor));
			frontText = frontText.method_49857(2, class_2561.method_43470(line3).method_27692(textColor));
			frontText = frontText.method_49857(3, class_2561.method_43470(line4).method_27692(class_124.field_1079));

			// Writes the edited text back to the front face (true), then calls method_5431.
			sign.method_49840(frontText, true);
			sign.method_5431();
		}
	}
}
