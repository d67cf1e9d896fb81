/*
 * Handles a click on the unlock view. It reads the typed code and shows an error if the code is
 * blank. Otherwise it builds an unlock request from the code and the current user's id and sends
 * it through the view model's item repository. Success and failure both go to consumers that share
 * one callback.
 */
package solbenia.ui

import android.view.View

import app.access.signup.ErrorConsumer
import app.checkout.listeners.MixedCallback
import app.databinding.UnlockHiddenStoreBinding
import app.morestuff.AnimationEndConsumer
import app.auth.isNullOrEmpty

import actions.SuccessConsumer

import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreViewModel
import com.app.tgtg.model.remote.solbenia.request.UnlockHiddenStoreRequest

import kotlin.jvm.internal.Lambda

class UnlockClickAction(
    val activity: UnlockHiddenStoreActivity,
    val binding: UnlockHiddenStoreBinding
) : Lambda<Unit>(1), (View) -> Unit {

    override fun invoke(view: View) {
        // Trimming first means a code made only of spaces counts as empty and takes the error
        // branch.
        val code = binding.codeInput.text.toString().trim()
        if (isNullOrEmpty(code)) {
            activity.showError(R.string.unlock_hidden_store_error)
        } else if (code.length > 0) {
            val viewModel = activity.viewModelHolder.value as UnlockHiddenStoreViewModel
            val callback = AnimationEndConsumer(activity, 5)
            val request = UnlockHiddenStoreRequest(code, viewModel.userManager.getUser().userId)
            val itemRepository = viewModel.itemRepository
            val maybe = itemRepository.api.unlockHiddenStore(request)
            // The success consumer and the error consumer get the same callback object, so either
            // outcome reaches it.
            zk.g_2(maybe, MixedCallback(maybe, activity), true).b(sk.a.a()).e(fl.a.a_4).c(
                SuccessConsumer(viewModel, callback, 2), ErrorConsumer(callback, 5))
        }
    }
}
