package com.app.tgtg.model.local

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TrackingSettingsTest {

    @Test
    fun consentSurvivesAParcel() {
        val settings = TrackingSettings(true, true, false, 1_700_000_000_000L, 0L)
        val parcel = Parcel.obtain()
        settings.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val back = TrackingSettings.createFromParcel(parcel)
        parcel.recycle()
        assertEquals(settings, back)
        assertEquals(false, back.isMarketingAllowed)
    }
}
