/*
 * Supplies the activity's ViewModelStore on demand for ViewModelLazy, which scopes
 * DonationViewModel to that activity.
 */
package com.app.tgtg.activities.donations

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity): () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
