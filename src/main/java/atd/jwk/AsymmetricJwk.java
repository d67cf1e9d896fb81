/*
 * Base for JWKs built from an asymmetric key pair; subclasses supply the request bundle and the
 * private key. Both constructors pass on to Jwk: one takes a kid and the expected key type, the
 * other parsed JSON.
 */
package atd.jwk;

import app.crypto.envelope.EncryptedRequestBundle;
import java.security.PrivateKey;
import org.json.JSONException;
import org.json.JSONObject;

/** A JWK holding a public key (and perhaps its private key) that can open a request. */
public abstract class AsymmetricJwk extends Jwk {
    public AsymmetricJwk(String kid, String expectedKty) {
        super(kid, expectedKty);
    }

    public AsymmetricJwk(JSONObject json) throws JSONException {
        super(json);
    }

    /** Builds the JWE header and content key for requests encrypted to this key. */
    public abstract EncryptedRequestBundle buildRequest() throws JSONException;

    public abstract PrivateKey getPrivateKey();
}
