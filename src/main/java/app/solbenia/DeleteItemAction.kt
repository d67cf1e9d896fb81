package app.solbenia

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.HiddenStoresActivity
import com.app.tgtg.customview.TGTGLoadingView
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch
import za.c_2

/** Clears the list, then removes the hidden store and reloads; the list is reloaded on failure too. */
class DeleteItemAction(
    val activity: HiddenStoresActivity,
    val item: Item
) : () -> Unit {
    override fun invoke() {
        with(activity) {
            (binding.loadingView as TGTGLoadingView).visibility = View.VISIBLE
            (binding.recyclerView as RecyclerView).visibility = View.GONE
            // Emptied before the request so removed stores do not linger; the list stays hidden
            // until refreshItems repopulates it.
            adapter.items.clear()
            adapter.notifyDataSetChanged()

            viewModel.apply {
                // Runs on the view model's scope, so it ends with that scope.
                c_2.n(this).launch {
                    try {
                        val removeHiddenStoreRequest = RemoveHiddenStoreRequest(item.store.store_id, loginManager.currentUser().userId)
                        itemRepository.api.removeHiddenStore(removeHiddenStoreRequest)
                        // Reached when removal succeeds; on any exception the list is reloaded
                        // in the catch block instead.
                        refreshItems()
                    } catch (e: Exception) {
                        refreshItems()
                    }
                }
            }
        }
    }
}
