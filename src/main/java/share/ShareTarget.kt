package share

import android.graphics.drawable.Drawable

/** An app activity a picture can be shared to: its icon, its label and its class name. */
class ShareTarget(val icon: Drawable, val label: String, val className: String)
