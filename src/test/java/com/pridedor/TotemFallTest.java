/*
 * Checks that a held totem turns a lethal fall into an upward launch, and that the launch drops a
 * corrupted totem and applies a 300-tick effect. It also checks that a fall that isn't lethal
 * keeps the totem, and that a player without one dies.
 */
package com.pridedor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pridedor.item.ModItems;

import net.minecraft.*;
import org.junit.jupiter.api.Test;
import standin.Out;

class TotemFallTest {
    /**
     * Counts corrupted-totem item entities within one block of the player, where the used totem is
     * expected to drop.
     */
    private static long corruptedTotemsAt(class_3222 p) {
        return p.method_37908().entities().stream().filter(e -> e instanceof class_1542 item
                && item.method_6983().method_7909() == ModItems.CORRUPTED_TOTEM && item.method_5739(p) < 1).count();
    }

    @Test
    void totemTurnsALethalFallIntoALaunch() {
        class_3222 p = Players.at(0, 8000.5, 64, 0.5);
        p.method_6122(class_1268.field_5808, new class_1799(class_1802.field_8288));
        p.fall(40);
        assertTrue(p.method_5805());
        // The player must be saved at exactly 1 health.
        assertEquals(1, p.method_6032());
        assertTrue(p.method_5998(class_1268.field_5808).method_7960());
        assertEquals(1, corruptedTotemsAt(p));
        assertEquals(6.0, p.method_18798().field_1351, 1e-9);
        assertEquals(300, p.getEffect(class_1294.field_5906).duration());
        Out.clear();
        // While the effect lasts, a second 40-block fall must do no damage at all.
        p.fall(40);
        assertEquals(1, p.method_6032());
        assertTrue(Out.lines().contains(p.method_5820() + " took no damage from minecraft:fall"), Out.lines().toString());
        Players.leave(p);
    }

    @Test
    void armorRaisesTheLaunchAndOnlyALethalFallWithATotemIsSaved() {
        class_3222 p = Players.at(0, 8100.5, 64, 0.5);
        p.method_5673(class_1304.field_6169, new class_1799(class_1802.field_8805));
        p.method_5673(class_1304.field_6174, new class_1799(class_1802.field_8058));
        p.method_5673(class_1304.field_6172, new class_1799(class_1802.field_8348));
        p.method_5673(class_1304.field_6166, new class_1799(class_1802.field_8285));
        p.method_6122(class_1268.field_5810, new class_1799(class_1802.field_8288));
        p.fall(10);
        // Health ends at 13, which is not lethal, so the off-hand item must be kept.
        assertEquals(13, p.method_6032());
        assertFalse(p.method_5998(class_1268.field_5810).method_7960());
        p.fall(40);
        assertTrue(p.method_5998(class_1268.field_5810).method_7960());
        // Armour raises the launch: 6 + 0.05·20 + 0.075·8 = 7.6.
        assertEquals(6 + 0.05 * 20 + 0.075 * 8, p.method_18798().field_1351, 1e-9);

        class_3222 q = Players.at(0, 8200.5, 64, 0.5);
        // The same fall without a totem must kill and drop no corrupted totem.
        q.fall(40);
        assertFalse(q.method_5805());
        assertEquals(0, corruptedTotemsAt(q));
        Players.leave(p);
        Players.leave(q);
    }
}
