/*
 * Sets up the code entry screen for a hidden store. The layout is bound, and the input is
 * prefilled from the "code" extra when present. Edits and the unlock button go to their handlers,
 * and showError puts a message under the input.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.TextChangeListener
import app.biodata.UserDataManager
import app.browse.map.ActionConsumer
import app.databinding.UnlockHiddenStoreBinding
import app.discover.feed.ItemRepository
import app.session.UserSession
import base.BaseActivity
import com.app.tgtg.R
import solbenia.ui.UnlockClickAction
import ui.debounce.setDebouncedClickListener

/** Unlocks a hidden store with the code the store gave the user (or the code of the link that opened it). */
class UnlockHiddenStoreActivity : BaseActivity() {

    /**
     * A plain Lazy rather than a delegate: the view model is created on the first read of value,
     * by a factory that ignores modelClass.
     */
    val viewModelHolder: Lazy<UnlockHiddenStoreViewModel> = viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                UnlockHiddenStoreViewModel(ItemRepository.create(applicationContext), UserDataManager.instance, UserSession.instance) as T
        }
    }

    lateinit var binding: UnlockHiddenStoreBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.unlock_hidden_store)
        // Binds to the first child of the content frame, which is the root that setContentView
        // just inflated.
        binding = UnlockHiddenStoreBinding.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        setupToolbar()
        // Prefilled before the text listener is added, so the preset code does not reach that
        // listener.
        intent.getStringExtra("code")?.let { binding.codeInput.setText(it) }
        binding.codeInput.addTextChangedListener(TextChangeListener(ActionConsumer(this, 4)))
        findViewById<View>(R.id.unlockButton).setDebouncedClickListener(UnlockClickAction(this, binding))
        findViewById<ImageButton>(R.id.backButton).setDebouncedClickListener { onBackPressed() }
    }

    /** The error is shown under the code until the code is edited. */
    override fun showError(message: Int) {
        binding.errorText.setText(message)
        binding.errorText.visibility = View.VISIBLE
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_FLAGS = 0
    }
}
