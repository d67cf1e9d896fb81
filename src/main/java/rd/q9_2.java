/*
 * Shares one Flags object through two static fields and three accessors that all return the same
 * instance. Every read yields zero: v as a primitive long, g and read as a boxed Long.
 */
package rd;

/**
 * Measurement flag values (minified name). No remote configuration reaches the app, so every flag
 * keeps its default.
 */
public final class q9_2 {
    public static final q9_2 b = new q9_2();
    /** The same holder under the name the config value provider reads. */
    public static final q9_2 instance = b;

    private final Flags flags = new Flags();

    public Flags e() {
        return flags;
    }

    public Flags flags() {
        return flags;
    }

    public Flags active() {
        return flags;
    }

    public static final class Flags {
        public long v() {
            return 0L;
        }

        public Object g() {
            // Boxed as Long rather than Integer, so callers casting the Object to Long get 0.
            return 0L;
        }

        public Object read() {
            return g();
        }
    }
}
