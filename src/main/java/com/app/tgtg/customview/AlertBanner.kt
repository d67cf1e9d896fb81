/*
 * Banner view that inflates its base binding into itself, reveals and fills the subtext on
 * request, and loads a store logo into either of two image views.
 */
package com.app.tgtg.customview

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.BannerBaseBinding
import app.auth.loadCircleImage

class AlertBanner(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context!!, attrs) {

    var binding: BannerBaseBinding = BannerBaseBinding.inflate(
        LayoutInflater.from(getContext()),
        this,
        true
    )

    /**
     * Makes the subtext visible before setting it, so even a null message leaves the line shown;
     * returns this so calls can chain.
     */
    fun showMessage(message: String?): AlertBanner {
        binding.tvSubtext.visibility = View.VISIBLE
        binding.tvSubtext.text = message
        return this
    }

    /** The countdown's name for [showMessage]. */
    fun setMessage(message: String?) {
        showMessage(message)
    }

    fun showStoreLogo(firstLogo: Boolean, url: String?) {
        // The view's context is cast straight to Activity, so it must be one; firstLogo picks
        // ivStoreLogo, otherwise ivStoreLogo2.
        loadCircleImage(
            context as Activity,
            url, if (firstLogo) binding.ivStoreLogo else binding.ivStoreLogo2
        )
    }
}
