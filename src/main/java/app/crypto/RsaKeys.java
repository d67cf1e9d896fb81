package app.crypto;

import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPrivateKeySpec;
import java.security.spec.RSAPublicKeySpec;

/**
 * Provides utility methods for creating RSA keys.
 *
 */
public final class RsaKeys {
    static {
        // Result is discarded; the call only runs the decoder when the class loads.
        StringDecoder.decode(-791788769831488L);
    }

    /**
     * Exposes an RSA Private key.
     *
     * @param modulus RSA Key N Value
     * @param exponent RSA private exponent
     * @return A new RSAPrivateKey instance
     * @throws SDKRuntimeException If the key could not be created.
     */
    public static RSAPrivateKey createRsaPrivateKey(BigInteger modulus, BigInteger exponent) {
        try {
            // A new factory is looked up on every call.
            KeyFactory factory = KeyFactory.getInstance(StringDecoder.decode(-792579043813952L));
            // Key specs that the factory rejects are reported as crypto failures rather than
            // checked exceptions.
            return (RSAPrivateKey) factory.generatePrivate(new RSAPrivateKeySpec(modulus, exponent));
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Exposes an RSA Public key.
     *
     * @param modulus RSA Key N Value
     * @param exponent RSA Key E Value
     * @return A new RSAPublicKey instance
     * @throws SDKRuntimeException If the key could not be created.
     */
    public static RSAPublicKey createRsaPublicKey(BigInteger modulus, BigInteger exponent) {
        try {
            KeyFactory factory = KeyFactory.getInstance(StringDecoder.decode(-792561863944768L));
            // Modulus and exponent are taken as given; no size or range checks are done here.
            return (RSAPublicKey) factory.generatePublic(new RSAPublicKeySpec(modulus, exponent));
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }
}
