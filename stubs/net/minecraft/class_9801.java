// Stand-in for Minecraft's BuiltBuffer (class_9801): the vertices of a finished buffer.
package net.minecraft;

import java.util.List;
import standin.ClientFrame;

public class class_9801 {
    private final class_293.class_5596 drawMode;
    private final class_293 format;
    private final List<ClientFrame.Vertex> vertices;

    public class_9801(class_293.class_5596 drawMode, class_293 format, List<ClientFrame.Vertex> vertices) {
        this.drawMode = drawMode;
        this.format = format;
        this.vertices = vertices;
    }

    public class_293.class_5596 drawMode() {
        return drawMode;
    }

    public class_293 format() {
        return format;
    }

    public List<ClientFrame.Vertex> vertices() {
        return vertices;
    }
}
