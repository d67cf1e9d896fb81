/*
 * An RSA key in JWK form, parsed from base64 big-integer members, the last of which is optional.
 * buildRequest builds an RSA-OAEP request message with the default content algorithm. It then lets
 * that message's key-management step produce the key ciphertext against this key, and returns the
 * message, the ciphertext and this key as a bundle.
 */
package atd.jwk;

import app.crypto2.JweAlgorithms;
import app.crypto2.JweCiphertext;
import app.crypto.keywrap.JweSuite;
import app.crypto.envelope.EncryptedRequestBundle;
import app.crypto.envelope.RequestMessage;
import app.crypto.BigIntegers;
import app.crypto.RsaKeys;
import atd.encoding.Base64Codec;
import atd.strings.StringDecoder;

import java.math.BigInteger;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

/** An RSA JWK. */
public final class RsaJwk extends AsymmetricJwk {

    private final RSAPublicKey publicKey;
    private final RSAPrivateKey privateKey;

    static {
        StringDecoder.decode(-798080896920128L);
    }

    public RsaJwk(JSONObject json) throws JSONException {
        super(json);
        Base64Codec codec = Base64Codec.getInstance();
        BigInteger n = BigIntegers.toBigInteger(codec.decode(json.getString(StringDecoder.decode(-797977817705024L))));
        BigInteger e = BigIntegers.toBigInteger(codec.decode(json.getString(StringDecoder.decode(-798003587508800L))));
        // When the optional member is missing, privateKey is null and only the public key is
        // built. Otherwise the private key reuses n together with d.
        BigInteger d = json.has(StringDecoder.decode(-797994997574208L))
                ? BigIntegers.toBigInteger(codec.decode(json.getString(StringDecoder.decode(-798020767377984L))))
                : null;

        publicKey = RsaKeys.createRsaPublicKey(n, e);
        privateKey = d != null ? RsaKeys.createRsaPrivateKey(n, d) : null;
    }

    @Override
    public EncryptedRequestBundle buildRequest() throws JSONException {
        JSONObject extraParams = new JSONObject();
        String kid = getKid();
        // The ID header member is set only for a non-null, non-empty ID.
        if (kid != null && !kid.isEmpty()) {
            extraParams.put(StringDecoder.decode(-798063717050944L), kid);
        }
        RequestMessage requestMessage = new RequestMessage(JweSuite.RSA_OAEP, JweAlgorithms.DEFAULT_SPEC, extraParams);
        // Unlike EcJwk, no ephemeral key is made here. The key management chosen by RSA_OAEP
        // derives the ciphertext from the message and this key, and this key itself goes into the
        // bundle.
        JweCiphertext ciphertext = requestMessage.getKeyManagement().deriveKey(requestMessage, this);
        return new EncryptedRequestBundle(requestMessage, ciphertext, this);
    }

    @Override
    public RSAPrivateKey getPrivateKey() {
        return privateKey;
    }

    public RSAPublicKey getPublicKey() {
        return publicKey;
    }
}
