/*
 * Supplies the onboarding pages to a pager. onCreateViewHolder inflates onboarding_view and wraps
 * its binding in an OnboardingViewHolder. onBindViewHolder then fills that holder with the
 * animation, title and body of the item at that position.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.OnboardingViewBinding
import com.app.tgtg.R

class OnboardingAdapter(val items: List<OnboardingItemData>) :
    RecyclerView.Adapter<OnboardingViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: OnboardingViewHolder, position: Int) {
        // The list is fixed at construction, so the page count always equals items.size.
        with(items[position]) {
            holder.binding.lottieAnimationView.setAnimation(animationFile)
            val stringTitle = title
            holder.binding.tvTitle.text = stringTitle
            val stringDescription = body
            holder.binding.tvBody.text = stringDescription
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OnboardingViewHolder {
        val binding = OnboardingViewBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.onboarding_view, parent, false)
        )
        return OnboardingViewHolder(binding)
    }

}
