/*
 * Contract for parcelable discover list entries that can compare what they display.
 */
package com.app.tgtg.activities.tabdiscover.model

import android.os.Parcelable

interface DiscoverItem : Parcelable {
    fun displayedParametersAreEqual(o: Any): Boolean
}
