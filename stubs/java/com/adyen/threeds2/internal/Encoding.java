// Stand-in for com.adyen.threeds2.internal.Encoding (not in adyen-3ds2 2.2.8): the SDK's text charset.
package com.adyen.threeds2.internal;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Encoding {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private Encoding() {
    }
}
