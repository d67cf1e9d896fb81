package app.crypto;

import android.os.Build;

import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import java.nio.charset.StandardCharsets;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.CertPathValidator;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.PKIXParameters;
import java.security.cert.PKIXRevocationChecker;
import java.security.cert.X509Certificate;
import java.util.EnumSet;
import java.util.List;

/**
 * Provides utility methods for parsing and validating X509 certificates.
 *
 */
public final class Certificates {
    static {
        // Result is discarded; the call only runs the decoder when the class loads.
        StringDecoder.decode(-791269078788672L);
    }

    private static final CertificateFactory certificateFactory;

    static {
        try {
            // A factory that cannot be created fails class loading, so every method here depends
            // on it.
            certificateFactory = CertificateFactory.getInstance(StringDecoder.decode(-791230424083008L));
        } catch (CertificateException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Generates an X509 certificate from its base-64 encoded binary format.
     *
     * @param encodedCertificate The base-64 encoded binary format.
     * @return An X509 certificate.
     */
    public static X509Certificate parseCertificate(String encodedCertificate) throws CertificateException {
        // The base-64 text is wrapped by a format string before parsing, so callers pass the bare
        // encoded body.
        byte[] bytes = String.format(StringDecoder.decode(-791805949700672L), encodedCertificate).getBytes(StandardCharsets.UTF_8);

        return readCertificate(new ByteArrayInputStream(bytes));
    }

    /**
     * Validates the provided certificate chain. Throws SDKRuntimeException on error.
     *
     * @param trustAnchor The trusted root X509 certificate.
     * @param chain The chained X509 certificates.
     */
    public static void validateChain(X509Certificate trustAnchor, List<X509Certificate> chain) {
        try {
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            // Loading with null creates an empty in-memory store that holds only this one anchor.
            keyStore.load(null, null);
            keyStore.setCertificateEntry(StringDecoder.decode(-792076532640320L), trustAnchor);

            // The single anchor is the only trusted root for this validation.
            PKIXParameters params = new PKIXParameters(keyStore);

            CertPathValidator validator = CertPathValidator.getInstance(StringDecoder.decode(-792089417542208L));

            // Enable revocation checks when possible.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The revocation checker API exists only from API level 24, so older platforms
                // skip revocation.
                PKIXRevocationChecker revocationChecker = (PKIXRevocationChecker) validator.getRevocationChecker();

                // Mark revocation check as a "soft" failure as to not make OCSP a hard requirement.
                if (revocationChecker.getOcspResponder() != null ||
                    Security.getProperty(StringDecoder.decode(-792102302444096L)) != null) {
                    revocationChecker.setOptions(EnumSet.of(PKIXRevocationChecker.Option.SOFT_FAIL));
                    params.addCertPathChecker(revocationChecker);
                } else {
                    // With no responder known, revocation is disabled rather than left to fail
                    // every chain.
                    params.setRevocationEnabled(false);
                }
            } else {
                params.setRevocationEnabled(false);
            }

            // The chain order given becomes the path order, so it must run from end certificate
            // toward the anchor.
            if (validator.validate(certificateFactory.generateCertPath(chain), params) == null) {
                throw ErrorCode.CRYPTO_FAILURE.create();
            }
        } catch (GeneralSecurityException | IOException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    /**
     * Reads and validates an X509Certificate.
     *
     * @param inputStream The input stream that contains the X509Certificate.
     * @return A valid X509Certificate.
     */
    private static X509Certificate readCertificate(InputStream inputStream) throws CertificateException {
        Certificate cert = certificateFactory.generateCertificate(inputStream);
        if (cert instanceof X509Certificate) {
            return (X509Certificate) cert;
        }

        // Any certificate type other than X509 is rejected.
        throw new CertificateException(StringDecoder.decode(-792196791724608L));
    }
}
