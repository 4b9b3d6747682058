/*
 * Sets up the mod once at load: it logs a startup line, registers content and event handlers, and
 * then attaches a /pridedor Brigadier command tree through the Fabric command callback. Each
 * command runs for the player who issued it. Most commands call a teleporter or structure
 * generator that returns a boolean, then send either broadcast feedback or an error and return 1
 * or 0 to match. The time glitch, water shift and sky cube commands always report success. They
 * only flip or set static state held by TimeGlitchManager and WaterShiftState.
 */
package com.pridedor;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.pridedor.block.ModBlocks;
import com.pridedor.dimension.GridDimensionTeleporter;
import com.pridedor.dimension.LairManager;
import com.pridedor.dimension.LairTeleporter;
import com.pridedor.dimension.ModDimensions;
import com.pridedor.dimension.NullDimensionTeleporter;
import com.pridedor.entity.ModEntities;
import com.pridedor.event.ChatCounterHandler;
import com.pridedor.event.DigDownPunishmentHandler;
import com.pridedor.event.GhostChatManager;
import com.pridedor.event.GracePeriodAndSleepHandler;
import com.pridedor.event.PlayerTickHandler;
import com.pridedor.event.TotemFallHandler;
import com.pridedor.item.ModItems;
import com.pridedor.sound.ModSounds;
import com.pridedor.time.TimeGlitchManager;
import com.pridedor.water.WaterShiftState;
import com.pridedor.world.InvertedTreeGenerator;
import com.pridedor.world.ModWorldFeatures;
import com.pridedor.worldgen.ClanBaseGenerator;
import com.pridedor.worldgen.HeartOfNullArenaGenerator;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_5321;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point. It fills the registries, hooks up the event handlers and then registers the
 * /pridedor command tree. Both the handlers and the commands refer to the registered blocks, items
 * and entities.
 */
public class PrideDor implements ModInitializer {
	/**
	 * Public so other classes can reuse the same identifier; it also names the shared logger
	 * below.
	 */
	public static final String MOD_ID = "pridedor";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing PrideDor v2.1.0 - Null is watching...");

		// Content registries come first, then the event handlers, and the command callback is
		// hooked last. This keeps the order the class comment depends on.
		ModSounds.registerModSounds();
		ModBlocks.registerModBlocks();
		ModItems.registerModItems();
		ModEntities.registerModEntities();
		ModWorldFeatures.registerFeatures();

		TimeGlitchManager.register();
		ChatCounterHandler.register();
		PlayerTickHandler.register();
		GhostChatManager.register();
		GracePeriodAndSleepHandler.register();
		ModDimensions.register();
		DigDownPunishmentHandler.register();
		LairManager.register();
		TotemFallHandler.register();

