/*
 * A ConstraintLayout that inflates bullet_text_view into itself and shows one line of text through
 * the binding's bulletText variable. When the view is built from XML, the constructor reads the
 * text, the vertical padding and the text appearance from styled attributes, falling back to 10dp
 * and body_small_medium_black. When it is built in code, callers set the text afterwards with
 * setTitle.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import app.auth.dpToPx
import app.databinding.BulletPointBaseBinding
import com.app.tgtg.R
import data.transactions.BulletTextAttrs
import androidx.core.widget.TextViewCompat

class BulletTextView : ConstraintLayout {
    lateinit var binding: BulletPointBaseBinding

    /**
     * Built in code, the view gets no attributes, so the padding and text style from the layout
     * stay as they are.
     */
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, context.obtainStyledAttributes(attrs, BulletTextAttrs.attrs, 0, 0))
    }

    fun initView(context: Context, typedArray: TypedArray?) {
        // Passing attachToRoot true makes the inflated layout a child of this view. binding is
        // lateinit, so this has to run before either setTitle overload is called.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.bullet_text_view, this, true)
        typedArray?.let {
            // Indices follow the order of BulletTextAttrs.attrs: text, padding, text style
            try {
                binding.bulletText = it.getString(0)
                // The same index 1 sets both top and bottom padding; left and right padding are
                // always 0.
                binding.rootLayout.setPadding(
                    0,
                    it.getDimension(1, 10.dpToPx.toFloat()).toInt(),
                    0,
                    it.getDimension(1, 10.dpToPx.toFloat()).toInt()
                )
                TextViewCompat.setTextAppearance(binding.bulletPointText, 
                    it.getResourceId(
                        2,
                        R.style.body_small_medium_black
                    )
                )
            } finally {
                // Recycling in finally returns the TypedArray even if one of the reads above
                // throws.
                it.recycle()
            }
        }
    }

    fun setTitle(title: String?) {
        binding.bulletText = title
    }

    /**
     * The resource id is resolved against this view's context before it is bound.
     */
    fun setTitle(@StringRes title: Int) {
        binding.bulletText = context.getString(title)
    }
}
