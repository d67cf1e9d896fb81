/*
 * Parses a JSON handshake message. Construction reads two nested key objects through Jwk.fromJson
 * and one string, and keeps the first key and the string.
 */
package atd.acs;

import atd.jwk.Jwk;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcsHandshake {

    private final Jwk ephemeralKey;
    private final String transactionId;

    public AcsHandshake(JSONObject json) throws JSONException {
        ephemeralKey = Jwk.fromJson(json.getJSONObject(StringDecoder.decode(-86765593225792L)));
        // If this member is missing or has an unsupported key type, it throws here and
        // construction fails.
        Jwk.fromJson(json.getJSONObject(StringDecoder.decode(-86838607669824L)));
        transactionId = json.getString(StringDecoder.decode(-86636744206912L));
    }

    public Jwk getEphemeralKey() {
        return ephemeralKey;
    }

    public String getTransactionId() {
        return transactionId;
    }
}
