/*
 * An elliptic-curve key in JWK form, built either by generating a fresh key pair on a given curve
 * or by parsing coordinates and an optional private scalar from JSON. buildRequest creates a new
 * P-256 ephemeral key and puts its public part in the extra header parameters. It then derives a
 * content key from the ephemeral private key and this key's public key. Finally it packages the
 * message, the direct-key ciphertext and that content key into a bundle. toPublicJwk writes only
 * public material.
 */
package atd.jwk;

import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.JweAlgorithms;
import app.crypto2.JweCiphertext;
import app.crypto.keywrap.JweSuite;
import app.crypto.envelope.EncryptedRequestBundle;
import app.crypto.envelope.RequestMessage;
import app.crypto.BigIntegers;
import app.crypto.EcCurve;
import app.crypto.EcKeys;
import app.crypto.KeyDerivation;
import atd.encoding.Base64Codec;
import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import java.math.BigInteger;
import java.security.KeyPair;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;

import org.json.JSONException;
import org.json.JSONObject;

/** An Elliptic Curve JWK. */
public final class EcJwk extends AsymmetricJwk {

    private final EcCurve curve;
    private final ECPublicKey publicKey;
    private final ECPrivateKey privateKey;

    static {
        StringDecoder.decode(-798141026462272L);
    }

    /** Generates a key pair and constructs a new EcJwk. */
    public EcJwk(String kid, EcCurve curve) {
        // Keys generated here carry both the public and the private half.
        super(kid, StringDecoder.decode(-797960637835840L));
        this.curve = curve;
        KeyPair keyPair = EcKeys.generateKeyPair(curve);
        this.publicKey = (ECPublicKey) keyPair.getPublic();
        this.privateKey = (ECPrivateKey) keyPair.getPrivate();
    }

    public EcJwk(JSONObject json) throws JSONException {
        super(json);
        Base64Codec codec = Base64Codec.getInstance();
        BigInteger x = BigIntegers.toBigInteger(codec.decode(json.getString(StringDecoder.decode(-797707234765376L))));
        BigInteger y = BigIntegers.toBigInteger(codec.decode(json.getString(StringDecoder.decode(-797698644830784L))));
        // The private scalar is optional. When its member is absent, privateKey is null and the
        // key is public-only.
        BigInteger d = json.has(StringDecoder.decode(-797724414634560L))
                ? BigIntegers.toBigInteger(codec.decode(json.getString(StringDecoder.decode(-797715824699968L))))
                : null;

        // The curve is resolved from its name first, because both createPublicKey and
        // createPrivateKey need it.
        curve = EcCurve.fromName(json.getString(StringDecoder.decode(-797741594503744L)));
        publicKey = EcKeys.createPublicKey(curve, x, y);
        privateKey = d != null ? EcKeys.createPrivateKey(curve, d) : null;
    }

    @Override
    public EncryptedRequestBundle buildRequest() throws JSONException {
        // A fresh ephemeral key is made for every request, always on P-256 whatever this key's
        // curve, and it takes this key's ID.
        EcJwk ephemeralKey = new EcJwk(getKid(), EcCurve.P256);
        // The ephemeral public key is sent in the header.
        JSONObject extraHeaderParams = new JSONObject();
        String kid = ephemeralKey.getKid();
        // The ID member goes into the header only when the ID is non-null and non-empty.
        if (kid != null && !kid.isEmpty()) {
            extraHeaderParams.put(StringDecoder.decode(-797831788816960L), kid);
        }
        extraHeaderParams.put(StringDecoder.decode(-798123846593088L), ephemeralKey.toPublicJwk());
        ContentEncryptionAlgorithm contentEncryptionAlgorithm = JweAlgorithms.DEFAULT_SPEC;
        RequestMessage requestMessage = new RequestMessage(JweSuite.ECDH_ES, contentEncryptionAlgorithm, extraHeaderParams);
        // ECDH between the ephemeral private key and this key's public key. The algorithm and
        // party-U arguments are null, and this key's ID is passed as party-V.
        byte[] cek =
                ephemeralKey.deriveKey(
                        null,
                        null,
                        getKid(),
                        getPublicKey());

        // The same derived bytes become the symmetric key in the bundle and are also handed to the
        // DIRECT suite with the content algorithm to form the key ciphertext.
        SymmetricJwk symmetricKey = new SymmetricJwk(getKid(), cek);
        JweCiphertext ciphertext = JweSuite.DIRECT.extractKey(contentEncryptionAlgorithm, cek);
        return new EncryptedRequestBundle(requestMessage, ciphertext, symmetricKey);
    }

    @Override
    public ECPrivateKey getPrivateKey() {
        return privateKey;
    }

    public ECPublicKey getPublicKey() {
        return publicKey;
    }

    /**
     * Returns a new JSONObject containing the public key material of this key.
     */
    public JSONObject toPublicJwk() {
        // Writes the type constant, the curve name and the two affine coordinates. The private
        // scalar is never included.
        ECPoint publicPoint = publicKey.getW();
        Base64Codec codec = Base64Codec.getInstance();
        String base64X = codec.encode(BigIntegers.toUnsignedBytes(publicPoint.getAffineX()));
        String base64Y = codec.encode(BigIntegers.toUnsignedBytes(publicPoint.getAffineY()));

        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(-797758774372928L), StringDecoder.decode(-797775954242112L));
            json.put(StringDecoder.decode(-797797429078592L), curve.getName());
            json.put(StringDecoder.decode(-797814608947776L), base64X);
            json.put(StringDecoder.decode(-797806019013184L), base64Y);
        } catch (JSONException e) {
            // The checked JSONException becomes a crypto-failure error, so callers need no throws
            // clause.
            throw ErrorCode.CRYPTO_FAILURE.wrap(e);
        }

        return json;
    }

    /**
     * Computes the ECDH shared secret with this key's private key, then requests a derived key as
     * long in bits as the secret. A 32-byte P-256 secret asks for 256 bits.
     */
    public byte[] deriveKey(
            String encryptionAlgorithm, String partyUInfo, String partyVInfo, ECPublicKey receiverPublicKey) {
        byte[] z = EcKeys.deriveSharedSecret(receiverPublicKey, privateKey);
        return KeyDerivation.deriveKey(z, z.length * 8, encryptionAlgorithm, partyUInfo, partyVInfo);
    }
}
