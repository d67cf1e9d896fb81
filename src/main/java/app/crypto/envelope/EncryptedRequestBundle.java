/*
 * Holds one content key with the request header and the key wrapped for the recipient, and turns
 * plaintext into compact tokens and back. The key is wrapped once in the constructor, so every
 * encrypt call reuses the same wrapped key and draws a fresh IV. The header's serialized bytes are
 * the additional authenticated data, which binds the header to the ciphertext.
 */
package app.crypto.envelope;

import java.security.GeneralSecurityException;
import java.security.interfaces.RSAPublicKey;

import app.crypto.keywrap.KeyManagementAlgorithm;
import app.crypto.keywrap.KeyWrappingAlgorithm;
import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.EncryptedData;
import app.crypto2.JweCiphertext;
import atd.jwk.Jwk;
import atd.jwk.RsaJwk;

public final class EncryptedRequestBundle {
	private final RequestMessage header;
	private final JweCiphertext contentKey;
	/**
	 * Empty when the header's key management algorithm does not wrap keys; see wrapContentKey.
	 */
	private final Base64UrlBlob encryptedKey;

	/**
	 *
	 * @param header JWE 头
	 * @param contentKey 导出JWE 对称密钥
	 * @param keyJwk keyJwk的类型应该为公钥
	 */
	public EncryptedRequestBundle(RequestMessage header, JweCiphertext contentKey, Jwk keyJwk) {
		KeyManagementAlgorithm keyEncAlg = header.getKeyManagement();

		this.header = header;
		this.contentKey = contentKey;
		this.encryptedKey = wrapContentKey(keyEncAlg, keyJwk);
	}

	public JweCompactToken encrypt(byte[] plaintext) throws GeneralSecurityException {
		ContentEncryptionAlgorithm contentEncAlg = header.getEncryption();
		// A new IV on each call keeps repeated encryptions under the same content key distinct.
		byte[] iv = contentEncAlg.generateIv();
		byte[] aad = header.getData();
		EncryptedData encrypted = contentEncAlg.encryptAndMac(contentKey, iv, plaintext, aad);
		return new JweCompactToken(header, encryptedKey,
				new Base64UrlIv(iv),
				new Base64UrlCiphertext(encrypted.getCiphertext()),
				new Base64UrlValue(encrypted.getAuthTag()));
	}

	public byte[] decrypt(JweCompactToken jweToken) throws GeneralSecurityException {
		// The algorithm comes from this bundle's header, but the AAD comes from the token's own
		// header, so a token with an altered header fails verification.
		ContentEncryptionAlgorithm contentEncAlg = header.getEncryption();
		byte[] aad = jweToken.getHeader().getData();
		byte[] iv = jweToken.getIv().getData();
		byte[] ciphertext = jweToken.getCiphertext().getData();
		byte[] authTag = jweToken.getAuthTag().getData();
		return contentEncAlg.verifyAndDecrypt(contentKey, iv, ciphertext, aad, authTag);
	}

	private Base64UrlBlob wrapContentKey(KeyManagementAlgorithm keyMgmtAlg, Jwk keyJwk) {
		byte[] encryptedKey;

		// Only key-wrapping algorithms produce an encrypted key. Other algorithms leave it null,
		// which Base64UrlBlob turns into an empty array.
		if (keyMgmtAlg instanceof KeyWrappingAlgorithm) {
			Jwk.checkType(keyJwk, RsaJwk.class);
			KeyWrappingAlgorithm keyWrapAlg = (KeyWrappingAlgorithm)keyMgmtAlg;
			RSAPublicKey publicKey = ((RsaJwk)keyJwk).getPublicKey();
			encryptedKey = keyWrapAlg.wrapKey(contentKey, publicKey);
		} else {
			encryptedKey = null;
		}
		return new Base64UrlBlob(encryptedKey);
	}
}
