/*
 * Rebuilds a HelpDeskQuestion from a Parcel. Kotlin evaluates constructor arguments left to right,
 * so each readInt or readString takes the next field in the order writeToParcel produced.
 */
package com.app.tgtg.activities.helpdesk.model

import android.os.Parcel
import android.os.Parcelable
import analytics.AnalyticsTracker

class HelpDeskQuestionCreator : Parcelable.Creator<HelpDeskQuestion> {

    override fun createFromParcel(parcel: Parcel) = HelpDeskQuestion(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) 0 else AnalyticsTracker.parseAction(parcel.readString()),
            if (parcel.readInt() == 0) 0 else AnalyticsTracker.parseAction(parcel.readString()),
            parcel.readInt() != 0,
            parcel.readString()!!)

    override fun newArray(size: Int): Array<HelpDeskQuestion?> = arrayOfNulls(size)
}
