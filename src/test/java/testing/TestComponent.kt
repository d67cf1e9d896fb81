package testing

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.checkout.listeners.BottomSheetInjector
import app.checkout.listeners.FragmentInjector
import app.checkout.listeners.PaymentFragment
import com.app.tgtg.activities.checkout.fragments.EmbeddedCheckoutFragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/**
 * The slice of the app's Hilt graph (app.bootstrap.SingletonCImpl, not yet in the build) that a
 * test host activity hands to the injected screens it shows: their view models, built as the
 * graph builds them; the fragments themselves get nothing injected.
 */
class TestComponent(
    private val application: Application,
    private val viewModels: Map<String, (SavedStateHandle) -> ViewModel>,
) : GeneratedComponent, FragmentComponent, FragmentComponentBuilder,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
    FragmentInjector, BottomSheetInjector {

    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this
    override fun fragment(fragment: androidx.fragment.app.Fragment): FragmentComponentBuilder = this
    override fun build(): FragmentComponent = this
    override fun injectFragment(embeddedCheckoutFragment: EmbeddedCheckoutFragment) {}
    override fun injectBottomSheet(paymentFragment: PaymentFragment) {}

    override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
        DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, viewModels.keys, ViewModels())

    private inner class ViewModels : ViewModelComponentBuilder, ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        private var handle: SavedStateHandle? = null
        override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = also { this.handle = handle }
        override fun build(): ViewModelComponent = ViewModels().also { it.handle = handle }
        override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
            viewModels.mapValues { (_, create) -> Provider { create(handle!!) } }
    }
}
