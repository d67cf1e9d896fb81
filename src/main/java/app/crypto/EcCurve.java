/*
 * Maps a curve's JWK name to the standard name the JCA knows and builds its domain parameters on
 * demand. fromName resolves an incoming crv value, and getParameterSpec then asks the platform's
 * EC AlgorithmParameters for the full spec.
 */
package app.crypto;

import atd.errors.ErrorCode;

import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;

/** An elliptic curve by its JWK name ("crv") and its domain parameters. */
public enum EcCurve {
    P256("P-256", "secp256r1");

    private final String name;
    private final String standardName;

    EcCurve(String name, String standardName) {
        this.name = name;
        this.standardName = standardName;
    }

    public String getName() {
        return name;
    }

    public ECParameterSpec getParameterSpec() {
        try {
            // Builds a new spec on each call. Any provider failure becomes a CRYPTO_FAILURE error
            // that wraps the cause.
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec(standardName));
            return parameters.getParameterSpec(ECParameterSpec.class);
        } catch (GeneralSecurityException e) {
            throw ErrorCode.CRYPTO_FAILURE.create(e);
        }
    }

    public static EcCurve fromName(String name) {
        for (EcCurve curve : values()) {
            if (curve.name.equals(name)) {
                return curve;
            }
        }
        // Reached for any name with no match, null included, because equals never matches null.
        throw ErrorCode.CRYPTO_FAILURE.create();
    }
}
