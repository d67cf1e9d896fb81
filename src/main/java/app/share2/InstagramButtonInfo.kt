/*
 * Mutable holder for a button's optional icon, label and tag.
 */
package app.share2

import android.graphics.drawable.Drawable

data class InstagramButtonInfo(
    var icon: Drawable?,
    var label: String?,
    var tag: Any?
)
