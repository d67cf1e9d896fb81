/*
 * Wraps a ComponentActivity as a no-argument function by extending the Kotlin Lambda base class
 * with arity 0.
 */
package com.app.tgtg.activities.itemview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

// Supplies the activity's default view model factory
class FactoryProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {
    /**
     * Nothing is cached here; each call asks the activity again.
     */
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
