/*
 * Builds a new TrackingConsentDescription on each call from string resource ids: one heading and a
 * list of two bullets. primaryDescription and secondaryDescription are aliases that give the
 * basic-data and technical-data descriptions in that order.
 */
package util

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentDescription

/** The two parts of the technically necessary tracking category's details. */
object ConsentDescriptions {
    /** The basic data the app collects to work. */
    @JvmStatic
    fun basicDataDescription() = TrackingConsentDescription(
        R.string.privacy_tracking_consent_technically_necessary_description_1,
        listOf(
            R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_1,
            R.string.privacy_tracking_consent_technically_necessary_description_1_bullet_2,
        ),
    )

    /** The technical data kept to find and fix faults. */
    @JvmStatic
    fun technicalDataDescription() = TrackingConsentDescription(
        R.string.privacy_tracking_consent_technically_necessary_description_2,
        listOf(
            R.string.privacy_tracking_consent_technically_necessary_description_2_bullet_1,
            R.string.privacy_tracking_consent_technically_necessary_description_2_bullet_2,
        ),
    )

    /**
     * Same content as basicDataDescription, built anew on each call.
     */
    @JvmStatic
    fun primaryDescription() = basicDataDescription()

    /**
     * Same content as technicalDataDescription, built anew on each call.
     */
    @JvmStatic
    fun secondaryDescription() = technicalDataDescription()
}
