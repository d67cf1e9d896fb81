/*
 * Gathers unrelated helpers behind three interfaces. encode(context) turns the message at
 * context.position into output characters in one of three ways: packing a digit pair, writing a
 * mode marker when the look-ahead picks another mode, or offsetting a single character.
 * encode(data, file, options) writes a ByteBuffer to a file, getValue reads from ValueRegistry,
 * and hasNonNoneValue asks the predictor to label a string. The companion builds share Bundles,
 * each starting from createBaseBundle, and holds shared flags, a depth counter and two instances.
 */
package app.sharing

import android.os.Bundle
import android.util.Log
import app.crash.shield.CrashShield
import com.bumptech.glide.util.ByteBufferUtil as BufferFiles
import com.facebook.FacebookException
import com.facebook.share.model.ShareContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareOpenGraphContent
import data.transactions.ConfigKey
import data.transactions.ConfigKeys
import data.transactions.EncodingRules
import data.transactions.ValueProvider
import com.facebook.share.internal.ShareInternalUtility as FacebookDialogEvents
import app.encoder.Encoder as DiscoverFilter
import app.barcode.EncoderContext as DiscoverResponse
import com.bumptech.glide.load.Options as EncodeOptions
import com.bumptech.glide.load.Encoder as FileEncoder
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import org.json.JSONException
import org.json.JSONObject
import com.facebook.internal.Utility as DeprecatedParamParser
import com.facebook.appevents.ml.ModelManager as Predictor
import app.discover.rows.RatingItem
import rd.q9_2 as ValueRegistry

open class DatabaseModule : FileEncoder<Any>, DiscoverFilter, ValueProvider {
    /**
     * Handles one step per call: it consumes two characters, one character, or none when a mode
     * marker is written and nextMode is set.
     */
    override fun encode(context: DiscoverResponse) {

        // count the digits that follow, without moving the position
        var step: Int = 0
        // Example: message "4512a" at position 0 gives step 4, because the scan stops at the first
        // non-digit or at the end, and position itself is left unchanged.
        var index: Int = context.position
        if (index < context.message.length) {
            var ac: Char = context.message[index]
            // At the end of the message ac keeps the last digit, so the bound check is what ends
            // the loop there.
            while (EncodingRules.isDigit(ac) && (index < context.message.length)) {
                step++
                index++
                if (index < context.message.length) {
                    ac = context.message[index]
                }
            }
        }

        // A lone digit has step 1 and falls through to the single-character paths below.
        if (step >= 2) {
            // two digits are packed into a single character
            val char1: Char = context.message[context.position]
            val char2: Char = context.message[context.position + 1]
            if (!EncodingRules.isDigit(char1) || !EncodingRules.isDigit(char2)) {
                throw IllegalArgumentException("not digits: " + char1 + char2)
            }
            // Example: "45" gives value 45 and output code 175, so packed codes run from 130 for
            // "00" to 229 for "99".
            val value: Int = (char1.code - '0'.code) * 10 + (char2.code - '0'.code)
            val char:Char = (value + 130).toChar()
            context.output.append(char)
            context.position += 2
        } else {
            val ac0: Char = context.currentChar()
            // A non-zero result selects one of five modes, each announced by its own marker
            // character; any other non-zero value throws IllegalStateException.
            val mode: Int = EncodingRules.lookAhead(context.message, context.position, 0)
            // Position is not advanced on a mode switch, so the current character is still unread
            // after this call.
            if (mode != 0) {

                // switch to the mode chosen by the look-ahead
                when (mode) {
                    1 -> {
                        context.output.append('\u00e6')
                        context.nextMode = 1
                    }

                    2 -> {
                        context.output.append('\u00ef')
                        context.nextMode = 2
                    }

                    3 -> {
                        context.output.append('\u00ee')
                        context.nextMode = 3
                    }

                    4 -> {
                        context.output.append('\u00f0')
                        context.nextMode = 4
                    }

                    5 -> {
                        context.output.append('\u00e7')
                        context.nextMode = 5
                    }

                    else -> throw IllegalStateException("Illegal mode: " + mode)
                }
            } else if (EncodingRules.isExtendedAscii(ac0)) {

                // characters above 127 get a shift prefix
                context.output.append('\u00eb')
                // Example: code 200 is written as the prefix followed by code 73 (200 - 128 + 1).
                context.output.append(((ac0.code - 128) + 1).toChar())
                context.position++
            } else {
                // Example: 'A' (65) is written as code 66.
                context.output.append((ac0.code + 1).toChar())
                context.position++
            }
        }
    }

