// The stand-in host's game-test runner: runs every fabric-gametest entrypoint's game tests on a fresh empty area.
package standin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.class_2338;
import net.minecraft.class_4516;
import net.minecraft.class_6302;

public final class GameTestRunner {
    public record Result(int passed, int failed, List<String> failures) { }

    private static int areas;

    private GameTestRunner() {
    }

    public static Result run() {
        Server server = Server.start();
        int passed = 0;
        List<String> failures = new ArrayList<>();
        for (Object suite : Loader.entrypoints("fabric-gametest", Object.class)) {
            List<Method> tests = new ArrayList<>();
            for (Method m : suite.getClass().getMethods()) {
                if (m.isAnnotationPresent(class_6302.class) && !Modifier.isStatic(m.getModifiers())) tests.add(m);
            }
            tests.sort(Comparator.comparing(Method::getName));
            for (Method m : tests) {
                // Each test gets a new area 1000 blocks further along x; the third test, for
                // example, is centred at 3000 100 1000.
                class_4516 context = new class_4516(server.server().method_30002(), new class_2338(1000 * ++areas, 100, 1000));
                String error = null;
                try {
                    m.invoke(suite, context);
                    // The game's test framework ticks a test until it succeeds or times out. Here
                    // the test gets no ticks between the invoke and this check, so it must finish
                    // inside the call.
                    if (!context.completed()) error = "did not complete";
                } catch (InvocationTargetException e) {
                    error = e.getCause() instanceof class_4516.Failure f ? f.getMessage() : String.valueOf(e.getCause());
                } catch (ReflectiveOperationException e) {
                    error = String.valueOf(e);
                }
                if (error == null) {
                    passed++;
                } else {
                    failures.add(m.getName() + ": " + error);
                    Out.println("FAILED " + m.getName() + ": " + error);
                }
            }
        }
        Out.println(passed + " passed, " + failures.size() + " failed");
        return new Result(passed, failures.size(), failures);
    }
}
