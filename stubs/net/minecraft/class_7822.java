// Stand-in for Minecraft's PublicPlayerSession (class_7822): only the serialized form's type.
package net.minecraft;

public record class_7822() {
    public record class_7823() {
    }
}
