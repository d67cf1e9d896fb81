package app.crypto;

import atd.strings.StringDecoder;

import engine.spi.ProviderEngine;

import java.security.Provider;
import java.util.Locale;

/**
 * A implementation of java.security.Provider that knows about the Java crypto engine classes used by the SDK.
 *
 */
public final class SecurityProvider extends Provider {
    static {
        StringDecoder.decode(-797264853133888L);
    }

    public static final SecurityProvider INSTANCE;
    private static final String VERSION;

    static {
        INSTANCE = new SecurityProvider();
        // The version string is formatted with a fixed locale so the decimal separator does not
        // depend on the device.
        VERSION = String.format(Locale.US, StringDecoder.decode(-797282033003072L), 1.0);
    }

    private SecurityProvider() {
        super(StringDecoder.decode(-797402292087360L), 1.0, VERSION);
        // Registers ProviderEngine as the implementation for one service entry of this provider.
        put(StringDecoder.decode(-797419471956544L), ProviderEngine.class.getName());
    }
}
