/*
 * A bottom-sheet dialog that asks for a card security code, shows a prompt formatted with the card
 * identifier, and reports through CvcListener. The pay button is enabled only while the input
 * holds at least three characters, and pressing it hands the typed text to onConfirm. The back
 * arrow, the cancel button and the back key each call onCancel. Every one of these paths then
 * dismisses the sheet. Moving the sheet to the hidden state goes through CvcSheetCallback, which
 * cancels the dialog.
 */
package app.rating

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import ui.debounce.setDebouncedClickListener
import com.app.tgtg.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class CvcBottomSheet(
    context: Context,
    identifier: String,
    confirmText: String,
    private val listener: CvcListener
) : BottomSheetDialog(context) {

    interface CvcListener {
        fun onConfirm(cvc: String)
        fun onCancel()
    }

    init {
        val sheetView = View.inflate(context, R.layout.cvc_bottom_sheet, null)
        setContentView(sheetView)

        // The BottomSheetBehavior is attached to the parent of the content view, not to the view
        // itself. Setting it to expanded opens the full sheet at once.
        val parent = sheetView.parent as View
        val behavior = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        val behaviorCallback = CvcSheetCallback(this)
        behavior.addBottomSheetCallback(behaviorCallback)
        // Set button text
        val btnPay = findViewById<Button>(R.id.btnPay)!!
        btnPay.text = confirmText
        // Set helper text with the card identifier
        val helperText = findViewById<TextView>(R.id.cvcHelperText)!!
        val format = context.getString(R.string.checkout_card_one_click_security_code_prompt)
        helperText.text = String.format(format, identifier)
        // Enable pay button only when CVC has at least 3 characters
        val cvcInput = findViewById<EditText>(R.id.cvcInputField)!!
        cvcInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Minimum 3 characters
                val isValid = !s.isNullOrEmpty() && s.length >= 3
                // The button is looked up again on each text change. Until the first change, it
                // keeps whatever enabled state the layout gives it.
                findViewById<Button>(R.id.btnPay)!!.isEnabled = isValid
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        findViewById<ImageView>(R.id.btnBackArrow)!!.setDebouncedClickListener {
            listener.onCancel()
            dismiss()
        }
        findViewById<Button>(R.id.btnCancel)!!.setDebouncedClickListener {
            listener.onCancel()
            dismiss()
        }
        findViewById<Button>(R.id.btnPay)!!.setDebouncedClickListener {
            // The raw text is sent with no length check here, so the three-character rule rests
            // entirely on the button's enabled state.
            val cvc = findViewById<EditText>(R.id.cvcInputField)!!.text.toString()
            listener.onConfirm(cvc)
            dismiss()
        }
        // Handle back button same as cancel
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Returns true to consume back; this path calls onCancel and then closes the
                // sheet.
                listener.onCancel()
                dismiss()
                true
            } else false
        }
    }
}
