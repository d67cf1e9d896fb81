/*
 * Decodes a base-64 string, reads the bytes as a JSON object, and builds a signature verifier from
 * one string field and X509 certificates from one array field. Any JSON or certificate parsing
 * failure is rethrown as a CRYPTO_FAILURE error.
 */
package app.verify;

import app.crypto.Certificates;
import app.crypto.EncodedData;

import app.crypto.signing.SignatureVerifier;
import app.crypto.signing.VerifierFactory;
import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A bundle of X509 certificates and a signature verifier.
 *
 */
public final class CertificateBundle extends EncodedData {
    private final List<X509Certificate> certificates;
    private final SignatureVerifier signer;

    /**
     * Creates a CertificateBundle from a base-64 encoded string.
     *
     * @param encoded A base-64 encoded string.
     */
    public CertificateBundle(String encoded) {
        // The base-64 decode must run first, because toJson reads the decoded bytes as text.
        super(encoded);

        try {
            JSONObject json = toJson();

            signer = VerifierFactory.fromAlgorithm(json.getString(StringDecoder.decode(-797333572610624L)));
            certificates = new ArrayList<>();

            JSONArray array = json.getJSONArray(StringDecoder.decode(-797350752479808L));
            for (int i = 0; i < array.length(); i++) {
                // Array order is kept; SignedMessageVerifier.verify checks the signature with the
                // public key of entry 0.
                certificates.add(Certificates.parseCertificate(array.getString(i)));
            }
        } catch (JSONException | CertificateException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    public List<X509Certificate> getCertificates() {
        // Returns a new list each call, so callers cannot change the stored list, though the
        // certificate objects are shared.
        return new ArrayList<>(certificates);
    }

    public SignatureVerifier getSigner() {
        return signer;
    }
}
