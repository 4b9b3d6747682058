// Stand-in for Minecraft's BuiltBuffer (class_9801): the vertices of a finished buffer.
package net.minecraft;

import java.util.List;
import standin.ClientFrame;

public class class_9801 {
    private final List<ClientFrame.Vertex> vertices;

    public class_9801(List<ClientFrame.Vertex> vertices) {
        this.vertices = vertices;
    }

    public List<ClientFrame.Vertex> vertices() {
        return vertices;
    }
}
