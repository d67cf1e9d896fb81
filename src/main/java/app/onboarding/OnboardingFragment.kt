/*
 * Shows a four-page onboarding carousel in a ViewPager2 and handles its buttons. onViewCreated
 * builds the adapter, links the tab indicator, logs a screen event and wires the Next, Back, Skip,
 * back-arrow and Got it clicks. Page changes go to OnboardingPageCallback, which toggles those
 * controls through the shared binding and isBackButtonHidden. The binding exists only between
 * onCreateView and onDestroyView, and the page callback is unregistered there before the binding
 * is cleared.
 */
package app.onboarding

import analytics.Analytics
import analytics.AnalyticsEvent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.access.signup.AccessViewModel
import app.biodata.LocationManager2
import app.databinding.OnboardingFragmentBinding
import app.observers.LoadingObserver
import com.app.tgtg.R
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class OnboardingFragment : InjectableFragment(R.layout.onboarding_fragment) {

    @Inject
    lateinit var locationManager: LocationManager2

    @Inject
    lateinit var eventTrackingManager: Analytics

    /**
     * The view model is scoped to the host activity. The factory runs only if the activity has no
     * AccessViewModel yet, and it reads locationManager at that moment, so injection must already
     * be done.
     */
    val viewModel by activityViewModels<AccessViewModel> {
        AccessViewModel.AccessViewModelFactory(locationManager.isLocationEnabled())
    }

    val onboardingViewModel: AccessViewModel get() = viewModel

    var binding: OnboardingFragmentBinding? = null
    /**
     * Lets the page callback fade in btnBack only when it first appears after being hidden on page
     * 0.
     */
    var isBackButtonHidden = true
    lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

    /**
     * Maps the pager position to a label for the four pages, and any other position gives an empty
     * string. It needs a live binding.
     */
    val currentPageName: String get() {
        return when (binding!!.onboardingViewPager.currentItem) {
            0 -> "Explore_The_Stores"
            1 -> "Its_A_Surprise"
            2 -> "Be_On_time"
            3 -> "Collect_And_Celebrate"
            else -> ""
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.onboarding_fragment, container, false)
        val binding = OnboardingFragmentBinding.bind(rootView)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregistering before nulling the binding stops page events from reaching a cleared view.
        // This relies on onViewCreated having set onPageChangeCallback.
        binding!!.onboardingViewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.onboardingViewPager.adapter = OnboardingAdapter(
            listOf(
                OnboardingItemData(
                    "onboarding_store_journey.json",
                    getString(R.string.onboarding_explore_title),
                    getString(R.string.onboarding_explore_body)
                ),
                OnboardingItemData(
                    "onboarding_surprise.json",
                    getString(R.string.onboarding_ready_title),
                    getString(R.string.onboarding_ready_body)
                ),
                OnboardingItemData(
                    "onboarding_pickup.json",
                    getString(R.string.onboarding_reserve_title),
                    getString(R.string.onboarding_reserve_body)
                ),
                OnboardingItemData(
                    "onboarding_collection.json",
                    getString(R.string.onboarding_collect_title),
                    getString(R.string.onboarding_collect_body)
                )
            )
        )

        // The tab configurator is empty, so the tabs only serve as page dots kept in step with the
        // pager.
        TabLayoutMediator(binding!!.onboardingTabLayout, binding!!.onboardingViewPager) { _, _ -> }.attach()

        eventTrackingManager.trackEvent(AnalyticsEvent.SCREEN_HOW_IT_WORKS, "Source", "Onboarding")

        binding!!.btnNext.setOnClickListener {
            val viewPager = binding!!.onboardingViewPager
            viewPager.currentItem = viewPager.currentItem + 1
        }

        binding!!.btnBack.setOnClickListener {
            val viewPager = binding!!.onboardingViewPager
            viewPager.currentItem = viewPager.currentItem - 1
        }

        binding!!.btnSkip.setOnClickListener {
            // Jump straight to the last page
            val viewPager = binding!!.onboardingViewPager
            // With four items this jumps to index 3, and without an adapter it falls back to index
            // 0.
            viewPager.currentItem = (viewPager.adapter?.itemCount ?: 1) - 1
        }

        binding!!.ivBackArrow.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding!!.btnGotIt.setOnClickListener {
            requireActivity().finish()
        }

        onPageChangeCallback = OnboardingPageCallback(this)
        binding!!.onboardingViewPager.registerOnPageChangeCallback(onPageChangeCallback)
        // Navigation events from the shared view model are handed to LoadingObserver for this
        // fragment.
        viewModel.navigator.observe(this, LoadingObserver(this))
        // Registered with viewLifecycleOwner, so the back handler is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher
            ?.addCallback(viewLifecycleOwner, OnboardingBackCallback(this))
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Resets alpha to 0 and then animates to fully opaque over 700 ms; the page callback uses this
     * when a control appears.
     */
    fun fadeInView(view: View) {
        view.alpha = 0f
        view.animate().alpha(1f).setDuration(700).start()
    }
}
