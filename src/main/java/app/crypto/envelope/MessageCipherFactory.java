/*
 * Supplies a ready EncryptedRequestBundle; building its header may throw JSONException.
 */
package app.crypto.envelope;

import org.json.JSONException;

public interface MessageCipherFactory {
	EncryptedRequestBundle create() throws JSONException;
}
