package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/** A part of a tracking category's details: its [header] and its [bulletPoints]. */
@Parcelize
data class TrackingConsentDescription(
    @StringRes val header: Int,
    val bulletPoints: List<Int>
) : Parcelable
