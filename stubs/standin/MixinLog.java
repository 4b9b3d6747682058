// Stand-in for Fabric Loader's Mixin logger: drops everything below WARN, prints WARN and above to stderr.
package standin;

import java.util.concurrent.atomic.AtomicInteger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;

public class MixinLog extends LoggerAdapterAbstract {
    private static final AtomicInteger errors = new AtomicInteger();

    public MixinLog(String name) {
        super(name);
    }

    // How many ERROR or FATAL messages Mixin has logged so far.
    static int errors() {
        return errors.get();
    }

    private static boolean shown(Level level) {
        return level.ordinal() <= Level.WARN.ordinal();
    }

    @Override
    public String getType() {
        return "standin";
    }

    @Override
    public void catching(Level level, Throwable t) {
        log(level, "Catching " + t, t);
    }

    @Override
    public void log(Level level, String message, Object... params) {
        if (!shown(level)) return;
        FormattedMessage m = new FormattedMessage(message, params);
        print(level, m.getMessage(), m.hasThrowable() ? m.getThrowable() : null);
    }

    @Override
    public void log(Level level, String message, Throwable t) {
        if (shown(level)) print(level, message, t);
    }

    @Override
    public <T extends Throwable> T throwing(T t) {
        // Log4j's throwing logs at ERROR. Here it logs at WARN, so exceptions passed through
        // throwing are never added to errors().
        log(Level.WARN, "Throwing " + t, t);
        return t;
    }

    private void print(Level level, String message, Throwable t) {
        if (level.ordinal() <= Level.ERROR.ordinal()) errors.incrementAndGet();
        synchronized (System.err) {
            System.err.println("[mixin/" + level + "] (" + getId() + ") " + message);
            if (t != null) t.printStackTrace(System.err);
        }
    }
}
