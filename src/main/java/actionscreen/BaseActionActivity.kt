/*
 * Shared base of the privacy action screens. It supplies the Hilt component through a lazily built
 * ActivityComponentManager and swaps in a view-model factory built by ViewModelFactories.
 */
package actionscreen

import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import hiltlifecycle.ViewModelFactories

/**
 * The base of the privacy action screens (export my data, delete my account): a screen of the app's component, whose view models the component builds.
 */
abstract class BaseActionActivity : BaseActivity(), GeneratedComponentManager<Any> {

    /**
     * Built on the first request, not at construction.
     */
    private val componentManager by lazy { ActivityComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The inherited factory is passed to ViewModelFactories, which builds the factory that is
     * returned.
     */
    override fun getDefaultViewModelProviderFactory(): ViewModelProvider.Factory =
        ViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory())
}