    /**
     * Returns false only when writing fails with IOException; data that is not a ByteBuffer throws
     * ClassCastException from the cast instead.
     */
    override fun encode(data: Any, file: File, options: EncodeOptions): Boolean {
        try {
            BufferFiles.toFile(data as ByteBuffer, file)
            return true
        } catch (e: IOException) {
            // The failure is logged only when debug logging is enabled for this tag.
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e)
            }
            return false
        }
    }

    override fun getValue(): Any? {
        val key: ConfigKey<Long> = ConfigKeys.DEFAULT
        // Returns whatever read() yields on the active entry, which may be null.
        val w = ValueRegistry.instance.active().read()
        return w
    }



    /**
     * Returns true when the predictor's first label for the string differs from "none"; returns
     * false when CrashShield.isRegistered(this) holds, when the result array or its first entry is
     * null, or when the outer catch reports a throwable.
     */
    open fun hasNonNoneValue(string: String): Boolean {
        return if (CrashShield.isRegistered(this)) false else try {
            val str: String? = if (CrashShield.isRegistered(this)) {
                null
            } else {
                try {
                    // The predictor receives a 30-element float array of zeros paired with the
                    // string.
                    val fs = FloatArray(30)
                    for (i in 0 until 30) {
                        fs[i] = 0.0f
                    }
                    val array = Predictor.predict(Predictor.Task.MTML_INTEGRITY_DETECT, arrayOf(fs), arrayOf(string))
                    if (array != null) {
                        val str = array[0] ?: "none"
                        str
                    } else {
                        "none"
                    }
                } catch (throwable: Throwable) {
                    // Failures inside prediction are reported to CrashShield instead of being
                    // thrown.
                    CrashShield.reportCrash(throwable, this)
                    null
                }
            }
            "none" != str
        } catch (throwable: Throwable) {
            CrashShield.reportCrash(throwable, this)
            false
        }
    }

    open fun applyTransform(item: RatingItem, x: Float, y: Float, z: Float) {
        throw NullPointerException()
    }

    companion object {
        @JvmField
        var enabled: Boolean = false
        @JvmField
        var active: Boolean = false
        @JvmField
        var depth: Int = 0
        /**
         * INSTANCE and DEFAULT_INSTANCE are two separately constructed objects, so they are never
         * the same reference.
         */
        @JvmField
        val INSTANCE: DatabaseModule = DatabaseModule()
        @JvmField
        val DEFAULT_INSTANCE: DatabaseModule = DatabaseModule()
        /**
         * Starts from the hashtag-only base bundle, then adds the content URL under "href" and the
         * quote under "quote".
         */
        @JvmStatic
        fun createLinkBundle(content: ShareLinkContent): Bundle {
            val bundle: Bundle = createBaseBundle(content)
            DeprecatedParamParser.putUri(bundle, "href", content.contentUrl)
            DeprecatedParamParser.putNonEmptyString(bundle, "quote", content.quote)
            return bundle

        }

        /**
         * Adds the action type, read null-safely from content.action, and under
         * "action_properties" the web JSON form of the content with namespaces removed.
         */
        @JvmStatic
        fun createOpenGraphBundle(content: ShareOpenGraphContent): Bundle {
            var jSONObject: JSONObject?
            val bundle: Bundle = createBaseBundle(content)
            DeprecatedParamParser.putNonEmptyString(bundle, "action_type", content.action?.actionType)
            try {
                jSONObject = FacebookDialogEvents.removeNamespacesFromOGJsonObject(FacebookDialogEvents.toJSONObjectForWeb(content), false)
                var string: String? = null
                DeprecatedParamParser.putNonEmptyString(bundle, "action_properties",
                    jSONObject?.toString() ?: string)
                return bundle
            } catch (e: JSONException) {
                throw FacebookException("Unable to serialize the ShareOpenGraphContent to JSON",
                    e)
            }
        }

        /**
         * Shared first step of both builders: a fresh Bundle carrying only the hashtag, read
         * null-safely from shareHashtag.
         */
        @JvmStatic
        fun createBaseBundle(content: ShareContent<*, *>): Bundle {
            val data: Bundle = Bundle()
            DeprecatedParamParser.putNonEmptyString(data, "hashtag", content.shareHashtag?.hashtag)
            return data

        }

        /**
         * Lowers the shared depth by one but never below zero, and always returns 0.0f; for
         * example, depth 2 becomes 1 and depth 0 stays 0.
         */
        @JvmStatic
        fun decrementDepth(s: String): Float {
            if (depth > 0) {
                depth--
            }
            return 0.0f
        }
    }
}
