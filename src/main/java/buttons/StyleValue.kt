/*
 * Maps a style index to four resource ids through parallel arrays. All four arrays list e-mail,
 * Google and Facebook in the same order, so one index picks the matching icon, colour, label and
 * background.
 */
package buttons

import com.app.tgtg.R

/**
 * The landing screen's continue-button styles, by index: 0 e-mail, 1 Google, 2 Facebook. Each gives
 * the button's icon, label colour, label and background.
 */
object StyleValue {
    private val ICONS = intArrayOf(R.drawable.landing_button_icon_email, R.drawable.landing_button_icon_google, R.drawable.landing_button_icon_facebook)
    private val COLORS = intArrayOf(R.color.landing_button_email_text, R.color.landing_button_google_text, R.color.landing_button_facebook_text)
    private val LABELS = intArrayOf(R.string.access_continue_email, R.string.access_continue_google, R.string.access_continue_facebook)
    private val BACKGROUNDS = intArrayOf(R.drawable.landing_button_bg_email, R.drawable.landing_button_bg_google, R.drawable.landing_button_bg_facebook)

    /** The style indices, in the order the XML attribute's values name them. */
    fun values(): IntArray = intArrayOf(0, 1, 2)

    /**
     * An index outside 0 to 2 throws ArrayIndexOutOfBoundsException; iconRes(3), for example,
     * throws, and so do the other three lookups.
     */
    fun iconRes(index: Int): Int = ICONS[index]

    fun colorRes(index: Int): Int = COLORS[index]

    fun labelRes(index: Int): Int = LABELS[index]

    fun backgroundRes(index: Int): Int = BACKGROUNDS[index]
}
