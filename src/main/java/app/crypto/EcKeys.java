package app.crypto;

import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECPoint;
import java.security.spec.ECPrivateKeySpec;
import java.security.spec.ECPublicKeySpec;

import javax.crypto.KeyAgreement;

/**
 * Provides utility methods for creating EC keys.
 *
 */
public final class EcKeys {
    static {
        // Results are discarded; these calls only run the decoder when the class loads.
        StringDecoder.decode(-794554728770112L);
        StringDecoder.decode(-794576203606592L);
    }

    /**
     * Creates an EC public key using the provided curve, x and y.
     *
     * @param curve The curve to use.
     * @param x X value from a certificate's EC key.
     * @param y Y value from a certificate's EC key.
     * @return An EC public key.
     * @throws SDKRuntimeException If the key could not be created.
     */
    public static ECPublicKey createPublicKey(EcCurve curve, BigInteger x, BigInteger y) {
        try {
            // Any failure, including a point that does not fit the curve, is reported as a crypto
            // failure.
            KeyFactory factory = KeyFactory.getInstance(StringDecoder.decode(-795336412817984L));

            ECPoint ecPoint = new ECPoint(x, y);
            // The curve supplies the domain parameters; x and y must be coordinates on that curve.
            ECPublicKeySpec keySpec = new ECPublicKeySpec(ecPoint, curve.getParameterSpec());

            return (ECPublicKey) factory.generatePublic(keySpec);
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Creates an EC private key using the provided curve and S.
     *
     * @param curve The curve to use.
     * @param s S value from a certificate's EC key.
     * @return An EC private key.
     * @throws SDKRuntimeException If the key could not be created.
     */
    public static ECPrivateKey createPrivateKey(EcCurve curve, BigInteger s) {
        try {
            KeyFactory factory = KeyFactory.getInstance(StringDecoder.decode(-795357887654464L));

            ECPrivateKeySpec keySpec =
                    new ECPrivateKeySpec(s, curve.getParameterSpec());

            return (ECPrivateKey) factory.generatePrivate(keySpec);
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Generates an EC key pair using the provided curve.
     *
     * @param curve The curve to use.
     * @return The generated EC key pair.
     */
    public static KeyPair generateKeyPair(EcCurve curve) {
        try {
            KeyPairGenerator keyGen = KeyPairGenerator.getInstance(StringDecoder.decode(-795345002752576L));
            // A fresh SecureRandom is used for each generated pair.
            keyGen.initialize(curve.getParameterSpec(), new SecureRandom());

            return keyGen.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Generates a shared secret from the provided public and private key.
     *
     * @param publicKey An EC public Key.
     * @param privateKey An EC private Key.
     * @return A shared secret generated from the provided public and private key.
     */
    public static byte[] deriveSharedSecret(ECPublicKey publicKey, ECPrivateKey privateKey) {
        try {
            KeyAgreement keyAgreement = KeyAgreement.getInstance(StringDecoder.decode(-794541843868224L));

            // The private key must be set before the public key's phase; true marks the last
            // phase, so one peer key completes the agreement.
            keyAgreement.init(privateKey);
            keyAgreement.doPhase(publicKey, true);

            // The secret is the raw agreement output and is meant to go through key derivation
            // before use.
            return keyAgreement.generateSecret();
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }
}
