/*
 * The token header as EncodedData: its bytes are a UTF-8 JSON object naming the key management and
 * content encryption algorithms. One constructor builds that JSON from algorithm objects plus
 * optional extra fields. The other parses an encoded header and looks up both algorithms by label.
 * Both constructors wrap JSON errors as CRYPTO_FAILURE.
 */
package app.crypto.envelope;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import app.crypto.EncodedData;
import app.crypto.keywrap.JweSuite;
import app.crypto.keywrap.KeyManagementAlgorithm;
import app.crypto2.ContentEncryptionAlgorithm;
import app.crypto2.JweAlgorithms;
import atd.strings.StringDecoder;
import atd.errors.ErrorCode;

public final class RequestMessage extends EncodedData {
	private final KeyManagementAlgorithm keyManagement;
	private final ContentEncryptionAlgorithm encryption;

	/**
	 * @param keyManagement 密钥管理算法
	 * @param encryption 内容加密算法
	 * @param extraHeader 额外的头字段，可为 null
	 */
	public RequestMessage(KeyManagementAlgorithm keyManagement,
						  ContentEncryptionAlgorithm encryption, JSONObject extraHeader) {
		// The bytes are computed in a static helper because super must run first and cannot use
		// instance fields.
		super(buildHeaderBytes(keyManagement, encryption, extraHeader));
		this.keyManagement = keyManagement;
		this.encryption = encryption;
	}

	/**
	 * 生成 JWE 头的 JSON 字节
	 */
	private static byte[] buildHeaderBytes(KeyManagementAlgorithm keyManagement,
										   ContentEncryptionAlgorithm encryption, JSONObject extraHeaderData) {
		try {
			JSONObject headerData = new JSONObject();
			headerData.put(StringDecoder.decode(-798583408093760L), keyManagement.getLabel());
			headerData.put(StringDecoder.decode(-798600587962944L), encryption.getLabel());

			if (extraHeaderData != null) {
				// Extra keys are copied after the two algorithm entries, so an extra key with the
				// same name replaces that entry in the JSON.
				for (Iterator<String> it = extraHeaderData.keys(); it.hasNext();) {
					String k = it.next();
					headerData.put(k, extraHeaderData.get(k));
				}
			}
			return headerData.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
		} catch (JSONException e) {
			throw ErrorCode.CRYPTO_FAILURE.wrapException(e);
		}
	}

	public ContentEncryptionAlgorithm getEncryption() {
		return encryption;
	}

	public KeyManagementAlgorithm getKeyManagement() {
		return keyManagement;
	}

	public RequestMessage(String encodedData) {
		super(encodedData);

		try {
			JSONObject headerData = toJson();
			// getString throws JSONException when a field is missing, and that is wrapped below.
			// An unknown label makes JweSuite throw IllegalArgumentException, which is not caught
			// here.
			keyManagement = JweSuite.fromAlgorithm(headerData.getString(StringDecoder.decode(-798617767832128L)));
			encryption = JweAlgorithms.findSpec(headerData.getString(StringDecoder.decode(-798634947701312L)));
		} catch (JSONException e) {
			throw ErrorCode.CRYPTO_FAILURE.wrapException(e);
		}
	}
}
