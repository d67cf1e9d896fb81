/*
 * Lets each encoder report the mode number it implements.
 */
package app.barcode

/** An encodation mode of the Data Matrix high-level encoder, by its number (0 = ASCII, 1 = C40, ...). */
interface EncodingMode {
    val mode: Int
}