		registerCommands();
	}

	/**
	 * Shared executor for the ten dimension literals that go through ModDimensions.teleportTo.
	 * Only the registry key and the display name in the messages differ between them. It returns 1
	 * when the teleport reports success and 0 otherwise, so Brigadier's result count shows whether
	 * it worked. A CommandSyntaxException from the player lookup is passed up to Brigadier, which
	 * reports it to the sender instead of running the command.
	 */
	private static int teleportDimensionCommand(
			CommandContext<class_2168> ctx,
			class_5321<class_1937> levelKey,
			String displayName) throws CommandSyntaxException {
		class_3222 player = ctx.getSource().method_9207();
		boolean success = ModDimensions.teleportTo(player, levelKey);
		if (success) {
			// The message is built inside a lambda, so the text is only created when the feedback
			// is actually sent. The true flag asks for the feedback to be broadcast as well as
			// shown to the sender.
			ctx.getSource().method_9226(() -> class_2561.method_43470("Teleported to " + displayName + "."), true);
			return 1;
		} else {
			ctx.getSource().method_9213(class_2561.method_43470("Failed to teleport to " + displayName + "."));
			return 0;
		}
	}

	private void registerCommands() {
		// Every subcommand requires permission level 2. The requirement on "dimension" also gates
		// all of its child literals, because Brigadier cannot reach a child without passing its
		// parent's requirement. The bare "pridedor" literal has no executes, so a subcommand is
		// always needed.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
			// Subcommands hang directly off "pridedor", except that "dimension" and "watershift"
			// have children of their own. Each executes lambda follows the pattern of resolving
			// the player, calling one action, then reporting and returning 1 or 0.
			dispatcher.register(
					class_2170.method_9247("pridedor")
							.then(class_2170.method_9247("dimension")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										class_3222 player = ctx.getSource().method_9207();
										boolean success = NullDimensionTeleporter.teleportToNullDimension(player);
										if (success) {
											ctx.getSource().method_9226(() -> class_2561.method_43470("Teleported to Null Dimension."), true);
											return 1;
										} else {
											ctx.getSource().method_9213(class_2561.method_43470("Failed to teleport to Null Dimension."));
											return 0;
										}
									})
									.then(class_2170.method_9247("white_void")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.WHITE_VOID_LEVEL_KEY, "White Void")))
									.then(class_2170.method_9247("flesh_pit")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.FLESH_PIT_LEVEL_KEY, "Flesh Pit")))
									.then(class_2170.method_9247("infinite_staircase")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.INFINITE_STAIRCASE_LEVEL_KEY, "Infinite Staircase")))
									.then(class_2170.method_9247("static_zone")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.STATIC_ZONE_LEVEL_KEY, "Static Zone")))
									.then(class_2170.method_9247("upside_down")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.UPSIDE_DOWN_LEVEL_KEY, "Upside Down")))
									.then(class_2170.method_9247("eye_dimension")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.EYE_DIMENSION_LEVEL_KEY, "Eye Dimension")))
									.then(class_2170.method_9247("water_grave")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.WATER_GRAVE_LEVEL_KEY, "Water Grave")))
									.then(class_2170.method_9247("whispering_forest")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.WHISPERING_FOREST_LEVEL_KEY, "Whispering Forest")))
									.then(class_2170.method_9247("glass_labyrinth")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.GLASS_LABYRINTH_LEVEL_KEY, "Glass Labyrinth")))
									.then(class_2170.method_9247("glitched_sky")
											.executes(ctx -> teleportDimensionCommand(ctx, ModDimensions.GLITCHED_SKY_LEVEL_KEY, "Glitched Sky")))
									.then(class_2170.method_9247("nulls_lair")
											.executes(ctx -> {
												class_3222 player = ctx.getSource().method_9207();
												boolean success = LairTeleporter.teleportToLair(player);
												if (success) {
													ctx.getSource().method_9226(() -> class_2561.method_43470("Teleported to Null's Lair."), true);
													return 1;
												} else {
													ctx.getSource().method_9213(class_2561.method_43470("Failed to teleport to Null's Lair."));
													return 0;
												}
											}))
							)
							.then(class_2170.method_9247("griddimension")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										class_3222 player = ctx.getSource().method_9207();
										boolean success = GridDimensionTeleporter.teleportToGridDimension(player);
										if (success) {
											ctx.getSource().method_9226(() -> class_2561.method_43470("Teleported to Grid Dimension."), true);
											return 1;
										} else {
											ctx.getSource().method_9213(class_2561.method_43470("Failed to teleport to Grid Dimension."));
											return 0;
										}
									}))
							.then(class_2170.method_9247("clanbase")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										class_3222 player = ctx.getSource().method_9207();
										// The clan base is generated in the player's current level
										// at the player's block position. Whether it fits or
										// overlaps existing terrain is up to the generator's
										// return value.
										boolean success = ClanBaseGenerator.generateClanBase(player.method_51469(), player.method_24515());
										if (success) {
											ctx.getSource().method_9226(() -> class_2561.method_43470("Generated Clan Base at your location."), true);
											return 1;
										} else {
											ctx.getSource().method_9213(class_2561.method_43470("Failed to generate Clan Base."));
											return 0;
										}
									}))
							.then(class_2170.method_9247("arena")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										class_3222 player = ctx.getSource().method_9207();
										// Builds the arena at the player's position, the same way
										// the clan base does. Failure comes only from the
										// generator returning false.
										boolean success = HeartOfNullArenaGenerator.generateArena(player.method_51469(), player.method_24515());
										if (success) {
											ctx.getSource().method_9226(() -> class_2561.method_43470("Generated Heart of Null Arena."), true);
											return 1;
										} else {
											ctx.getSource().method_9213(class_2561.method_43470("Failed to generate Arena."));
											return 0;
										}
									}))
							.then(class_2170.method_9247("tree")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										class_3222 player = ctx.getSource().method_9207();
										// Builds the inverted tree at the player's position. The
										// feedback text is fixed, and the generator's boolean
										// alone picks the branch.
										boolean success = InvertedTreeGenerator.generate(player.method_51469(), player.method_24515());
										if (success) {
											ctx.getSource().method_9226(() -> class_2561.method_43470("Generated Inverted Tree at your position."), true);
											return 1;
										} else {
											ctx.getSource().method_9213(class_2561.method_43470("Failed to generate Inverted Tree."));
											return 0;
										}
									}))
							.then(class_2170.method_9247("timeglitch")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										class_3222 player = ctx.getSource().method_9207();
										// The glitch is triggered on the server that owns the
										// player's level, so it is not limited to the caller.
										// Nothing is checked afterwards, so the command always
										// returns 1.
										TimeGlitchManager.triggerGlitch(player.method_51469().method_8503());
										ctx.getSource().method_9226(() -> class_2561.method_43470("Triggered Time Glitch event."), true);
										return 1;
									}))
							.then(class_2170.method_9247("watershift")
									.requires(source -> source.method_9259(2))
									.then(class_2170.method_9247("crimson")
											.executes(ctx -> {
												WaterShiftState.setMode(WaterShiftState.Mode.BLOOD_RED);
												// The text in this message is fixed and is not read
												// back from WaterShiftState, so it has to be kept in
												// step with the mode by hand.
												ctx.getSource().method_9226(() -> class_2561.method_43470("Water shift set to BLOOD_RED (0x8A0303)."), true);
												return 1;
											}))
									.then(class_2170.method_9247("black")
											.executes(ctx -> {
												WaterShiftState.setMode(WaterShiftState.Mode.PITCH_BLACK);
												ctx.getSource().method_9226(() -> class_2561.method_43470("Water shift set to PITCH_BLACK (0x050505)."), true);
												return 1;
											}))
									.then(class_2170.method_9247("reset")
											.executes(ctx -> {
												// Reset uses its own method instead of setMode, so
												// whatever reset restores is decided inside
												// WaterShiftState.
												WaterShiftState.reset();
												ctx.getSource().method_9226(() -> class_2561.method_43470("Water shift reset to normal."), true);
												return 1;
											}))
							)
							.then(class_2170.method_9247("skycube")
									.requires(source -> source.method_9259(2))
									.executes(ctx -> {
										// Each run toggles the flag. For example, if
										// isPixelCubeActive returns false, newState is true and
										// the message ends with "true". The value is kept in a
										// local variable so that the feedback lambda captures the
										// state that was just set and does not read it again.
										boolean newState = !TimeGlitchManager.isPixelCubeActive();
										TimeGlitchManager.setPixelCubeActive(newState);
										ctx.getSource().method_9226(() -> class_2561.method_43470("Dark Sky Pixel Cube active: " + newState), true);
										return 1;
									}))
			);
		});
	}
}
