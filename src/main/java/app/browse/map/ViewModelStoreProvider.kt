/*
 * Supplies the host activity's ViewModelStore, so view models are activity-scoped; throws when
 * detached.
 */
package app.browse.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
