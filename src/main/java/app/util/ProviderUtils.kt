/*
 * Collects unrelated static helpers in the companion object: JSON member readers, numeric range
 * and comparison helpers, close handling, NavController lookup, postal-address parsing, a token
 * payload decoder and styleable attribute arrays. The JSON readers build on one another: getUri,
 * getWrappedString and getJsonArray go through getTypedMember, and getStringList goes through
 * getJsonArray. All of them return null for an absent member and throw ParseException when the
 * type is wrong. The class itself is also a ValueProvider that reads the flag store and a task
 * continuation that unwraps a Bundle result or turns a failure into IOException.
 */
package app.util

import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.DialogFragment as k_2
import androidx.navigation.fragment.NavHostFragment
import codec.EncodedString
import com.app.tgtg.R
import com.braintreepayments.api.PostalAddress
import com.cardinalcommerce.shared.models.exceptions.InvalidInputException
import data.transactions.ConfigKey
import data.transactions.ConfigKeys
import data.transactions.ThrowableUtils
import data.transactions.ValueProvider
import java.io.Closeable
import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.util.regex.Pattern
import json.JsonList
import json.JsonMap
import rd.q9_2 as FlagStore
import androidx.navigation.NavController as NavigationController
import repository.RepositoryModule
import org.json.JSONObject
import com.google.android.gms.tasks.Task as PendingResult
import com.google.android.gms.tasks.Continuation as ResultContinuation

class ProviderUtils : ValueProvider, ResultContinuation<Bundle, Any?> {
    override fun getValue(): Any? {
        // read so that ConfigKeys is initialized before the store is queried
        val key: ConfigKey<Long> = ConfigKeys.active
        return FlagStore.instance.flags().read()
    }

    @Throws(IOException::class)
    override fun then(result: PendingResult<Bundle>): Any? {
        // A successful task yields its Bundle, which may be null.
        return if (result.isSuccessful()) {
            result.getResult() as Bundle?
        } else {
            // Level 3 is Log.DEBUG, so the failure is only logged when debug logging is enabled
            // for the "Rpc" tag.
            if (Log.isLoggable("Rpc", 3)) {
                val value: Any? = result.getException()
                Log.d("Rpc", "Error making request: $value")
            }
            // The task's exception becomes the cause, so callers see a single IOException type for
            // every failed request.
            throw IOException("SERVICE_NOT_AVAILABLE", result.getException())
        }
    }

