/*
 * Parses one message extension object and enforces its limits. The identifier and name must be
 * non-empty and at most 64 characters. The critical flag is required, and a critical extension
 * must have its name in supportedExtensions. The data object must be under 8060 characters when
 * serialized. parseAll builds one instance per array element in order and stops at the first
 * failure.
 */
package app.message;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import atd.exception.ProtocolException;
import atd.protocol.ErrorCode;
import atd.strings.StringDecoder;

class MessageExtension extends JsonMessageParser {
    /**
     * Empty, so contains never matches and every extension marked critical is rejected with
     * MESSAGE_EXTENSION_MISSING.
     */
    private static final Collection<String> supportedExtensions =
            Collections.emptyList();

    private final String identifier;
    private final String name;
    private final boolean critical;
    private final JSONObject data;

    public MessageExtension(final JSONObject data) throws ProtocolException {
        super(data);

        try {
            this.identifier = readString(data, StringDecoder.decode(-97125054343744L));
            // Length counts UTF-16 chars: 64 passes, 65 fails.
            if (identifier.length() > 64) {
                throw new ProtocolException(StringDecoder.decode(-97137939245632L),
                        ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
            }

            this.name = readString(data, StringDecoder.decode(-96429269641792L));
            if (name.length() > 64) {
                throw new ProtocolException(StringDecoder.decode(-96416384739904L), ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
            }

            this.critical = data.getBoolean(StringDecoder.decode(-96257470949952L));
            if (critical) {
                if (!supportedExtensions.contains(name)) {
                    throw new ProtocolException(StringDecoder.decode(-96339075328576L), ErrorCode.MESSAGE_EXTENSION_MISSING);
                }
            }

            this.data = data.getJSONObject(StringDecoder.decode(-96506579053120L));
            // The limit applies to the re-serialized JSON text. For example, a data object whose
            // toString is 8060 characters long is rejected.
            if (this.data.toString().length() > 8059) {
                throw new ProtocolException(StringDecoder.decode(-96519463955008L), ErrorCode.DATA_ELEMENT_INVALID_FORMAT);
            }
        } catch (final JSONException e) {
            throw new ProtocolException(StringDecoder.decode(-95810794351168L), e,
                    ErrorCode.DATA_ELEMENT_MISSING);
        }
    }

    public static List<MessageExtension> parseAll(JSONArray jsonExtensions) throws JSONException,
            ProtocolException {
        final List<MessageExtension> extensions = new ArrayList<>();
        // getJSONObject throws JSONException if an element is not an object. parseAll declares it,
        // so InboundMessage's handler turns it into DATA_ELEMENT_MISSING.
        for (int i = 0; i < jsonExtensions.length(); i++) {
            final JSONObject jsonExtension = jsonExtensions.getJSONObject(i);
            extensions.add(new MessageExtension(jsonExtension));
        }
        return extensions;
    }
}
