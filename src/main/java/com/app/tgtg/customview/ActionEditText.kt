package com.app.tgtg.customview

import android.content.Context
import android.util.AttributeSet
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatEditText

/**
 * Edit text that keeps the IME editor action key available even when the input type would
 * otherwise replace it with a newline key.
 */
class ActionEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs) {

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        // The super call fills outAttrs first, so the flag must be cleared after it or it would be
        // set again.
        val ic = super.onCreateInputConnection(outAttrs)
        // Clear IME_FLAG_NO_ENTER_ACTION so the keyboard shows the editor action even on multi-line input
        outAttrs.imeOptions = outAttrs.imeOptions and 1073741824.inv()
        return ic
    }
}
