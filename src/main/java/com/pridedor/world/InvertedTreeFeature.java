package com.pridedor.world;

import com.mojang.serialization.Codec;

import net.minecraft.class_3031;
import net.minecraft.class_3111;
import net.minecraft.class_5821;

/**
 * The inverted tree as a world feature: placing it builds the same blocks as InvertedTreeGenerator
 * at the context's origin.
 */
public class InvertedTreeFeature extends class_3031<class_3111> {
	public InvertedTreeFeature(Codec<class_3111> codec) {
		super(codec);
	}

	@Override
	public boolean method_13151(class_5821<class_3111> context) {
		return InvertedTreeGenerator.generate(context.method_33652(), context.method_33655(), context.method_33654());
	}
}
