/*
 * Turns a failed Retrofit call into an exception carrying the server's error code and HTTP status.
 */
package app.errors

import com.app.tgtg.model.remote.ModelJson
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/**
 * A failed server call with the error code the server gave, e.g. TOO_MANY_REQUESTS or
 * EMAIL_NOT_VALID. The server sends errors as {"errors":[{"code":"..."}]}.
 */
class ExceptionMapper(val code: String, val status: Int?, cause: Throwable? = null) : Exception(code, cause) {
    companion object {
        /** The server's error behind t, or null when t is not an HTTP error with a code in its body. */
        @JvmStatic
        fun from(t: Throwable?): ExceptionMapper? {
            // Any failure below is caught and yields null, whether reading the body or parsing it
            // (not an object, no errors, an empty array or no code). A 429 with body
            // {"errors":[{"code":"TOO_MANY_REQUESTS"}]} gives code TOO_MANY_REQUESTS and status
            // 429.
            val http = t as? HttpException ?: return null
            val body = runCatching { http.response()?.errorBody()?.string() }.getOrNull() ?: return null
            val code = runCatching {
                (ModelJson.json.parseToJsonElement(body) as JsonObject)["errors"]!!.jsonArray[0].jsonObject["code"]!!.jsonPrimitive.content
            }.getOrNull() ?: return null
            return ExceptionMapper(code, http.code(), t)
        }

        @JvmStatic
        fun fromThrowable(t: Throwable?): ExceptionMapper? = from(t)
    }
}
