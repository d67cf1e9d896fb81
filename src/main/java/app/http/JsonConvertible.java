/*
 * Declares one conversion to org.json's JSONObject, which may throw JSONException while it builds
 * it.
 */
package app.http;

import org.json.JSONException;
import org.json.JSONObject;

/** Something sent as a JSON object. */
public interface JsonConvertible {
    JSONObject toJson() throws JSONException;
}
