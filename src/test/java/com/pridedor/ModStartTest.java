package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.pridedor.time.TimeGlitchManager;

import net.minecraft.class_2378;
import net.minecraft.class_3222;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class ModStartTest {
    private static long ours(class_2378<?> registry) {
        return registry.ids().stream().filter(id -> id.method_12836().equals("pridedor")).count();
    }

    @Test
    void initializerFillsTheRegistries() {
        Host.server();
        assertEquals(1, ours(class_7923.field_41175));
        assertEquals(4, ours(class_7923.field_41178));
        assertEquals(3, ours(class_7923.field_41177));
        assertEquals(4, ours(class_7923.field_41172));
        assertEquals(1, ours(class_7923.field_41144));
        assertEquals(1, ours(class_7923.field_48976));
    }

    @Test
    void skycubeFlipsForAnOpAndIsRefusedBelowLevelTwo() {
        TimeGlitchManager.setPixelCubeActive(false);
        class_3222 op = Host.join(2);
        List<String> out = Host.command(op, "pridedor skycube");
        assertTrue(TimeGlitchManager.isPixelCubeActive());
        assertTrue(out.contains("[to " + op.method_5820() + "] Dark Sky Pixel Cube active: true"), out.toString());

        class_3222 guest = Host.join(0);
        Host.command(guest, "pridedor skycube");
        assertTrue(TimeGlitchManager.isPixelCubeActive());
        TimeGlitchManager.setPixelCubeActive(false);
    }
}
