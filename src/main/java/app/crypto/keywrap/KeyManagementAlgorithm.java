/*
 * Base for key management algorithms: each one carries a label and turns a request header and a
 * JWK into a content key.
 */
package app.crypto.keywrap;

import org.json.JSONException;

import app.crypto.envelope.RequestMessage;
import app.crypto2.JweCiphertext;
import app.labeling.Labeled;
import atd.jwk.Jwk;

public abstract class KeyManagementAlgorithm extends Labeled {
	/**
	 * 根据请求头和密钥导出内容加密密钥
	 */
	public abstract JweCiphertext deriveKey(RequestMessage requestMessage, Jwk key) throws JSONException;
}
