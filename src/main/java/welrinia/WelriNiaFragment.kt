/*
 * Shows a consent dialog where the user picks tracking categories, then applies the choice and
 * calls the host's callbacks. The view model's settings start as a copy of the stored app settings
 * with analytics preselected, and the switches edit that copy. On either save button,
 * initialiseAllTracking stores the copy globally and starts the analytics or marketing SDKs only
 * for categories that went from off to on; then onPrimaryAction runs and the dialog closes.
 * Injection happens in onAttach and the binding is created in onCreateView, and both must exist
 * before onViewCreated wires the listeners. The back key instead runs onSecondaryAction.
 */
package welrinia

import analytics.Analytics
import analytics.AnalyticsEvent
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.viewModelScope
import app.biodata.AppSettings
import app.biodata.UserDataManager
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.TrackingConsentViewModel
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.privacy.trackingconsent.model.TrackingConsentCategory
import com.app.tgtg.model.local.TrackingSettings
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import app.databinding.TrackingConsentBinding
import app.analytics.store.FeatureFlags
import app.discover.rating.TextAnnouncementClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import reporting.ReportingClient

@AndroidEntryPoint
class WelriNiaFragment(
    @JvmField var onPrimaryAction: () -> Unit = {},
    var onSecondaryAction: (() -> Unit)? = null,
) : DialogFragment(), GeneratedComponentManager<Any> {
    // Assigned in onCreateView and read with a non-null assertion in onViewCreated, so it is null
    // until the view is inflated.
    private var binding: TrackingConsentBinding? = null
    // Scoped to this fragment and built by the factory returned from
    // getDefaultViewModelProviderFactory.
    val viewModel: TrackingConsentViewModel by viewModels()

    // Filled by inject in onAttach, so it is set before onViewCreated sends the debug event
    // through it.
    @Inject
    lateinit var eventTrackingManager: Analytics

    /** The two callbacks and the start of tracking, under the names the consent click handler uses. */
    val onConsentGiven: () -> Unit get() = onPrimaryAction
    val onClosed: (() -> Unit)? get() = onSecondaryAction

    fun applyConsent() = initialiseAllTracking()

    // Lazy, so the manager is created on the first generatedComponent call, which onAttach makes.
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** View models come from Hilt's factory, as in the other injected screens. */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory())

    /** Injected by the fragment component of the hosting (injecting) activity. */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        @Suppress("UNCHECKED_CAST")
        (generatedComponent() as WelriNiaInjector<WelriNiaFragment>).inject(this)
    }

    // Reads the default display's size, which onStart uses to size the dialog window.
    private fun getDisplayMetrics(context: Context): DisplayMetrics {
        val displayMetrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics
    }

    fun initialiseAllTracking() {
        // The save runs in the fragment's lifecycle scope, so the global update and SDK start
        // below go ahead without waiting for it.
        lifecycle.coroutineScope.launch {
            viewModel.saveSettings()
        }

        // With null settings only the save above is launched, and no SDK is started.
        viewModel.settings.value?.let { newSettings ->
            val oldSettings: TrackingSettings = AppSettings.trackingSettings
            AppSettings.trackingSettings = newSettings

            // Only start the SDKs for categories that were just switched on
            if (!oldSettings.analytics && newSettings.analytics) {
                // For example, old analytics false and new true starts everything in this block;
                // true to true, or true to false, runs none of it.
                FeatureFlags.analyticsFlag.on()
                ReportingClient.getInstance().setCollectionEnabled(true)
                FirebaseAnalytics.getInstance(requireContext()).setAnalyticsCollectionEnabled(true)

                Analytics.instance.apply {
                    initialise(requireActivity().application)
                    start(requireActivity().application)
                    setUserData(
                        UserDataManager.instance.user,
                        UserDataManager.instance.userSettings,
                    )
                    identify(UserDataManager.instance.user)
                }
            }

            // Marketing follows the same rule: the attribution SDK is initialised and started only
            // on a false-to-true change.
            if (!oldSettings.marketing && newSettings.marketing) {
                val devKey = "YOUR_APPSFLYER_DEV_KEY"
                val application = requireActivity().application
                // Init gets no conversion listener, and start is called right after with the same
                // application.
                AppsFlyerLib.getInstance().init(devKey, null, application.applicationContext)
                AppsFlyerLib.getInstance().start(application)
            }
        }
    }

    /** Opens the details of [category] (the consent dialog's category links). */
    fun openCategory(category: TrackingConsentCategory) = showCategoryDetails(category)

    fun showCategoryDetails(category: TrackingConsentCategory) {
        val bundle = Bundle()
        // The category goes to the detail dialog as a parcelable under the "Details" key.
        bundle.putParcelable("Details", category)

        val cookieDetail = CookiesDetailFragment()
        cookieDetail.arguments = bundle
        // Shown through the child fragment manager, so the detail dialog belongs to this dialog.
        cookieDetail.show(childFragmentManager, "Cookies Detail Fragment")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Not attached to the container, because the returned root is attached by the fragment
        // itself.
        val trackingBinder = TrackingConsentBinding.inflate(inflater, container, false)

        binding = trackingBinder

        return trackingBinder.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Set on each resume and replaces any earlier listener. Only ACTION_UP acts, so one back
        // press runs the callback and dismiss once, not for both down and up.
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                onSecondaryAction?.invoke()
                dismiss()
                true
            } else {
                false
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // The dialog takes 90% of the screen in both directions
        val height = (getDisplayMetrics(requireContext()).heightPixels * 0.90).toInt()
        val width = (getDisplayMetrics(requireContext()).widthPixels * 0.90).toInt()

        dialog?.window?.setLayout(width, height)
        // The transparent window background leaves only the layout's own background visible.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Throws if onCreateView has not set the binding.
        val binder = binding!!

        binder.let {
            it.closeIcon.setOnClickListener {
                dismiss()
            }

            it.technicalSwitch.setOnClickListener {
                // The listener handles the click first, and then the button label is set from the
                // switch's current state.
                TextAnnouncementClickListener(this, binder, 1).onClick(it)
                val isChecked = binder.technicalSwitch.isChecked

                if (isChecked) {
                    binder.allowSelectionButton.text = "Save my preferences"
                } else {
                    binder.allowSelectionButton.text = "Save minimum cookies"
                }
            }

            it.mandatoryCookiesTitle.setOnClickListener {
                showCategoryDetails(viewModel.technicalTrackingCategory)
            }

            it.optionalCookiesTitle.setOnClickListener {
                showCategoryDetails(viewModel.marketingTrackingCategory)
            }

            it.allowSelectionButton.setOnClickListener {
                // This saves the current selections as they stand, while acceptAll first sets
                // every category; both record the question as answered.
                viewModel.setConsentShown(true)
                // Tracking is applied before the host callback runs and before the dialog closes.
                initialiseAllTracking()
                onPrimaryAction()
                dismiss()
            }

            it.acceptAllButton.setOnClickListener {
                // The settings are changed first, so initialiseAllTracking reads the fully enabled
                // values.
                viewModel.setAllSettings()
                initialiseAllTracking()
                onPrimaryAction()
                dismiss()
            }
        }

        // Outside taps do not close the dialog, leaving the close icon, the back key and the two
        // buttons.
        dialog?.setCanceledOnTouchOutside(false)

        binder.setViewModel(viewModel)
        binder.setLifecycleOwner(this)

        // A copy, so switch changes do not touch the stored settings until initialiseAllTracking
        // assigns them.
        viewModel.settings.value = AppSettings.trackingSettings.copy()
        // Analytics is preselected when the dialog opens
        viewModel.settings.value?.analytics = true

        // The consent-screen call to the repository is made only when the view model reports an
        // app-start opening.
        if (viewModel.isFromAppStart()) {
            viewModel.viewModelScope.launch {
                viewModel.userRepository.consentTrackingScreen(
                    viewModel.userId,
                    viewModel.email,
                    viewModel.isLoggedIn(),
                    viewModel.isFromDeeplink(),
                )
            }
        }

        // Sends the debug start event with the same three flags the view model reports.
        eventTrackingManager.track(
            AnalyticsEvent.DEBUG_START,
            mapOf(
                "fromAppStart" to viewModel.isFromAppStart(),
                "loggedIn" to viewModel.isLoggedIn(),
                "fromDeepLink" to viewModel.isFromDeeplink(),
            ),
        )
    }

    companion object {
        const val INITIAL_FLAG: Int = 0
    }
}
