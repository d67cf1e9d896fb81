/*
 * A symmetric key in JWK form holding raw bytes, built either from given bytes or from a base64
 * member of a JSON object.
 */
package atd.jwk;

import atd.encoding.Base64Codec;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public final class SymmetricJwk extends Jwk {

    private final byte[] keyBytes;

    static {
        StringDecoder.decode(-797316392741440L);
    }

    /** Constructs a new SymmetricJwk with the specified raw key bytes. */
    public SymmetricJwk(String kid, byte[] keyBytes) {
        super(kid, StringDecoder.decode(-797299212872256L));
        // The array is copied on the way in and again in getKeyBytes, so callers can't change the
        // stored key through these arrays. The JSON constructor stores its decoded array directly.
        this.keyBytes = keyBytes.clone();
    }

    public SymmetricJwk(JSONObject json) throws JSONException {
        super(json);
        Base64Codec codec = Base64Codec.getInstance();
        keyBytes = codec.decode(json.getString(StringDecoder.decode(-798098076789312L)));
    }

    public byte[] getKeyBytes() {
        return keyBytes.clone();
    }
}
