/*
 * Builds request header maps for JOSE and JSON bodies and merges JSON objects. Each header method
 * returns a new LinkedHashMap, so headers keep insertion order. Callers may change the map, but
 * its Arrays.asList values are fixed-size.
 */
package app.http;

import atd.media.ContentTypes.ContentType;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import atd.strings.StringDecoder;

public final class HttpHeaders {
	public static Map<String, List<String>> joseHeaders() {
		Map<String, List<String>> headers = new LinkedHashMap<>();
		// This value carries a UTF-8 charset parameter, unlike the plain MIME types in the next
		// entry, which lists JOSE before JSON.
		headers.put(StringDecoder.decode(-86404815972928L), Arrays.asList(
				ContentType.APPLICATION_JOSE.withCharset(java.nio.charset.StandardCharsets.UTF_8).toHeaderValue()
		));
		headers.put(StringDecoder.decode(-86726938520128L), Arrays.asList(
				ContentType.APPLICATION_JOSE.getMimeType(),
				ContentType.APPLICATION_JSON.getMimeType()
		));
		return headers;
	}

	public static Map<String, List<String>> jsonHeaders() {
		Map<String, List<String>> headers = new LinkedHashMap<>();
		// This has the same shape as joseHeaders, but both entries name only the JSON type.
		headers.put(StringDecoder.decode(-86318916627008L), Arrays.asList(
				ContentType.APPLICATION_JSON.withCharset(java.nio.charset.StandardCharsets.UTF_8).toHeaderValue()
		));
		headers.put(StringDecoder.decode(-86366161267264L), Arrays.asList(
				ContentType.APPLICATION_JSON.getMimeType()
		));
		return headers;
	}

	/**
	 * Copies left and then right into a new object, so right wins on a shared key: {a:1,b:2} and
	 * {b:3} give {a:1,b:3}. Neither input is changed.
	 */
	public static JSONObject merge(JSONObject left, JSONObject right) throws JSONException {
		JSONObject result = new JSONObject();

		for (Iterator<String> it = left.keys(); it.hasNext();) {
			String k = it.next();
			result.put(k, left.get(k));
		}
		for (Iterator<String> it = right.keys(); it.hasNext();) {
			String k = it.next();
			result.put(k, right.get(k));
		}
		return result;
	}
}
