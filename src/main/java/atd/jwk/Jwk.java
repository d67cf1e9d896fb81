/*
 * A base JWK that holds only a key ID. fromJson picks RsaJwk, EcJwk or SymmetricJwk by the type
 * member and throws a crypto-failure error for any other type.
 */
package atd.jwk;

import atd.errors.ErrorCode;
import atd.strings.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Jwk {

    private final String kid;

    public Jwk(String kid, String expectedKty) {
        this.kid = kid;
    }

    public Jwk(JSONObject json) throws JSONException {
        // The ID is optional: optString gives an empty string when it is missing. The type member
        // below must be present, or getString throws.
        kid = json.optString(StringDecoder.decode(-798201156004416L));
        json.getString(StringDecoder.decode(-798218335873600L));
    }

    public static Jwk fromJson(JSONObject json) throws JSONException {
        String kty = json.getString(StringDecoder.decode(-798128141560384L));
        if (StringDecoder.decode(-798145321429568L).equals(kty)) {
            return new RsaJwk(json);
        } else if (StringDecoder.decode(-798162501298752L).equals(kty)) {
            return new EcJwk(json);
        } else if (StringDecoder.decode(-798183976135232L).equals(kty)) {
            return new SymmetricJwk(json);
        } else {
            throw ErrorCode.CRYPTO_FAILURE.newException();
        }
    }

    /** Returns the key ID. */
    public String getKid() {
        return kid;
    }

    /**
     * Throws a crypto-failure error unless jwk is an instance of clazz or one of its subclasses. A
     * null jwk always fails.
     */
    public static void checkType(Jwk jwk, Class<? extends Jwk> clazz) {
        if (!clazz.isInstance(jwk)) {
            throw ErrorCode.CRYPTO_FAILURE.newException();
        }
    }
}
