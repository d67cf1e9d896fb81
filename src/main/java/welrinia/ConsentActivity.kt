/*
 * Gives the tracking consent screen a Hilt-backed base: the activity's component comes from a
 * lazily made manager, and its view-model factory is built around the default one.
 * initializeConsentDialog looks its two rows up by id, so it can only run once the layout is set.
 * Before that the lookups return null and setting a listener on them fails.
 */
package welrinia

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.injection2.LandingClickListener
import app.onboarding.TertiaryClickListener
import base.BaseActivity
import com.app.tgtg.R
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import hiltlifecycle.ViewModelFactories

/**
 * The base of the tracking consent screen: a screen of the app's component, whose view models the component builds.
 */
abstract class ConsentActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * One manager per activity, made on first use, so every generatedComponent call asks the same
     * manager.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * Hands the default factory to ViewModelFactories, which returns the factory this activity's
     * view models are built by.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())

    /**
     * Lays the consent screen out clear of the system bars once its views are set; its category rows open their
     * details (marketing, and by the default branch the technically necessary one).
     */
    fun initializeConsentDialog() {
        findViewById<View>(R.id.tvText5).setOnClickListener(LandingClickListener(this, 3))
        findViewById<View>(R.id.tvText2).setOnClickListener(TertiaryClickListener(this, -1))
        // Runs after both listeners are set, once the rows are wired.
        onContentReady()
    }
}
