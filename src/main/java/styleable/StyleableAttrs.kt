package styleable

import com.app.tgtg.R

/** Attribute sets the app's custom views read from XML. */
object StyleableAttrs {
    /** LargeIconButton: index 0 the icon, 1 the label. */
    @JvmField
    val ICON_BUTTON_ATTRS: IntArray = R.styleable.LargeIconButton

    /** LandingContinueButton: index 0 the style index (see buttons.StyleValue). */
    @JvmField
    val LANDING_BUTTON_ATTRS: IntArray = R.styleable.LandingContinueButton
}
