/*
 * Builds the hidden stores list screen and binds it to HiddenStoresViewModel. The view model comes
 * from a local factory, and the adapter gets two item callbacks. The screen reacts to LiveData:
 * items fill the list, listState hides the edit button, listMode switches between viewing and
 * removing, and loading swaps the list for the loading view. Both unlock buttons open the unlock
 * screen for a result; a successful unlock shows a toast and runs the same UiAction as at start.
 */
package com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.util.Consumer
import com.app.tgtg.model.remote.item.response.Item
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.access.signup.PanicObserver
import app.biodata.UserDataManager
import app.browse.map.ActionConsumer
import app.checkout.listeners.StateObserver
import app.checkout.listeners.UiAction
import androidx.lifecycle.Observer
import app.databinding.HiddenStoresBinding
import app.discover.feed.ItemRepository
import app.locationpicker.googleplay.ScreenResultCallback
import app.onboarding.PrimaryClickListener
import app.solbenia.BackClickHandler
import app.solbenia.ClearSolbeNiaClickHandler
import app.solbenia.HiddenStoresAdapter
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.unlock.UnlockHiddenStoreActivity
import ui.debounce.setDebouncedClickListener

/** The stores the user has unlocked with a code: open their items, remove them, unlock another. */
class HiddenStoresActivity : BaseActivity() {

    /**
     * The factory ignores modelClass and always builds this view model, with an item repository
     * created from the application context and the shared user manager.
     */
    val viewModel: HiddenStoresViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                HiddenStoresViewModel(ItemRepository.create(applicationContext), UserDataManager.instance) as T
        }
    }

    lateinit var binding: HiddenStoresBinding
    lateinit var adapter: HiddenStoresAdapter
    lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HiddenStoresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupToolbar()
        // Registered in onCreate, since result launchers must be registered before the activity
        // starts; its callback does nothing.
        activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

        @Suppress("UNCHECKED_CAST")
        adapter = HiddenStoresAdapter(ActionConsumer(this, 3) as Consumer<Item>, ScreenResultCallback(this, 3) as Consumer<Item>)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter

        binding.backButton.setDebouncedClickListener(BackClickHandler(this))
        binding.clearButton.setDebouncedClickListener(ClearSolbeNiaClickHandler(this))
        binding.editButton.setOnClickListener(PrimaryClickListener(this, 7))
        // One lambda serves both the unlock button and the empty-state button; it starts the
        // unlock screen with REQUEST_CODE and slides it in from the right.
        val openUnlock: (View) -> Unit = {
            startActivityForResult(Intent(this, UnlockHiddenStoreActivity::class.java), REQUEST_CODE)
            overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
        }
        binding.unlockButton.setDebouncedClickListener(openUnlock)
        binding.emptyButton.setDebouncedClickListener(openUnlock)

        viewModel.navigationEvent.observe(this, PanicObserver(this, 9))
        @Suppress("UNCHECKED_CAST")
        viewModel.items.observe(this, StateObserver(binding, this, 1) as Observer<List<Item>>)
        viewModel.listState.observe(this) { state ->
            binding.editButton.visibility = if (state == 2) View.GONE else View.VISIBLE
        }
        viewModel.listMode.observe(this) { mode ->
            adapter.mode = mode
            // Every row is rebound so that it redraws for the new mode; mode 1 also shows the
            // clear button and labels the edit button as done.
            adapter.notifyDataSetChanged()
            binding.clearButton.visibility = if (mode == 1) View.VISIBLE else View.GONE
            binding.editButton.setText(if (mode == 1) R.string.hidden_stores_done else R.string.hidden_stores_edit)
        }
        viewModel.loading.observe(this) { loading ->
            binding.loadingView.visibility = if (loading) View.VISIBLE else View.GONE
            binding.recyclerView.visibility = if (loading) View.GONE else View.VISIBLE
        }

        // Shows the same toast as a successful return from the unlock screen when the caller sets
        // this extra.
        if (intent.getBooleanExtra("SHOW_UNLOCK_SUCCESS", false)) {
            Toast.makeText(this, R.string.unlock_hidden_store_success, Toast.LENGTH_LONG).show()
        }
        UiAction(this, 5).run()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, or a cancelled unlock, is passed over once the superclass has
        // seen it.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            Toast.makeText(this, R.string.unlock_hidden_store_success, Toast.LENGTH_LONG).show()
            UiAction(this, 5).run()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
        const val DEFAULT_VALUE = 0
        const val REQUEST_CODE = 234
    }
}
