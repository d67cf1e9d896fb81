/*
 * Encodes text into packed codewords, three values to every two codewords in the C40 style of Data
 * Matrix, and also copies map state between Android Bundles. encode reads characters from
 * EncoderContext one at a time and turns each into one or more values through encodeChar. After
 * each character it recomputes how many codewords the symbol has free. At the end of input it
 * rolls back characters that would leave an awkward partial triplet. finishEncoding then flushes
 * whole triplets through writeTriplet and returns the context to mode 0.
 */
package app.encoding

import android.os.Bundle
import android.os.Parcelable
import app.analytics.AnalyticsTracker
import app.barcode.EncoderContext
import app.barcode.EncodingMode
import app.encoder.Encoder
import app.provider.Provider2
import app.state.EncoderState
import data.transactions.EncodingRules
import com.google.android.gms.location.LocationSettingsResult
import java.util.Objects

open class AndroidModule() : AnalyticsTracker, Encoder, Provider2, EncodingMode {

    /**
     * The LocationSettingsResult argument is never stored or read.
     */
    constructor(result: LocationSettingsResult) : this()

    /**
     * Deletes the last c values from buffer and steps pos back so that character is read again
     * later. It returns the value count of the character now at pos, measured by encoding it into
     * removedChars, not buffer.
     */
    fun rollbackAndEncode(
        context: EncoderContext,
        buffer: StringBuilder,
        removedChars: StringBuilder,
        c: Int
    ): Int {
        val removeLength = buffer.length
        buffer.delete(removeLength - c, removeLength)
        context.pos--
        val encode = encodeChar(context.currentChar(), removedChars)
        // Drops the symbol chosen for the longer output.
        context.symbolInfo = null
        return encode
    }

    override val mode: Int
        get() = 1

    override fun encode(context: EncoderContext) {
        val buffer = StringBuilder()
        var c: Int
        while (true) {
            if (!context.hasMore()) {
                break
            }
            val current = context.currentChar()
            // pos advances before encoding, so the hasMore check below reports whether any
            // character follows this one.
            context.pos++
            c = encodeChar(current, buffer)

            // Each complete triplet costs two codewords and a partial one is not counted, e.g. 7
            // pending values give (7 / 3) * 2 = 4.
            val count2 = (buffer.length / 3) * 2
            val baseCount = context.baseCount() + count2
            context.updateSymbolInfo(baseCount)
            val remaining = context.symbolInfo!!.capacity - baseCount

            if (!context.hasMore()) {
                val removedChars = StringBuilder()
                if ((buffer.length % 3) == 2) {
                    // Two leftover values are kept only when exactly two codewords remain;
                    // otherwise the last character is handed back.
                    if ((remaining < 2) || (remaining > 2)) {
                        c = rollbackAndEncode(context, buffer, removedChars, c)
                    }
                }

                // Keeps rolling back while one value is left over, stopping only when the last
                // character took at most three values and exactly one codeword remains, a case
                // finishEncoding handles.
                while ((buffer.length % 3) == 1 && ((c <= 3 && remaining != 1) || c > 3)) {
                    c = rollbackAndEncode(context, buffer, removedChars, c)
                }

                break
            }

            // Lookahead is consulted only on a triplet boundary, so a mode switch never strands a
            // partial triplet.
            if ((buffer.length % 3) == 0) {
                // Lookahead prefers another mode: switch back to ASCII
                if (EncodingRules.lookAhead(context.msg, context.pos, this.mode) != this.mode) {
                    context.mode = 0
                    break
                }
            }

        }

        finishEncoding(context, buffer)
    }

