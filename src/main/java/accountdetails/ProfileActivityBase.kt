/*
 * Gives the profile screen its dependency-injection hooks. A component manager supplies the
 * activity's generated component, and the default view-model factory is replaced by one that
 * ViewModelFactories builds around the inherited factory.
 */
package accountdetails

import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import hiltlifecycle.ViewModelFactories

/**
 * The base of the profile screen: a screen of the app's component, whose view models the component builds.
 */
abstract class ProfileActivityBase : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * The manager is built lazily, when the component is first requested, not when the activity is
     * constructed.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
