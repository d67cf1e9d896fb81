package app.verify;

import app.crypto.Certificates;

import app.crypto.signing.SignatureVerifier;
import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import com.adyen.threeds2.exception.SDKRuntimeException;
import java.nio.charset.StandardCharsets;

import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.List;

import util.MultipartHeaders;

/**
 * Represents a base-64 encoded signed message.
 *
 */
public final class SignedMessageVerifier {
    private final CertificateBundle bundle;
    private final EncodedMessage message;
    private final Signature signature;

    static {
        // Result is discarded; the call only forces the decoder to run when the class loads.
        StringDecoder.decode(-797380817250880L);
    }

    private SignedMessageVerifier(CertificateBundle bundle, EncodedMessage message, Signature signature) {
        this.bundle = bundle;
        this.message = message;
        this.signature = signature;
    }

    /**
     * Parses a string containing a base-64 encoded certificate bundle, message and signature.
     *
     * @param message A string containing a base-64 encoded certificate bundle, message and signature.
     * @return a SignedMessageVerifier
     * @throws SDKRuntimeException If an error occurs while parsing the provided data.
     */
    public static SignedMessageVerifier parse(String message) {
        final String SEPARATOR = StringDecoder.decode(-797367932348992L);

        // String.split treats the separator as a regular expression, and trailing empty parts are
        // dropped.
        String[] parts = message.split(SEPARATOR);

        // Exactly three parts are required: bundle, message and signature. Extra or missing
        // separators are rejected here.
        if (parts.length != 3) {
            throw ErrorCode.CRYPTO_FAILURE.create();
        }

        // Each part is decoded as it is built, so a bad part fails parsing before any verification
        // runs.
        CertificateBundle bundle = new CertificateBundle(parts[0]);
        EncodedMessage encodedMessage = new EncodedMessage(parts[1]);
        Signature signature = new Signature(parts[2]);

        return new SignedMessageVerifier(bundle, encodedMessage, signature);
    }

    /**
     * Returns the message that this class represents.
     *
     * @return The message that this class represents.
     */
    public EncodedMessage getMessage() {
        return message;
    }

    /**
     * Verifies this message against a collection of X509Certificates.
     *
     * @param validTrustAnchors A list of X509Certificates (trust anchors)
     * @throws SDKRuntimeException If verification fails.
     */
    public void verifyAny(List<X509Certificate> validTrustAnchors) {
        // Each anchor is tried in order and the first one that verifies wins; failures from
        // earlier anchors are discarded. An empty list always fails.
        for (X509Certificate certificate : validTrustAnchors) {
            try {
                verify(certificate);
                return;
            }
            catch(SDKRuntimeException e){}
        }

        throw ErrorCode.CRYPTO_FAILURE.create();
    }

    /**
     * Verifies this message against the provided X509Certificate.
     *
     * @param validTrustAnchor An X509Certificate.
     * @throws SDKRuntimeException If verification fails.
     */
    public void verify(X509Certificate validTrustAnchor) {
        // The chain must lead to this anchor before the signature is checked; a chain failure
        // throws and skips the signature step.
        Certificates.validateChain(validTrustAnchor, bundle.getCertificates());

        // The signed bytes are rebuilt from the re-encoded bundle and message, so re-encoding must
        // match what the signer encoded.
        byte[] signedData = buildSignedData(bundle.encode(), message.encode());

        SignatureVerifier verifier = bundle.getSigner();
        try {
            // The first certificate in the bundle supplies the public key; an empty bundle list
            // makes get throw.
            if (!verifier.verify(signature.getData(), signedData, bundle.getCertificates().get(0).getPublicKey())) {
                throw ErrorCode.CRYPTO_FAILURE.create();
            }
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Composes data that is used to generate the signature.
     *
     * @param encodedCertificates Base-64 encoded string which contains certificate data.
     * @param encodedMessage Base-64 encoded message.
     * @return The composed data that is used to generate the signature.
     */
    private static byte[] buildSignedData(String encodedCertificates, String encodedMessage) {
        final String SEPARATOR = StringDecoder.decode(-797355047447104L);
        return MultipartHeaders.begin(encodedCertificates)
                .append(SEPARATOR)
                .append(encodedMessage)
                .toString()
                .getBytes(StandardCharsets.UTF_8);
    }
}
