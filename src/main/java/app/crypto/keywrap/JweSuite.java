/*
 * Holds the single instance of each key management algorithm and maps a header label to it.
 * fromAlgorithm compares labels in order. An unknown or null label matches none of them and throws
 * IllegalArgumentException.
 */
package app.crypto.keywrap;

import atd.strings.StringDecoder;

public final class JweSuite {
	public static final KeyExtractingAlgorithm DIRECT = new DirectKeyAlgorithm();
	public static final KeyAgreementAlgorithm ECDH_ES = new EcdhEsKeyAlgorithm();
	public static final KeyWrappingAlgorithm RSA_OAEP = new RsaOaepKeyAlgorithm();

	public static KeyManagementAlgorithm fromAlgorithm(String jweAlg) {
		if (DIRECT.getLabel().equals(jweAlg)) {
			return DIRECT;
		}
		if (ECDH_ES.getLabel().equals(jweAlg)) {
			return ECDH_ES;
		}
		if (RSA_OAEP.getLabel().equals(jweAlg)) {
			return RSA_OAEP;
		}
		throw new IllegalArgumentException(StringDecoder.decode(-799747344230976L));
	}
}
