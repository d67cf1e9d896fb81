/*
 * Describes one help-desk question: string resources for the question text, answer and title,
 * optional button settings, two button actions and a tracking value. It has its own hashing and
 * toString for the action fields, and it writes itself to a Parcel that HelpDeskQuestionCreator
 * reads back field by field in the same order.
 */
package com.app.tgtg.activities.helpdesk.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import analytics.AnalyticsTracker
import enums.EnumHashes

data class HelpDeskQuestion(val question: Int,
                            @StringRes val answer: Int,
                            @StringRes val title: Int = 0,
                            val btnTxt: Int? = null,
                            val shouldShowBtn: Boolean = false,
                            // 0 means no action
                            val btnAction: Int = 0,
                            val btnOtherAction: Int = 0,
                            val showInstagramBtn: Boolean = false,
                            val trackingValue: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskQuestion> = HelpDeskQuestionCreator()
    }

    override fun describeContents() = 0

    // Actions are hashed and printed through their action helpers rather than as raw ints
    override fun hashCode(): Int {
        // This is a 31-multiplier fold over all nine fields. For example, question 1, answer 2 and
        // title 0 give 1, then 33, then 1023 before the button fields are added.
        var result = question
        result = 31 * result + answer
        result = 31 * result + title
        result = 31 * result + (btnTxt?.hashCode() ?: 0)
        result = 31 * result + (if (shouldShowBtn) 1 else 0)
        // A zero action adds 0 directly and is never passed to EnumHashes.
        result = 31 * result + (if (btnAction == 0) 0 else EnumHashes.hashCodeOf(btnAction))
        result = 31 * result + (if (btnOtherAction == 0) 0 else EnumHashes.hashCodeOf(btnOtherAction))
        result = 31 * result + (if (showInstagramBtn) 1 else 0)
        result = 31 * result + trackingValue.hashCode()
        return result
    }

    override fun toString(): String =
            "HelpDeskQuestion(question=" + question + ", answer=" + answer + ", title=" + title +
                    ", btnTxt=" + btnTxt + ", shouldShowBtn=" + shouldShowBtn +
                    ", btnAction=" + AnalyticsTracker.actionToString(btnAction) +
                    ", btnOtherAction=" + AnalyticsTracker.actionToString(btnOtherAction) +
                    ", showInstagramBtn=" + showInstagramBtn + ", trackingValue=" + trackingValue + ')'

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(question)
        out.writeInt(answer)
        out.writeInt(title)

        // btnTxt gets a presence flag so that null and a real value stay distinct in the stream.
        if (btnTxt == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(btnTxt)
        }
        out.writeInt(if (shouldShowBtn) 1 else 0)

        // Actions are written as the name from AnalyticsTracker.actionName, not as the raw int. A
        // zero action writes only the 0 flag and no string.
        if (btnAction == 0) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(AnalyticsTracker.actionName(btnAction))
        }

        if (btnOtherAction == 0) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(AnalyticsTracker.actionName(btnOtherAction))
        }

        out.writeInt(if (showInstagramBtn) 1 else 0)
        // trackingValue comes last, and the creator reads it back with a non-null assertion.
        out.writeString(trackingValue)
    }
}
