// Stand-in for Minecraft's LivingEntity (class_1309): health and death, effects, equipment, attributes.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import standin.Out;

public abstract class class_1309 extends class_1297 {
    public float field_6259;
    private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
    private final Map<class_6880<class_1291>, class_1293> effects = new LinkedHashMap<>();
    private float health = -1;
    private boolean dead;
    private boolean sleeping;

    protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
    }

    public double method_45325(class_6880<class_1320> attribute) {
        double value = getType().defaultAttributes().base(attribute) + method_6047().method_7909().modifiers().total(attribute);
        if (attribute == class_5134.field_23725) {
            for (class_1799 stack : method_5661()) {
                if (stack.method_7909() instanceof class_1738 armor) {
                    value += armor.method_26353();
                }
            }
        }
        return value;
    }

    public float method_6063() {
        return (float) method_45325(class_5134.field_23716);
    }

    public float method_6032() {
        if (health < 0) {
            health = method_6063();
        }
        return health;
    }

    public void method_6033(float health) {
        this.health = Math.max(0, Math.min(method_6063(), health));
    }

    public boolean method_29504() {
        return dead || method_6032() <= 0;
    }

    public boolean method_5805() {
        return !method_31481() && !method_29504();
    }

    /** The damage path: ALLOW_DAMAGE, health, then ALLOW_DEATH and death. */
    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_37908().method_8608() || method_29504()) {
            return false;
        }
        if (!ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
            Out.println(method_5820() + " took no damage from " + source.type().id());
            return false;
        }
        // The amount comes off health as given; Minecraft first reduces it by armor and effects
        // and ignores hits during invulnerability frames.
        method_6033(method_6032() - amount);
        Out.println(method_5820() + " hurt by " + source.type().id() + " for " + amount + ", health " + method_6032());
        class_3414 hurt = method_6011(source);
        if (hurt != null) {
            method_5783(hurt, 1.0f, 1.0f);
        }
        if (method_6032() <= 0) {
            if (ServerLivingEntityEvents.ALLOW_DEATH.invoker().allowDeath(this, source, amount)) {
                dead = true;
                Out.println(method_5820() + " died");
                class_3414 death = method_6002();
                if (death != null) {
                    method_5783(death, 1.0f, 1.0f);
                }
                onDeath();
            } else if (method_6032() <= 0) {
                method_6033(1);
            }
        }
        return true;
    }

    protected void onDeath() {
        // Removes the entity at once, whereas Minecraft keeps a dead living entity for its death
        // animation and drops its loot.
        method_31472();
    }

    /** Lands after a fall of the given distance: damage for every block beyond three. */
    public void fall(float distance) {
        field_6017 = distance;
        // Minecraft's reductions such as jump boost don't apply here, so a fall of 5.5 always
        // gives ceil(2.5) = 3 damage.
        int damage = (int) Math.ceil(field_6017 - 3.0f);
        field_6017 = 0;
        if (damage > 0) {
            method_5643(method_48923().method_48827(), damage);
        }
    }

    /** Adds the effect unless the current one is stronger, or as strong and not shorter. */
    public boolean method_6092(class_1293 effect) {
        class_1293 current = effects.get(effect.effect());
        if (current != null && (effect.amplifier() < current.amplifier()
                || effect.amplifier() == current.amplifier() && effect.duration() <= current.duration())) {
            return false;
        }
        effects.put(effect.effect(), effect);
        return true;
    }

    public boolean method_6059(class_6880<class_1291> effect) {
        return effects.containsKey(effect);
    }

    public class_1293 getEffect(class_6880<class_1291> effect) {
        return effects.get(effect);
    }

    public List<class_1293> effects() {
        return new ArrayList<>(effects.values());
    }

    private static class_1304 handSlot(class_1268 hand) {
        int n = hand == class_1268.field_5808 ? 0 : 1;
        for (class_1304 slot : class_1304.values()) {
            if (!slot.method_46643() && n-- == 0) {
                return slot;
            }
        }
        throw new IllegalStateException("no hand slot");
    }

    public class_1799 method_6118(class_1304 slot) {
        return equipment.getOrDefault(slot, class_1799.field_8037);
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        equipment.put(slot, stack);
    }

    public class_1799 method_5998(class_1268 hand) {
        return method_6118(handSlot(hand));
    }

    public void method_6122(class_1268 hand, class_1799 stack) {
        method_5673(handSlot(hand), stack);
    }

    public class_1799 method_6047() {
        return method_5998(class_1268.field_5808);
    }

    public Iterable<class_1799> method_5661() {
        List<class_1799> armor = new ArrayList<>();
        for (class_1304 slot : class_1304.values()) {
            if (slot.method_46643()) {
                armor.add(method_6118(slot));
            }
        }
        return armor;
    }

    public int method_6096() {
        int armor = 0;
        for (class_1799 stack : method_5661()) {
            if (stack.method_7909() instanceof class_1738 piece) {
                armor += piece.method_7687();
            }
        }
        return armor;
    }

    public boolean method_6113() {
        return sleeping;
    }

    public void setSleeping(boolean sleeping) {
        this.sleeping = sleeping;
    }

    protected void method_6087(class_1297 entity) {
    }

    protected class_3414 method_6011(class_1282 source) {
        return null;
    }

    protected class_3414 method_6002() {
        return null;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        effects.values().removeIf(effect -> !effect.tick());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
    }

    @Override
    public void method_5652(class_2487 nbt) {
        // Health is saved as a whole number here, so 7.5 is written as 7; Minecraft saves it as a
        // float.
        nbt.method_10569("Health", (int) method_6032());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        if (nbt.method_10545("Health")) {
            method_6033(nbt.method_10550("Health"));
        }
    }
}
