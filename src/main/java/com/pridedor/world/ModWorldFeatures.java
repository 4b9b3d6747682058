/*
 * Creates the inverted tree feature object, registers it under the id pridedor:inverted_tree, and
 * defines a configured-feature registry key with the same id.
 */
package com.pridedor.world;

import com.pridedor.PrideDor;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class ModWorldFeatures {
	public static final class_3031<class_3111> INVERTED_TREE = new InvertedTreeFeature(class_3111.field_24893);

	public static final class_5321<class_2975<?, ?>> INVERTED_TREE_CONFIGURED = class_5321.method_29179(
			class_7924.field_41239,
			class_2960.method_60655("pridedor", "inverted_tree"));

	/**
	 * The id resolves to the INVERTED_TREE instance in class_7923.field_41144 only after this call
	 * has run.
	 */
	public static void registerFeatures() {
		class_2378.method_10230(class_7923.field_41144,
				class_2960.method_60655("pridedor", "inverted_tree"),
				INVERTED_TREE);
		PrideDor.LOGGER.info("Registered PrideDor world features: inverted_tree");
	}
}
