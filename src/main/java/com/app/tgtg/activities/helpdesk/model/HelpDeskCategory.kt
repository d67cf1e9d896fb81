/*
 * Holds one help-desk category with its questions, an optional selected position and an optional
 * order, and writes itself into a Parcel that HelpDeskCategoryCreator reads back. Each nullable
 * field is written as a 0/1 presence flag, followed by the value only when the flag is 1.
 */
package com.app.tgtg.activities.helpdesk.model

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

data class HelpDeskCategory(val category: Int,
                            var selectedPosition: Int? = null,
                            var order: Order? = null,
                            val categoryEnum: String,
                            val listOfQuestions: ArrayList<HelpDeskQuestion>) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HelpDeskCategory> = HelpDeskCategoryCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(category)
        if (selectedPosition == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(selectedPosition!!)
        }
        if (order == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            order!!.writeToParcel(out, flags)
        }

        out.writeString(categoryEnum)
        // The count goes in ahead of the questions so that the creator knows how many question
        // entries to read back.
        out.writeInt(listOfQuestions.size)
        for (np in listOfQuestions) np.writeToParcel(out, flags)
    }

}
