/*
 * Immutable event record; customJsonString builds a new JSON object from code, message and source
 * on every call.
 */
package co.ixbenia.sdk;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One SDK event sent with the next captcha signal request.
 */
public class IxbeNiaEvent {
    public final int code;
    public final String message;
    public final String source;

    public IxbeNiaEvent(int code, String message, String source) {
        this.code = code;
        this.message = message;
        this.source = source;
    }

    /** The event as one JSON object text. */
    public String customJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("message", message);
            json.put("source", source);
        } catch (JSONException e) {
            // Any failure gives the text {} instead of throwing, so both paths return JSON text.
            return "{}";
        }
        return json.toString();
    }
}
