/*
 * Holds one inflated page binding so OnboardingAdapter can fill it when binding.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingViewBinding

class OnboardingViewHolder(val binding: OnboardingViewBinding) :
    RecyclerView.ViewHolder(binding.root)
