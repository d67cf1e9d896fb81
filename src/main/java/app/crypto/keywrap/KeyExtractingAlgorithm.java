/*
 * Subclasses turn key material both parties hold into the content key for the given content
 * encryption algorithm.
 */
package app.crypto.keywrap;

import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.JweCiphertext;

/**
 * Key management that takes the content key from key material both parties already hold.
 */
public abstract class KeyExtractingAlgorithm extends KeyManagementAlgorithm {
	public abstract JweCiphertext extractKey(ContentEncryptionAlgorithm encAlg, byte[] keyMaterial);
}
