/*
 * Creates a random content key and wraps it with an RSA public key using OAEP. deriveKey only
 * checks that the JWK is RSA and then generates a fresh key, so the JWK plays no part until
 * wrapKey encrypts the content key with it. Checked JCA exceptions are wrapped as CRYPTO_FAILURE.
 */
package app.crypto.keywrap;

import com.adyen.threeds2.exception.SDKRuntimeException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import app.crypto.envelope.RequestMessage;
import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.JweCiphertext;
import atd.jwk.Jwk;
import atd.jwk.RsaJwk;
import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

final class RsaOaepKeyAlgorithm extends KeyWrappingAlgorithm {
	static {
		StringDecoder.decode(-799326437435968L);
		StringDecoder.decode(-799098804169280L);
	}

	/**
	 * Built once and shared by all calls. MGF1 uses SHA-256, the label source is the default, and
	 * the digest names come from decoded strings.
	 */
	private static final OAEPParameterSpec OAEP_PARAMS = new OAEPParameterSpec(StringDecoder.decode(-798420199336512L),
			StringDecoder.decode(-798454559074880L), MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT);

	@Override
	public String getLabel() {
		return StringDecoder.decode(-798823926262336L);
	}

	@Override
	public JweCiphertext deriveKey(RequestMessage requestMessage, Jwk key) {
		Jwk.checkType(key, RsaJwk.class);
		ContentEncryptionAlgorithm encAlg = requestMessage.getEncryption();
		return generateKey(encAlg);
	}

	/**
	 * 生成随机密钥
	 * @param encAlg 需要的算法类型及密钥长度
	 */
	public JweCiphertext generateKey(ContentEncryptionAlgorithm encAlg) {
		try {
			KeyGenerator keyGen = KeyGenerator.getInstance(encAlg.getKeyAlgorithm());
			// KeyGenerator.init takes bits, which matches getKeyLength; DirectKeyAlgorithm divides
			// that same value by 8 to get bytes.
			keyGen.init(encAlg.getKeyLength());

			SecretKey secretKey = keyGen.generateKey();
			return new JweCiphertext(secretKey, encAlg);
		} catch (NoSuchAlgorithmException e) {
			throw ErrorCode.CRYPTO_FAILURE.wrapException(e);
		}
	}

	@Override
	public byte[] wrapKey(JweCiphertext jweCiphertext, RSAPublicKey rsaPublicKey) throws SDKRuntimeException {
		try {
			Cipher cipher = Cipher.getInstance(StringDecoder.decode(-798871170902592L));
			cipher.init(Cipher.WRAP_MODE, rsaPublicKey, OAEP_PARAMS);
			// wrap accepts the JweCiphertext directly because it is a Key. The result is the
			// content key encrypted for the holder of the RSA key.
			return cipher.wrap(jweCiphertext);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException | InvalidAlgorithmParameterException
				| InvalidKeyException | IllegalBlockSizeException e) {
			throw ErrorCode.CRYPTO_FAILURE.wrapException(e);
		}
	}
}
