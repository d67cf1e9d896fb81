package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.biodata.SettingsStore
import com.app.tgtg.model.remote.payment.PaymentMethods
import events.MutableLiveEvent

/**
 * Holds screen state across configuration changes; the activity observes all four streams.
 */
class PaymentDetailViewModel(application: Application) : AndroidViewModel(application) {

    val panicLiveData: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    /**
     * Refresh and bucket updates use one-shot events so a resumed observer does not replay them.
     */
    val refreshEvents: MutableLiveEvent<Pair<Boolean, Int>> by lazy { MutableLiveEvent<Pair<Boolean, Int>>() }
    val bucketEvents: MutableLiveEvent<Pair<Boolean, Int>> by lazy { MutableLiveEvent<Pair<Boolean, Int>>() }

    var settingsStore: SettingsStore? = null
    /**
     * Not lazy: created eagerly, so the activity can observe it as soon as the view model exists.
     */
    val paymentMethods = MutableLiveData<ArrayList<PaymentMethods>>()

    /** Where the result of deleting an expired card is posted: (deleted, its position). */
    fun primaryDeleteResult(): MutableLiveEvent<Pair<Boolean, Int>> = refreshEvents

    /** Where the result of deleting a saved card is posted: (deleted, its position). */
    fun deleteResult(): MutableLiveEvent<Pair<Boolean, Int>> = bucketEvents

}
