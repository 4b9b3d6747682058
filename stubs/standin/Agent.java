// Stand-in for Fabric Loader's start: a Java agent that finds the mods and applies their mixins with Mixin.
package standin;

import java.io.File;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.jar.JarFile;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Agent {
    private static final String[] SKIPPED = {"java.", "jdk.", "sun.", "com.sun.", "org.spongepowered.",
        "org.objectweb.", "com.google.", "org.slf4j.", "org.joml.", "org.junit.", "org.apache.",
        "org.opentest4j.", "standin."};
    private static boolean started;

    private Agent() {
    }

    public static void premain(String args, Instrumentation inst) {
        start(inst);
    }

    public static void agentmain(String args, Instrumentation inst) {
        start(inst);
    }

    private static synchronized void start(Instrumentation inst) {
        if (started) return;
        started = true;
        try {
            File[] jars = new File("mods").listFiles((dir, name) -> name.endsWith(".jar"));
            if (jars != null) {
                Arrays.sort(jars);
                // Mod jars are put on the system class loader's path and mixins are applied
                // through a Java agent, where Fabric Loader runs the game in its own Knot class
                // loader; here only classes of the system class loader, outside the skipped
                // package prefixes, get transformed.
                for (File jar : jars) inst.appendToSystemClassLoaderSearch(new JarFile(jar));
            }
            Loader.init();
            // The Mixin jar also lists LaunchWrapper's and ModLauncher's services, whose classes are absent.
            System.setProperty("mixin.service", MixinHost.class.getName());
            if (System.getProperty("mixin.debug.strict.targets") == null) {
                System.setProperty("mixin.debug.strict.targets", "true");
            }
            MixinBootstrap.init();
            Mixins.registerErrorHandlerClass(MixinErrors.class.getName());
            for (String config : Loader.mixinConfigs()) Mixins.addConfiguration(config);
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, Phase.INIT);
            gotoPhase.invoke(null, Phase.DEFAULT);
            if (MixinHost.factory == null) throw new IllegalStateException("Mixin offered no transformer factory");
            IMixinTransformer transformer = MixinHost.factory.createTransformer();
            inst.addTransformer(new Patcher(transformer));
            // Select and prepare every config now, then load every target so that each mixin is applied at start.
            MixinEnvironment env = MixinEnvironment.getCurrentEnvironment();
            transformer.couldTransformClass(env, Agent.class.getName());
            // Here every mixin target is loaded and checked at start, so a broken mixin fails
            // before the game runs, while Fabric Loader by default applies mixins lazily as each
            // target class loads.
            env.audit();
            if (MixinLog.errors() > 0) throw new IllegalStateException("Mixin reported " + MixinLog.errors() + " error(s)");
        } catch (Throwable t) {
            fail("loading the mods failed", t);
        }
    }

    static void fail(String what, Throwable t) {
        synchronized (System.err) {
            System.err.println("[standin] " + what + ": " + t);
            t.printStackTrace(System.err);
            System.err.flush();
        }
        Runtime.getRuntime().halt(1);
    }

    private record Patcher(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String internalName, Class<?> redefined,
                                ProtectionDomain domain, byte[] bytes) {
            if (internalName == null || redefined != null || loader != ClassLoader.getSystemClassLoader()) return null;
            String name = internalName.replace('/', '.');
            for (String prefix : SKIPPED) if (name.startsWith(prefix)) return null;
            try {
                if (MixinHost.invalid.contains(name)) {
                    throw new IllegalStateException(name + " is a mixin class and can't be referenced directly");
                }
                MixinHost.loaded.add(name);
                byte[] out = transformer.transformClassBytes(name, name, bytes);
                return out == bytes ? null : out;
            } catch (Throwable t) {
                fail("applying mixins to " + name + " failed", t);
                return null;
            }
        }
    }
}
