package com.app.tgtg.activities.tabmorestuff.contactus

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.app.tgtg.activities.tabmorestuff.contactus.model.ContactUsEntryData
import contactus.ContactUsNavigatorImpl
import contactus.ContactUsPresenter
import contactus.ContactUsPresenterContract
import contactus.ContactUsView2
import io.reactivex.Observable

/**
 * The contact form: a consumer or business writes to support about an order or in general, with
 * up to two pictures. The "entryData" extra (ContactUsEntryData) says what is preselected.
 */
class ContactUsActivity : BaseActivity() {

    lateinit var view: ContactUsView2
    private lateinit var presenter: ContactUsPresenterContract
    private lateinit var navigator: ContactUsNavigatorImpl

    /** Changing the e-mail from the confirmation popup: on return the popup asks again. */
    private val editEmailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            view.showAttachmentChooser(ContactUsView2.PostSendState.CONFIRM_EMAIL)
        }
    }

    /** Results from the screens opened here (e.g. a refund chosen), which may change the orders. */
    fun orderUpdates(): Observable<ResultEvent> = eventBus()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val entryData = intent.getParcelableExtra<ContactUsEntryData>("entryData") ?: ContactUsEntryData()
        view = ContactUsView2(this)
        setContentView(view)
        navigator = ContactUsNavigatorImpl(this, editEmailLauncher)
        presenter = ContactUsPresenter(entryData, lifecycleScope, ContactUsModel(this), view, navigator)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 148 && resultCode == Activity.RESULT_OK) {
            // A gallery pick brings its Uri; a camera shot is in the file the picker named.
            (data?.data ?: navigator.pendingPhotoUri)?.let { presenter.onAttachmentAdded(it) }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 12345 && grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            navigator.openImagePicker()
        }
    }
}
