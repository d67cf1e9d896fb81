/*
 * Shows one store's page as a vertical list of section views. A store passed in the intent is
 * drawn at once. The store is then fetched by id in a coroutine, retried once after a token
 * refresh on a 401, and drawn again from the fresh data. Any failure shows an error toast and
 * closes the screen. Each draw builds new section views and a new adapter that binds them all to
 * the store.
 */
package com.app.tgtg.activities.storeview

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.access.signup.GeneralListener
import app.api.ApiClient
import app.auth.TokenUtil
import app.auth.postErrorToast
import app.biodata.AppSettings2
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.store.BaseStoreView
import app.store.ContactDetailsView
import app.store.StoreAddressView
import app.store.StoreDescriptionView
import app.store.StoreDescriptionView2
import app.store.StoreMoreItemsView
import base.BaseActivity
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.store.requests.StoreRequest
import kotlinx.coroutines.launch
import network.hasStatusCode
import ui.debounce.setDebouncedClickListener

/**
 * A store's page: its description and milestones, address, the items it offers and its contact
 * details. Opened with the store itself (extra "store") or its id (extra "store_id"); the store is
 * loaded from the server either way.
 */
class StoreViewActivity : BaseActivity() {

    var store: StoreInformation? = null
    private var bucketId: String? = null
    /**
     * Kept so that the description view is built from the state given to onCreate each time the
     * page is drawn.
     */
    private var savedState: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
        setContentView(R.layout.store_view)
        addDisposable(activityEvents().subscribe(GeneralListener(this, 6)))
        findViewById<ImageButton>(R.id.backButton).setDebouncedClickListener { onBackPressed() }
        findViewById<RecyclerView>(R.id.rvItemList).layoutManager = LinearLayoutManager(this)

        store = intent.getParcelableExtra("store")
        bucketId = intent.getStringExtra("bucketId")
        store?.let { show(it) }
        // The id of a passed store takes precedence over the store_id extra; with neither, the
        // screen finishes and nothing is loaded.
        val storeId = store?.store_id ?: intent.getStringExtra("store_id") ?: return finish()
        launch {
            try {
                TokenUtil.validateToken()
                val loaded = try {
                    fetchStore(storeId)
                } catch (e: Exception) {
                    // Only a 401 is retried, and only once, after refreshToken returns true; any
                    // other error, or a refresh that fails, goes to the outer catch.
                    if (hasStatusCode(e, 401) && TokenUtil.refreshToken()) fetchStore(storeId) else throw e
                }
                store = loaded
                show(loaded)
            } catch (t: Throwable) {
                postErrorToast(this@StoreViewActivity, t)
                finish()
            }
        }
    }

    /**
     * Sends the signed-in user's id and current location with the request; a null user id throws
     * here and ends in the toast-and-finish path.
     */
    private suspend fun fetchStore(storeId: String): StoreInformation =
        ApiClient.getInstance().api.getStore(
            storeId,
            StoreRequest(UserDataManager.instance.user.userId!!, LocationManager2.getInstance(this).getLatLngInfo())
        )

    private fun show(store: StoreInformation) {
        findViewById<TextView>(R.id.storeViewTitle).text = store.storeNameAndBranch
        // The setting is read on every draw and counts as false when absent, which picks
        // StoreDescriptionView2.
        val description = if (AppSettings2.appsettings.getBoolean("_googlePlayAvailable", false)) {
            StoreDescriptionView(this, savedState)
        } else {
            StoreDescriptionView2(this, savedState)
        }
        val rows = listOf(
            description,
            StoreAddressView(this),
            StoreMoreItemsView(this, store.items, bucketId).apply {
                // Only this row gets explicit RecyclerView layout params: full width, and the
                // height of its content.
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
            ContactDetailsView(this)
        )
        findViewById<RecyclerView>(R.id.rvItemList).adapter = StorePageAdapter(store, rows)
    }

    /** One row per section of the page, each bound to the store. */
    private class StorePageAdapter(val store: StoreInformation, val rows: List<BaseStoreView>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size
        /**
         * Each position is its own view type, so every row gets a holder that wraps its own
         * prebuilt view; e.g. position 2 holds the items section.
         */
        override fun getItemViewType(position: Int) = position
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(rows[viewType]) {}
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = rows[position].bind(store)
    }

    companion object {
        const val FLAGS = 0
    }
}
