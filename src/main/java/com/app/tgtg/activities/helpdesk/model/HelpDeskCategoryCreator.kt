/*
 * Rebuilds a HelpDeskCategory from a Parcel by reading the fields in exactly the order
 * writeToParcel wrote them, so any change to one side must be made to the other as well.
 */
package com.app.tgtg.activities.helpdesk.model

import android.os.Parcel
import android.os.Parcelable
import com.app.tgtg.model.remote.Order

class HelpDeskCategoryCreator : Parcelable.Creator<HelpDeskCategory> {

    override fun createFromParcel(parcel: Parcel): HelpDeskCategory {
        val categoryId = parcel.readInt()
        val selectedPosition = if (parcel.readInt() == 0) null else parcel.readInt()
        val order = if (parcel.readInt() == 0) null else Order.CREATOR.createFromParcel(parcel)
        val categoryType = parcel.readString()!!
        var listOfQuestion: ArrayList<HelpDeskQuestion> = arrayListOf()
        // The range end is read once, before any question is read, so the count is taken from the
        // stream ahead of the question entries.
        for (i in 0 until parcel.readInt()) listOfQuestion.add(HelpDeskQuestion.CREATOR.createFromParcel(parcel))
        return HelpDeskCategory(categoryId, selectedPosition, order, categoryType, listOfQuestion)
    }

    override fun newArray(size: Int): Array<HelpDeskCategory?> = arrayOfNulls(size)
}
