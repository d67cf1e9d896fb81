/*
 * Records item impressions and ships them in batches. Each tracking call checks a dedupe set and
 * builds an Impression with the current session id and timestamps. It then queues the impression
 * and makes sure the periodic timer is running. post drains the queue, adds rows kept in the local
 * database and posts them. When no user is signed in or posting is disabled, post stores them
 * instead. One instance serves the app through the companion SingletonHolder.
 */
package analytics

import android.content.Context
import android.view.View
import app.auth.SingletonHolder
import app.biodata.UserDataManager
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDateTime
import java.util.Timer
import kotlin.coroutines.CoroutineContext

/**
 * Collects which items the user saw (impressions) and posts them to the server in batches: the
 * collected ones, and those kept in the local database after an earlier post failed. Each item
 * is recorded once per list until the list is reloaded.
 */
class ItemImpressionManager private constructor(context: Context) : CoroutineScope {
    /**
     * The application context is kept when available, so the long-lived instance does not hold an
     * activity.
     */
    val context: Context = context.applicationContext ?: context

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, and launched work runs
     * on the IO dispatcher.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    /** Set after a failed post; later posts are skipped for this run. */
    @Volatile
    var postingDisabled = false

    /** Impressions recorded and not yet posted. */
    val impressions: MutableList<Impression> = ArrayList()

    /** Items recorded for the list on screen; cleared when the list is reloaded. */
    val trackedItems: MutableSet<String> = HashSet()

    /** Items recorded from the discover buckets; cleared when the feed is refreshed. */
    val seenItems: MutableSet<String> = HashSet()

    private var timer: Timer? = null

    /** Records that [item] was shown at [index] (in carousel [carouselIndex]) of a list. */
    fun trackImpression(item: Item, view: View?, contextType: ContextType, carouselIndex: Int, index: Int, bucketId: String?) {
        // add returns false for a key already present, so a repeat is dropped before any
        // Impression is built.
        if (!synchronized(trackedItems) { trackedItems.add(key(item, bucketId)) }) return
        // Note the order: index becomes the horizontal position and carouselIndex the vertical
        // one.
        add(impression(item, contextType, bucketId, index, carouselIndex))
    }

    fun trackItemView(item: Item, view: View?, contextType: ContextType, carouselIndex: Int, index: Int, bucketId: String?) =
        trackImpression(item, view, contextType, carouselIndex, index, bucketId)

    fun trackDiscoverView(item: Item, view: View?, contextType: ContextType, carouselIndex: Int, index: Int, bucketId: String?) =
        trackImpression(item, view, contextType, carouselIndex, index, bucketId)

    /** Records that [item] was shown in the discover bucket of [displayType]. */
    fun trackImpression(item: Item, displayType: String?) {
        // Uses seenItems, which is separate from trackedItems, so one item can be recorded once in
        // each set.
        if (!synchronized(seenItems) { seenItems.add(key(item, displayType)) }) return
        add(impression(item, ContextType.DISCOVER, displayType, null, null))
    }

    fun trackDiscoverItem(item: Item, displayType: String?) = trackImpression(item, displayType)

    /**
     * Example: item 42 in bucket b1 gives "42/b1", and with no bucket "42/". The same item in two
     * buckets therefore counts twice.
     */
    private fun key(item: Item, bucket: String?) = item.information.itemId + "/" + (bucket ?: "")

    /**
     * The UTC time is an ISO instant, and the local time has no zone. The deeplink id and version
     * stay null.
     */
    private fun impression(item: Item, contextType: ContextType, bucketId: String?, horizontal: Int?, vertical: Int?) =
        Impression(
            sessionId = SessionTracker.instance.sessionId,
            timeStampUtc = Instant.now().toString(),
            timeStampLocal = LocalDateTime.now().toString(),
            itemId = item.information.itemId,
            contextType = contextType,
            itemStock = item.itemsAvailable,
            discoverBucketId = bucketId,
            itemPositionHorizontal = horizontal,
            itemPositionVertical = vertical,
            coverPictureId = item.information.coverPicture?.pictureId,
            logoPictureId = item.logoPicture?.pictureId,
            platform = "ANDROID",
            storeName = item.store.storeName
        )

    private fun add(impression: Impression) {
        synchronized(impressions) { impressions.add(impression) }
        startTimer()
    }

    @Synchronized
    private fun startTimer() {
        // Synchronized, so concurrent adds create only one timer. The timer runs on a daemon
        // thread and fires 30 s after the first impression, then every 30 s.
        if (timer != null) return
        timer = Timer("impressions", true).also {
            it.schedule(ImpressionFlushTask(this), FLUSH_INTERVAL_MS, FLUSH_INTERVAL_MS)
        }
    }

    /** Takes the recorded impressions out of the queue. */
    fun drain(): List<Impression> = synchronized(impressions) {
        // Copying and clearing happen under one lock, so a concurrent add lands in this batch or
        // the next and is never lost.
        val list = ArrayList(impressions)
        impressions.clear()
        list
    }

    /**
     * Posts the recorded impressions and those stored after a failed post. Without a signed-in
     * user, or after a failed post, they are stored for later instead.
     */
    suspend fun post() {
        val dao = LocalDatabase.getInstance(context).impressionDao()
        val disabledBefore = postingDisabled
        // While posting is disabled, stored rows are not fetched, so only the newly drained
        // impressions are stored.
        val stored = if (disabledBefore) emptyList() else dao.getBatch(BATCH_SIZE)
        // Example: 100 stored rows plus 7 drained impressions give one batch of 107.
        val batch = stored + drain()
        // When nothing is recorded and nothing is stored, there is no database write and no
        // request.
        if (batch.isEmpty()) return
        if (disabledBefore || !UserDataManager.instance.isLoggedIn()) {
            dao.insertAll(batch)
            return
        }
        // A failed post stores the batch itself and disables posting.
        PostBatchContinuation(batch, this).postBatch()
    }

    /** Posts what was recorded, now (for example right after signing in). */
    fun flush() {
        // Posting is re-enabled first, so this post and later ones try the network again.
        postingDisabled = false
        // Runs post in this IO scope; the caller does not wait for it.
        launch { post() }
    }

    companion object : SingletonHolder<ItemImpressionManager, Context>(::ItemImpressionManager) {
        /**
         * 30 000 ms serves as both the timer's delay and its period.
         */
        const val FLUSH_INTERVAL_MS = 30_000L
        /**
         * At most this many stored rows join one post.
         */
        const val BATCH_SIZE = 100

        @JvmField
        val holder: SingletonHolder<ItemImpressionManager, Context> = this

        /**
         * Uses AnalyticsTracker's context, so reading it before an init call throws.
         */
        val instance: ItemImpressionManager
            get() = getInstance(AnalyticsTracker.appContext)

        fun forContext(context: Context): ItemImpressionManager = getInstance(context)
    }
}

/** The same queue under the names the discover screens and the login use. */
typealias DiscoverTracker = ItemImpressionManager

typealias AnalyticsQueue = ItemImpressionManager
