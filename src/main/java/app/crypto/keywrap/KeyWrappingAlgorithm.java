/*
 * Subclasses return the wrapped bytes of a content key, encrypted for the given RSA public key.
 */
package app.crypto.keywrap;

import java.security.interfaces.RSAPublicKey;

import app.crypto2.JweCiphertext;

/**
 * Key management that sends the content key encrypted with the recipient's public key.
 */
public abstract class KeyWrappingAlgorithm extends KeyManagementAlgorithm {
	public abstract byte[] wrapKey(JweCiphertext contentKey, RSAPublicKey publicKey);
}
