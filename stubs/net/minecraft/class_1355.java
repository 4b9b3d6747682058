// Stand-in for Minecraft's GoalSelector (class_1355): runs goals by priority every tick.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1355 {
    private final List<Entry> goals = new ArrayList<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(new Entry(priority, goal));
        goals.sort((a, b) -> Integer.compare(a.priority, b.priority));
    }

    /** Stops goals that can't continue, starts goals whose controls are free or held by a lower
     *  priority, then ticks the running ones. */
    public void tick() {
        for (Entry e : goals) {
            if (e.running && !e.goal.method_6266()) {
                e.stop();
            }
        }
        for (Entry e : goals) {
            if (e.running || !canTake(e) || !e.goal.method_6264()) {
                continue;
            }
            // Any running goal sharing a control is stopped here; Minecraft first checks that
            // goal's canStop, which this stub's goals lack.
            for (Entry other : goals) {
                if (other.running && !Collections.disjoint(other.goal.controls(), e.goal.controls())) {
                    other.stop();
                }
            }
            e.running = true;
            e.goal.method_6269();
        }
        for (Entry e : goals) {
            if (e.running) {
                e.goal.method_6268();
            }
        }
    }

    private boolean canTake(Entry e) {
        for (Entry other : goals) {
            if (other != e && other.running && other.priority <= e.priority
                    && !Collections.disjoint(other.goal.controls(), e.goal.controls())) {
                return false;
            }
        }
        return true;
    }

    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            running = false;
            goal.method_6270();
        }
    }
}
