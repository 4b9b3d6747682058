// Stand-in for Minecraft's AnimalModel (class_4592): a model split into head and body parts.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_4592<T extends class_1297> extends class_583<T> {
    protected class_4592() {
    }

    protected abstract Iterable<class_630> headParts();

    protected abstract Iterable<class_630> bodyParts();

    @Override
    public List<class_630> parts() {
        List<class_630> parts = new ArrayList<>();
        headParts().forEach(parts::add);
        bodyParts().forEach(parts::add);
        return parts;
    }
}
