package com.app.tgtg.services.sharing

import android.graphics.drawable.Drawable

/** An app activity that can take a share: its icon, its label and its activity class name. */
data class ShareTarget(
    val icon: Drawable,
    val label: String,
    val className: String
)
