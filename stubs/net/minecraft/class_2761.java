// Stand-in for Minecraft's WorldTimeUpdateS2CPacket (class_2761).
package net.minecraft;

public class class_2761 implements class_2596<Object> {
    private final long time;
    private final long timeOfDay;
    private final boolean doDaylightCycle;

    public class_2761(long time, long timeOfDay, boolean doDaylightCycle) {
        this.time = time;
        this.timeOfDay = timeOfDay;
        this.doDaylightCycle = doDaylightCycle;
    }

    public long timeOfDay() {
        return timeOfDay;
    }

    @Override
    public String toString() {
        return "Time time=" + time + " timeOfDay=" + timeOfDay + " daylightCycle=" + doDaylightCycle;
    }
}
