/*
 * Collects a voucher code from the user on the shared generic input layout, optionally pre-filled
 * from the "code" intent extra. onCreate sets the texts and input type of the single text field.
 * It then hands the continue button, back button, keyboard action and text changes to listener
 * objects built around this activity, which can reach the views through the two lookup methods.
 * onResume schedules a delayed task on every resume, and showError writes a string resource into
 * tvError and reveals it.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.paymentdetail.vouchers.addvoucher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.activity.viewModels
import app.browse.map.ActionConsumer
import app.listeners.AppViewModel
import app.listeners.VoucherEditorListener
import base.BaseActivity
import ui.debounce.DebouncedClickListener
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import app.auth.LaunchEvent
import app.auth.MainTab
import app.auth.TextChangeListener
import app.auth.hideKeyboard
import app.auth.setStatusBarColor
import app.locationpicker.googleplay.ActivityResultCallback
import app.events.DelayedPrompt
import app.morestuff.AnimationEndConsumer

class AddVoucherActivity : BaseActivity() {
    val viewModel: AppViewModel by viewModels()
    private var textWatcherAttached = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // A missing extra leaves the field empty.
        val preFilledCode = if (intent.hasExtra("code")) {
            intent.getStringExtra("code")
        } else {
            ""
        }

        setContentView(R.layout.generic_input_template)

        findViewById<TextView>(R.id.tvToolbarTitle).setText(R.string.payment_methods_add_voucher_button)
        findViewById<EditText>(R.id.textField).setText(preFilledCode)
        findViewById<EditText>(R.id.textField).setHint(R.string.voucher_add_title)
        findViewById<TextView>(R.id.description).setText(R.string.voucher_add_voucher_description)

        // Plain text with suggestions turned off, so the keyboard offers no word suggestions while
        // the code is typed.
        findViewById<EditText>(R.id.textField).inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        findViewById<EditText>(R.id.textField).isFocusable = true
        findViewById<EditText>(R.id.textField).isFocusableInTouchMode = true

        findViewById<Button>(R.id.btnContinue).setOnClickListener(DebouncedClickListener(ActionConsumer(this, 2)))
        findViewById<ImageButton>(R.id.ivToolbarBack).setOnClickListener(DebouncedClickListener(AnimationEndConsumer(this, 3)))
        findViewById<EditText>(R.id.textField).setOnEditorActionListener(VoucherEditorListener(this))

        // Guards the text watcher so it is attached at most once per activity instance; attaching
        // it twice would deliver every change twice.
        if (!textWatcherAttached) {
            textWatcherAttached = true
            findViewById<EditText>(R.id.textField).addTextChangedListener(TextChangeListener(ActivityResultCallback(this, 7)))
        }

        setStatusBarColor(window, this, android.R.color.white)
        setupToolbar()
    }

    override fun onResume() {
        super.onResume()

        // Posted again on every resume, not only the first, so the delayed task runs 500 ms after
        // each return to the foreground.
        Handler().postDelayed(DelayedPrompt(this, 8), 500)
    }

    override fun onBackPressed() {
        if (isTaskRoot) {
            // Nothing underneath in the task: return to the main screen
            val intent = Intent(this, MainActivity::class.java)
                .putExtra("DESTINATION", MainTab.DEFAULT)
                .putExtra("ACTION", LaunchEvent.NONE)
                .putExtra("FILTER", null as Parcelable?)
                .putExtra("TOKEN", null as String?)
            // The casts select the Parcelable and String overloads of putExtra, so FILTER and
            // TOKEN are stored as explicit nulls.
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
            finish()
        } else {
            super.onBackPressed()
        }
        // Runs after either branch, so both paths end with this left-to-right slide request, the
        // keyboard hidden and a finish call.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
        hideKeyboard(this)
        finish()
    }

    /** The views of this screen by id, as the listeners look them up. */
    fun findViewCachedById(id: Int): View? = findViewById(id)

    /**
     * Same lookup as findViewCachedById; both call findViewById each time and keep no cache.
     */
    fun findCachedViewById(id: Int): View? = findViewById(id)

    companion object {
        const val UNSET_FLAGS = 0
    }

    override fun showError(res: Int) {
        findViewById<TextView>(R.id.tvError).text = this.resources.getString(res)
        findViewById<TextView>(R.id.tvError).visibility = View.VISIBLE
    }
}