    /**
     * Appends the values for one character and returns how many it added: 'A' gives 14 and returns
     * 1, '!' gives shift value 1 then 0 and returns 2.
     */
    fun encodeChar(c: Char, sb: java.lang.StringBuilder): Int {
        if (c == ' ') {
            sb.append(3.toChar())
            return 1
        }
        if (c in '0'..'9') {
            sb.append(((c - '0') + 4).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            sb.append(((c - 'A') + 14).toChar())
            return 1
        }
        if (c < ' ') {
            sb.append(0.toChar())
            sb.append(c)
            return 2
        }
        if (c in '!'..'/') {
            sb.append(1.toChar())
            sb.append((c - '!').toChar())
            return 2
        }
        if (c in ':'..'@') {
            sb.append(1.toChar())
            sb.append((c - ':' + 15).toChar())
            return 2
        }
        if (c in '['..'_') {
            sb.append(1.toChar())
            sb.append((c - '[' + 22).toChar())
            return 2
        }
        if (c in '`'..'\u007f') {
            sb.append(2.toChar())
            sb.append((c - '`').toChar())
            return 2
        }
        sb.append("\u0001\u001e")
        /*
         * 0x01, 0x1e is Upper Shift (FNC4) to set the top bit and then the rest of
         * the character using the above rules
         */
        var i = encodeChar(c - 128, sb)
        // The shift pair adds two values to the rest, e.g. code 193 becomes 1, 30 and then 14 for
        // 'A', returning 3.
        return i + 2
    }

    /**
     * Expects 0 or 2 leftover values, or 1 when exactly one codeword is free. Codeword 254 is
     * written only when more input follows, or in the rest == 0 case also when space remains.
     */
    fun finishEncoding(context: EncoderContext, buffer: java.lang.StringBuilder) {
        val count2 = (buffer.length / 3) * 2
        val rest = buffer.length % 3

        val baseCount = context.baseCount() + count2
        context.updateSymbolInfo(baseCount)
        val remaining = context.symbolInfo!!.capacity - baseCount

        if (rest == 2) {
            // Pads two leftover values with 0 to make a full triplet.
            buffer.append(0.toChar())
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.codewords.append('\u00fe')
            }
        } else if ((remaining == 1) && (rest == 1)) {
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (context.hasMore()) {
                context.codewords.append('\u00fe')
            }
            // The single leftover value is never written; pos steps back so its character is read
            // again after mode 0.
            context.pos--
        } else if (rest == 0) {
            while (buffer.length >= 3) {
                writeTriplet(context, buffer)
            }
            if (remaining > 0 || context.hasMore()) {
                context.codewords.append('\u00fe')
            }
        } else {
            throw IllegalStateException("Unexpected case. Please report!")
        }
        context.mode = 0
    }

    override fun createState(): Any? {
        return EncoderState()
    }

    companion object {

        // Packs the first three values of the buffer into two codewords
        @JvmStatic
        fun writeTriplet(
            context: EncoderContext,
            buffer: StringBuilder
        ) {
            val c1 = buffer.get(0)
            val c2 = buffer.get(1)
            val c3 = buffer.get(2)
            // e.g. values 14, 15, 16 give 22400 + 600 + 16 + 1 = 23017, written as 89 and 233. The
            // largest result, 64000, still fits in two bytes.
            val code = (c1.code * 1600) + (c2.code * 40) + c3.code + 1
            val high = (code / 256).toChar()
            val low = (code % 256).toChar()
            val chars = CharArray(2)
            chars[0] = high
            chars[1] = low
            val toString = String(chars)
            context.codewords.append(toString)
            buffer.delete(0, 3)
        }

        @JvmStatic
        fun getMapStateParcelable(bundle: Bundle, key: String): Parcelable? {
            // The class's own loader lets parcelables of app classes be unmarshalled;
            // requireNonNull throws NullPointerException if it is absent.
            val classLoader = AndroidModule::class.java.classLoader
            Objects.requireNonNull(classLoader, "null reference")
            bundle.classLoader = classLoader
            val map = bundle.getBundle("map_state")
            if (map == null) {
                return null
            }
            map.classLoader = classLoader
            return map.getParcelable(key)
        }

        @JvmStatic
        fun putMapStateParcelable(bundle: Bundle, key: String, parcelable: Parcelable) {
            val classLoader = AndroidModule::class.java.classLoader
            Objects.requireNonNull(classLoader, "null reference")
            bundle.classLoader = classLoader
            var mapState = bundle.getBundle("map_state")
            if (mapState == null) {
                mapState = Bundle()
            }
            mapState.classLoader = classLoader
            mapState.putParcelable(key, parcelable)
            // Putting the bundle back is what stores a newly created map_state.
            bundle.putBundle("map_state", mapState)
        }


        @JvmStatic
        fun copyMapState(source: Bundle?, destination: Bundle?) {
            // Does nothing if either bundle is null; otherwise copies three map_state parcelables
            // plus two top-level values, skipping keys the source lacks.
            if (source == null || destination == null) {
                return
            }
            val mapOptions = getMapStateParcelable(source, "MapOptions")
            if (mapOptions != null) {
                putMapStateParcelable(destination, "MapOptions", mapOptions)
            }
            val panoramaOptions = getMapStateParcelable(source, "StreetViewPanoramaOptions")
            if (panoramaOptions != null) {
                putMapStateParcelable(destination, "StreetViewPanoramaOptions", panoramaOptions)
            }
            val camera = getMapStateParcelable(source, "camera")
            if (camera != null) {
                putMapStateParcelable(destination, "camera", camera)
            }
            if (source.containsKey("position")) {
                destination.putString("position", source.getString("position"))
            }
            if (source.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT")) {
                destination.putBoolean(
                    "com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    source.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false)
                )
            }
        }
    }


}