    companion object {
        /**
         * The two instances are separate objects, but the class has no fields, so either one
         * behaves the same.
         */
        @JvmField
        val instance = ProviderUtils()
        @JvmField
        val sharedInstance = ProviderUtils()

        @JvmStatic
        fun decodeJwtPayload(userToken: String?): String? {

            // Splits on literal dots and decodes the second segment, for example "a.b.c" decodes
            // "b" as URL-safe Base64 and reads it as UTF-8. A token with no dot gives one chunk
            // and returns null. A null token throws at the !! operator.
            val chunks = Pattern.compile("\\.").split(userToken!!)

            return if (chunks.size > 1) {
                val decodedBytes = Base64.decode(chunks[1], Base64.URL_SAFE)
                if (decodedBytes != null) {
                    String(decodedBytes, StandardCharsets.UTF_8)
                } else {
                    throw InvalidInputException("InvalidInputException", Throwable("Null decodedBytes"))
                }
            } else {
                null
            }
        }

        @JvmStatic
        fun checkEntryNotNull(key: Any?, value: Any?) {
            // The key is checked first, so an entry where both key and value are null reports the
            // key.
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            } else if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        @JvmStatic
        fun requireNonNegative(value: Int, name: String): Int {
            if (value < 0) {
                throw IllegalArgumentException("$name cannot be negative but was: $value")
            }
            return value
        }

        /**
         * If there is no pending error, a failure while closing propagates. If cause is set, a
         * close failure is attached to it as suppressed, so the original error stays the one
         * thrown.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        ThrowableUtils.addSuppressed(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun coerceIn(value: Int, minimum: Int, maximum: Int): Int {

            // Clamps to the closed range, for example coerceIn(15, 0, 10) returns 10 and
            // coerceIn(-3, 0, 10) returns 0. A range with minimum above maximum throws even when
            // the value would fit.
            if (minimum <= maximum) {
                return when {
                    value < minimum -> minimum
                    value > maximum -> maximum
                    else -> value
                }
            }

            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum + " is less than minimum " + minimum + ".")
        }

        @JvmStatic
        fun compareNullable(first: Comparable<Any>?, second: Comparable<Any>?): Int {
            // Identical references, including two nulls, compare equal; otherwise null sorts
            // before any non-null value.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
            // Euclidean distance computed in double through hypot, for example (0,0) to (3,4)
            // gives 5.
            val x = (x2 - x1).toDouble()
            val y = (y2 - y1).toDouble()
            return Math.hypot(x, y).toFloat()
        }

        @JvmStatic
        fun countDown(first: Int, last: Int): IntProgression {
            // Counts down from first to last inclusive, for example countDown(5, 1) gives 5, 4, 3,
            // 2, 1; when first is below last the progression is empty.
            return IntProgression.fromClosedRange(first, last, -1)
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getUri(jsonObject: JsonMap, key: String): URI? {
            // A missing member gives null, while a string that is not a valid URI throws
            // ParseException with error offset 0.
            val uriStr = getTypedMember(jsonObject, key, String::class.java) as String?
                ?: return null
            return try {
                URI(uriStr)
            } catch (e: URISyntaxException) {
                throw ParseException(e.message, 0)
            }
        }

        @JvmStatic
        fun findNavController(fragment: Fragment): NavigationController {
            var f: Fragment? = fragment
            // Walks up from the fragment through its parents. At each level it returns the
            // controller of the fragment itself if it is a NavHostFragment, or the controller of
            // the fragment in its parent manager's s field if that one is.
            while (f != null) {
                if (f is NavHostFragment) {
                    return f.a as NavigationController
                }
                val primaryNavFragment = f.parentFragmentManager.s
                if (primaryNavFragment is NavHostFragment) {
                    return primaryNavFragment.a as NavigationController
                }
                f = f.parentFragment
            }
            // When no ancestor is a NavHostFragment, the controller is looked up from the
            // fragment's own view.
            val view = fragment.view
            if (view != null) {
                return RepositoryModule.findController(view)
            }
            // dialog fragments may only have the controller on their window's decor view
            val dialogFragment = fragment as? k_2
            val dialog = dialogFragment?.dialog
            val window = dialog?.window
            val decorView = window?.decorView
            if (decorView != null) {
                return RepositoryModule.findController(decorView)
            }
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }

        /**
         * A null object gives an empty PostalAddress.
         */
        @JvmStatic
        fun parsePostalAddress(address: JSONObject?): PostalAddress {
            if (address == null) {
                return PostalAddress()
            }
            val streetAddress = if (address.isNull("street1")) null else address.optString("street1", null)
            val extendedAddress =
                if (address.isNull("street2")) null else address.optString("street2", null)
            var countryName = if (address.isNull("country")) null else address.optString("country", null)

            // street1 takes precedence over line1, street2 over line2 and country over
            // countryCode; each absent or JSON-null key reads as null.
            var line1 = streetAddress ?: if (address.isNull("line1")) null else address.optString("line1", null)

            var line2 = extendedAddress ?: if (address.isNull("line2")) null else address.optString("line2", null)

            countryName = countryName ?: if (address.isNull("countryCode")) null else address.optString("countryCode", null)
            val postalAddress: PostalAddress
            // entries with a name but no street line use the multi-line address format
            if (line1 != null || (if (address.isNull("name")) null else address.optString("name", null)) == null) {
                // This branch is taken when a street line is present or there is no name. For
                // example, {"name":"A","address1":"x"} has neither street1 nor line1 and goes to
                // the else branch. Fields that are missing here stay null.
                val recipientAddress = PostalAddress()
                recipientAddress.a = if (address.isNull("recipientName")) null else address.optString("recipientName", null)
                recipientAddress.c = line1
                recipientAddress.d = line2
                recipientAddress.e = if (address.isNull("city")) null else address.optString("city", null)
                recipientAddress.f = if (address.isNull("state")) null else address.optString("state", null)
                recipientAddress.g = if (address.isNull("postalCode")) null else address.optString("postalCode", null)
                recipientAddress.i = countryName
                postalAddress = recipientAddress
            } else {
                // In this format, missing keys become empty strings instead of null.
                postalAddress = PostalAddress()
                postalAddress.a = if (address.isNull("name")) "" else address.optString("name", "")
                postalAddress.b = if (address.isNull("phoneNumber")) "" else address.optString("phoneNumber", "")
                postalAddress.c = if (address.isNull("address1")) "" else address.optString("address1", "")
                // Lines address2 to address5 are joined with newlines and trimmed, so only
                // address2 = "Apt 4" gives "Apt 4" rather than "Apt 4\n\n\n".
                postalAddress.d = StringBuilder("").append(if (address.isNull("address2")) "" else address.optString("address2", "")).append("\n").append(if (address.isNull("address3")) "" else address.optString("address3", "")).append("\n").append(if (address.isNull("address4")) "" else address.optString("address4", "")).append("\n").append(if (address.isNull("address5")) "" else address.optString("address5", "")).toString().trim()
                postalAddress.e = if (address.isNull("locality")) "" else address.optString("locality", "")
                postalAddress.f = if (address.isNull("administrativeArea")) "" else address.optString("administrativeArea", "")
                postalAddress.i = if (address.isNull("countryCode")) "" else address.optString("countryCode", "")
                postalAddress.g = if (address.isNull("postalCode")) "" else address.optString("postalCode", "")
                postalAddress.h = if (address.isNull("sortingCode")) "" else address.optString("sortingCode", "")
            }
            return postalAddress
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getStringList(
            jsonObject: JsonMap,
            key: String
        ): List<String?>? {
            val jsonArray: JsonList? = getJsonArray(jsonObject, key)
            val list: List<String>? =
                if (jsonArray == null) null
                else try {
                    // Copying into a String array throws ArrayStoreException when any element is
                    // not a String, and that is reported as ParseException.
                    jsonArray.toArray(arrayOf<String>())
                } catch (e: ArrayStoreException) {
                    throw ParseException(
                        "JSON object member with key \"" + key + "\" is not an array of strings",
                        0
                    )
                }
                    ?.asList()
            // The result is null when the member is absent; otherwise it is a fixed-size list view
            // over the copied array.
            return list
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getWrappedString(jsonObject: JsonMap, key: String): EncodedString? {
            // A missing member gives null; a non-string member throws ParseException from
            // getTypedMember.
            val str = getTypedMember(jsonObject, key, String::class.java) as String? ?: return null
            return EncodedString(str)
        }

        @JvmStatic
        fun nextIndex(current: Int): Int {
            // Maps 0..5 to the next number, for example current 2 gives 3 and current 5 gives 6.
            // Any other input, including 6 or a negative number, returns 1.
            val arr = intArrayOf(1, 2, 3, 4, 5, 6)

            for (value in arr) {
                val index = value - 1
                if (value == 0) {
                    throw NullPointerException()
                }
                if (index == current) return value
            }

            return 1
        }

        @JvmStatic
        fun withStep(range: IntProgression, step: Int): IntProgression {
            // The step argument is a size and must be positive. The direction comes from the
            // original range, for example 10 downTo 1 with withStep 3 becomes 10, 7, 4, 1.
            if (step <= 0) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val first = range.first
            val last = range.last
            return IntProgression.fromClosedRange(first, last, if (range.step <= 0) -step else step)
        }

        @JvmStatic
        fun rangeUntil(start: Int, endExclusive: Int): IntRange {
            // An end of Int.MIN_VALUE has nothing below it, and subtracting 1 would overflow to
            // Int.MAX_VALUE, so the empty range is returned instead.
            if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY

            // The end is exclusive, for example rangeUntil(0, 3) gives 0..2, and an end at or
            // below start gives an empty range.
            return IntRange(start, endExclusive - 1)
        }

        @JvmStatic
        @Throws(ParseException::class)
        fun getJsonArray(
            jsonObject: JsonMap,
            key: String
        ): JsonList? = getTypedMember(jsonObject, key, JsonList::class.java) as JsonList?

        @JvmStatic
        @Throws(ParseException::class)
        fun getTypedMember(
            jsonObject: JsonMap,
            key: String,
            expectedType: Class<*>,
        ): Any? {

            // An absent key and a member whose value is null both give null.
            if (jsonObject.get(key) == null) {
                return null
            }
            val value = jsonObject.get(key)
            // The value may be any subtype of the expected class. A member of a different type,
            // such as a number where a String is expected, throws ParseException with offset 0.
            return if (expectedType.isAssignableFrom(value!!.javaClass)) {
                value
            } else {
                throw ParseException(
                    "Unexpected type of JSON object member with key \"" + key + "\"",
                    0
                )
            }
        }

        /**
         * The fraction is not clamped, for example lerp(0f, 8f, 0.25f) is 2f and a fraction of
         * 1.5f extrapolates to 12f.
         */
        @JvmStatic
        fun lerp(start: Float, stop: Float, fraction: Float): Float = ((1 - fraction) * start) + (fraction * stop)

        /**
         * The order of these attributes fixes each one's index in the array.
         */
        @JvmField
        val lottieAttrs: IntArray = intArrayOf(
            R.attr.lottie_autoPlay,
            R.attr.lottie_colorFilter,
            R.attr.lottie_enableMergePathsForKitKatAndAbove,
            R.attr.lottie_fileName,
            R.attr.lottie_imageAssetsFolder,
            R.attr.lottie_loop,
            R.attr.lottie_progress,
            R.attr.lottie_rawRes,
            R.attr.lottie_renderMode,
            R.attr.lottie_repeatCount,
            R.attr.lottie_repeatMode,
            R.attr.lottie_scale,
            R.attr.lottie_speed,
            R.attr.lottie_url
        )

        /**
         * The order of these attributes fixes each one's index in the array.
         */
        @JvmField
        val shortcutsActivityIntentFilters: IntArray = intArrayOf(
            android.R.attr.name,
            R.attr.action,
            R.attr.data,
            R.attr.dataPattern,
            R.attr.targetPackage
        )
        @JvmField
        val shortcutsActivityNavGraphAttrs: IntArray = intArrayOf(R.attr.navGraph)
        @JvmField
        val shortcutsGraphAttrs: IntArray = intArrayOf(R.attr.graph)
    }
}
