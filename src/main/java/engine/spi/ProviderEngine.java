/*
 * A JCA signature engine that buffers the signed data in memory. On verify, it rebuilds a DER
 * ECDSA signature from the raw r and s halves and checks it with a fresh platform SHA256withECDSA
 * instance. Calls must go initVerify, then update any number of times, then verify. Signing and
 * parameter calls throw.
 */
package engine.spi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.InvalidParameterException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.SignatureSpi;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;

/**
 * Signature engine of app.crypto.SecurityProvider: verifies SHA-256 ECDSA signatures given as the
 * raw concatenation r || s (as JWS uses them) by handing them on, DER encoded, to the platform's
 * SHA256withECDSA. Verification only.
 */
public final class ProviderEngine extends SignatureSpi {
    /**
     * Collects every update between initVerify and verify, because the platform Signature is only
     * created at verify time.
     */
    private final ByteArrayOutputStream data = new ByteArrayOutputStream();
    private PublicKey publicKey;

    @Override
    protected void engineInitVerify(PublicKey publicKey) throws InvalidKeyException {
        // The key is not checked here; a key unfit for ECDSA fails at verify, where the platform's
        // InvalidKeyException is rethrown as a SignatureException.
        this.publicKey = publicKey;
        data.reset();
    }

    @Override
    protected void engineInitSign(PrivateKey privateKey) throws InvalidKeyException {
        throw new InvalidKeyException("Signing is not supported");
    }

    @Override
    protected void engineUpdate(byte b) {
        data.write(b);
    }

    @Override
    protected void engineUpdate(byte[] b, int off, int len) {
        data.write(b, off, len);
    }

    @Override
    protected byte[] engineSign() throws SignatureException {
        throw new SignatureException("Signing is not supported");
    }

    @Override
    protected boolean engineVerify(byte[] sigBytes) throws SignatureException {
        // Returns false for an empty or odd-length signature, since r and s must be the same
        // length.
        if (sigBytes.length == 0 || sigBytes.length % 2 != 0) {
            return false;
        }
        // A 64-byte signature for a 256-bit curve gives half 32: bytes 0 to 31 are r and bytes 32
        // to 63 are s.
        int half = sigBytes.length / 2;
        ASN1EncodableVector vector = new ASN1EncodableVector();
        // Signum 1 reads the bytes as unsigned, so a first byte of 0x80 or more still gives a
        // positive r; ASN1Integer adds the leading zero that DER needs.
        vector.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(sigBytes, 0, half))));
        vector.add(new ASN1Integer(new BigInteger(1, Arrays.copyOfRange(sigBytes, half, sigBytes.length))));
        try {
            // A new instance per call, so no platform Signature state is shared between
            // verifications.
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(publicKey);
            signature.update(data.toByteArray());
            // Clears the buffer once it has been handed over, so the next verification starts
            // empty.
            data.reset();
            // Encodes SEQUENCE { r, s }, the DER form that the platform SHA256withECDSA expects.
            return signature.verify(new DERSequence(vector).getEncoded());
        } catch (GeneralSecurityException | IOException e) {
            throw new SignatureException(e);
        }
    }

    @Override
    @Deprecated
    protected void engineSetParameter(String param, Object value) {
        throw new InvalidParameterException(param);
    }

    @Override
    @Deprecated
    protected Object engineGetParameter(String param) {
        throw new InvalidParameterException(param);
    }
}
