package measurement;

import java.util.function.Supplier;

/**
 * Where the measurement flag is read: the supplier gives its current value. No remote
 * configuration reaches the app, so it keeps its default (off).
 */
public final class Registry {
    public static final Registry instance = new Registry();

    private final ValueHolder current = new ValueHolder(Boolean.FALSE);

    public final Supplier<ValueHolder> supplier = () -> current;
}
