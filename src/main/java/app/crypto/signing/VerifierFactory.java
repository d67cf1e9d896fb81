/*
 * Maps a label to one of two shared verifier instances, checking the raw verifier's label before
 * the DER one. Any other value, including null, throws CRYPTO_FAILURE.
 */
package app.crypto.signing;

import atd.errors.ErrorCode;

public final class VerifierFactory {
	public static final SignatureVerifier RAW_VERIFIER = new RawEcdsaVerifier();
	public static final SignatureVerifier DER_VERIFIER = new DerEcdsaVerifier();

	public static SignatureVerifier fromAlgorithm(String algorithm) {
		if (!RAW_VERIFIER.getLabel().equals(algorithm)) {
			if (!DER_VERIFIER.getLabel().equals(algorithm)) {
				throw ErrorCode.CRYPTO_FAILURE.newException();
			} else {
				return DER_VERIFIER;
			}
		} else {
			return RAW_VERIFIER;
		}
	}
}
