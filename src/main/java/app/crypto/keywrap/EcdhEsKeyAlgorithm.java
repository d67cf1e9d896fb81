/*
 * Derives the content key by elliptic-curve agreement. A shared secret from a public and a private
 * key is fed into KeyDerivation together with the algorithm's key length and label and two
 * optional header fields. deriveKey gathers these inputs from the request header and the given
 * JWK. deriveEcdhKey does the computation and can also be called directly.
 */
package app.crypto.keywrap;

import java.security.interfaces.ECPrivateKey;
import java.security.interfaces.ECPublicKey;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.EcCurve;
import app.crypto.EcKeys;
import app.crypto.KeyDerivation;
import app.crypto.envelope.RequestMessage;
import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.JweCiphertext;
import atd.jwk.EcJwk;
import atd.jwk.Jwk;
import atd.strings.StringDecoder;

final class EcdhEsKeyAlgorithm extends KeyAgreementAlgorithm {
	static {
		StringDecoder.decode(-799712984492608L);
	}

	@Override
	public String getLabel() {
		return StringDecoder.decode(-799644265015872L);
	}

	@Override
	public JweCiphertext deriveKey(RequestMessage requestMessage, Jwk key) throws JSONException {
		Jwk.checkType(key, EcJwk.class);

		ContentEncryptionAlgorithm encAlg = requestMessage.getEncryption();

		EcJwk dev_tmp_key = (EcJwk)key;
		EcJwk dev_key = new EcJwk(null, EcCurve.P256);

		ECPublicKey pubKey = dev_tmp_key.getPublicKey();
		ECPrivateKey priKey = dev_key.getPrivateKey();

		// optString returns null when a field is absent, so missing fields reach KeyDerivation as
		// null.
		JSONObject reqEnvJson = requestMessage.toJson();
		return deriveEcdhKey(encAlg,
				reqEnvJson.optString(StringDecoder.decode(-799678624754240L), null),
				reqEnvJson.optString(StringDecoder.decode(-799695804623424L), null),
				pubKey, priKey);
	}

	public JweCiphertext deriveEcdhKey(ContentEncryptionAlgorithm dev_encAlg,
									   String apu, String apv, ECPublicKey tmp_pubKey, ECPrivateKey priKey) {
		// The shared secret goes through KeyDerivation so that the resulting key length matches
		// what the content algorithm requires.
		byte[] zBytes = EcKeys.deriveSharedSecret(tmp_pubKey, priKey);

		byte[] keyBytes = KeyDerivation.deriveKey(zBytes, dev_encAlg.getKeyLength(), dev_encAlg.getLabel(),
				apu, apv);
		return new JweCiphertext(keyBytes, dev_encAlg);
	}
}
