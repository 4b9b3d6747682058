// Stand-in for Minecraft's SoundCategory (class_3419): the categories used here; prints its lower-case name.
package net.minecraft;

public enum class_3419 {
    field_15251("hostile"),
    field_15254("neutral"),
    field_15256("ambient"),
    field_15252("weather"),
    field_15245("blocks"),
    field_15248("players");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
