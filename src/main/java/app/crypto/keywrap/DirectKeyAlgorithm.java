/*
 * Uses a symmetric JWK's bytes directly as the content key, cut to the length the content
 * algorithm needs.
 */
package app.crypto.keywrap;

import java.util.Arrays;

import app.crypto.envelope.RequestMessage;
import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.JweCiphertext;
import atd.jwk.Jwk;
import atd.jwk.SymmetricJwk;
import atd.strings.StringDecoder;

final class DirectKeyAlgorithm extends KeyExtractingAlgorithm {
	static {
		StringDecoder.decode(-799627085146688L);
	}

	@Override
	public String getLabel() {
		return StringDecoder.decode(-799884783184448L);
	}

	@Override
	public JweCiphertext deriveKey(RequestMessage requestMessage, Jwk key) {
		Jwk.checkType(key, SymmetricJwk.class);
		return extractKey(requestMessage.getEncryption(), ((SymmetricJwk)key).getKeyBytes());
	}

	@Override
	public JweCiphertext extractKey(ContentEncryptionAlgorithm encAlg, byte[] keyMaterial) {
		// The key length is in bits. For 256, only the first 32 bytes are kept, and any longer
		// material is dropped.
		byte[] truncatedKeyDevMaterial = Arrays.copyOfRange(keyMaterial, 0, encAlg.getKeyLength() / 8);
		return new JweCiphertext(truncatedKeyDevMaterial, encAlg);
	}
}
