/*
 * Keeps one process-wide water mode with a tick countdown that drops it back to NONE. Each Mode
 * carries a water RGB color, fog RGB components and a fog end distance. triggerShift sets the mode
 * and arms the countdown, tick must be called once per tick to run it down, and reset clears both.
 */
package com.pridedor.water;

public class WaterShiftState {
	public static final int COLOR_CRIMSON = 0x8A0303;
	public static final int COLOR_VOID_BLACK = 0x050505;

	public enum Mode {
		NONE(0x000000, 1.0f, 1.0f, 1.0f, 96.0f),
		
		BLOOD_RED(COLOR_CRIMSON, 0.65f, 0.02f, 0.02f, 12.0f),
		PITCH_BLACK(COLOR_VOID_BLACK, 0.01f, 0.01f, 0.01f, 8.0f);

		private final int colorRgb;

		private final float fogRed;
		private final float fogGreen;
		private final float fogBlue;
		private final float fogEndDistance;

		Mode(int colorRgb, float fogRed, float fogGreen, float fogBlue, float fogEndDistance) {
			this.colorRgb = colorRgb;
			this.fogRed = fogRed;
			this.fogGreen = fogGreen;
			this.fogBlue = fogBlue;
			this.fogEndDistance = fogEndDistance;
		}

		public int getColorRgb() {
			return colorRgb;
		}

		public float getFogRed() {
			return fogRed;
		}

		public float getFogGreen() {
			return fogGreen;
		}

		public float getFogBlue() {
			return fogBlue;
		}

		public float getFogEndDistance() {
			return fogEndDistance;
		}
	}

	/**
	 * Both static fields are volatile, so a write from one thread is seen by readers on another.
	 */
	private static volatile Mode currentMode = Mode.NONE;

	private static volatile int ticksRemaining = 0;

	public static Mode getMode() {
		return currentMode;
	}

	public static void setMode(Mode mode) {
		currentMode = (mode != null) ? mode : Mode.NONE;
	}

	public static boolean isShiftActive() {
		return currentMode != Mode.NONE;
	}

	public static int getActiveWaterColor() {
		return currentMode.getColorRgb();
	}

	public static void triggerShift(Mode mode, int durationTicks) {
		setMode(mode);
		// Math.max never shortens a running countdown: with 100 ticks left,
		// triggerShift(PITCH_BLACK, 40) switches the mode at once but keeps 100.
		ticksRemaining = Math.max(ticksRemaining, durationTicks);
	}

	public static void tick() {
		// Only a countdown reaching zero here clears the mode. With 0 remaining nothing happens,
		// so a mode set through setMode, or triggered with a duration of 0 or less while idle,
		// stays until reset or setMode.
		if (ticksRemaining > 0) {
			ticksRemaining--;
			if (ticksRemaining == 0) {
				currentMode = Mode.NONE;
			}
		}
	}

	public static void reset() {
		currentMode = Mode.NONE;
		ticksRemaining = 0;
	}

	public static int getTicksRemaining() {
		return ticksRemaining;
	}
}
