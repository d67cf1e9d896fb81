/*
 * Gives back an activity's ViewModelStore on each call, so the ViewModels it backs live as long as
 * that activity.
 */
package com.app.tgtg.activities.access.landing

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
