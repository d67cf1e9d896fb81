/*
 * Wraps a ComponentActivity as a no-argument function, passing arity 0 to Lambda.
 */
package com.app.tgtg.activities.itemview

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.internal.Lambda

// Supplies the activity's ViewModelStore
class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Lambda<ViewModelStore>(0), () -> ViewModelStore {
    /**
     * Each call reads the store from the activity; none is kept here.
     */
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
