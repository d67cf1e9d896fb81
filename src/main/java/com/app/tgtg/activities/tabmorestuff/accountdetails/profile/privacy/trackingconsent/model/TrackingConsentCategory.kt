package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model

import android.os.Parcelable
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize

/**
 * One category of tracking the user consents to ([id], e.g. "MARKETING"): its [title], the
 * [header] text above its details, and the [descriptions] of what it covers.
 */
@Parcelize
data class TrackingConsentCategory(
    val id: String,
    @StringRes val title: Int,
    @StringRes val header: Int,
    val descriptions: List<TrackingConsentDescription>
) : Parcelable
