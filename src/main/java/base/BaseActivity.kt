/*
 * Base activity that gives each screen a theme, an in-app update manager, a main-thread coroutine
 * scope and Rx subscriptions, all of which end in onDestroy. After creation, a listener on the
 * decor view turns each window insets dispatch into an Insets value, stores it in insets and
 * pushes it into a BehaviorSubject. The padding helpers subscribe to that subject and add the
 * latest bar sizes to each view's original padding. Successful results from started activities go
 * into a PublishSubject that can be read under several names.
 */
package base

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import app.auth.logout
import app.biodata.UserDataManager
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import theme.ThemeManager
import kotlin.coroutines.CoroutineContext

/**
 * The base of the app's screens: the theme, the in-app update manager, subscriptions that end
 * with the screen, the window insets as they become known, and a bus of the results the screen
 * receives from the screens it started.
 */
abstract class BaseActivity : AppCompatActivity(), CoroutineScope {

    /** Work the screen launches runs on the main thread and ends with the screen. */
    private val job = SupervisorJob()
    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others, and cancel() in
     * onDestroy ends them all.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    /** Sends the user's changed data to the server and keeps what it answers. */
    suspend fun updateUserData(userData: com.app.tgtg.model.remote.UserData) = app.services.user.UserService().updateUserData(userData)

    /** The system bar sizes around the window; [previous] are the ones known before. */
    inner class Insets(val topInset: Int, val bottomInset: Int, val previous: Insets?) {
        /** The insets as the margins the screens' views take. */
        @JvmField val topMargin = topInset
        @JvmField val bottomMargin = bottomInset
        @JvmField val bottomPadding = bottomInset
        /** The system bars' heights as the discover list's insets consumer reads them. */
        val top get() = topInset
        val bottom get() = bottomInset
    }

    /** Margins to keep clear of the system bars. */
    class Margins(@JvmField val top: Int, @JvmField val bottom: Int)

    /** A result this screen received: the request code of a successful result and its data. */
    class ResultEvent(val idResultOk: Int, val intend: Intent?)

    /**
     * Holds the latest system bar sizes and stays null until onPostCreate. Each new value links
     * through previous to the one it replaced.
     */
    @JvmField
    var insets: Insets? = null

    /**
     * Play's in-app updates. Without the Play Store on the device no update can come from it, so
     * a manager that never offers one is used.
     */
    lateinit var updateManager: AppUpdateManager

    /**
     * Holds every subscription added through addDisposable. Clearing it in onDestroy disposes
     * them, so no emission reaches the views of a destroyed screen.
     */
    private val disposables = CompositeDisposable()
    /**
     * Replays the latest insets to each new subscriber, so a helper that subscribes after the
     * first dispatch still pads at once.
     */
    private val insetsSubject: BehaviorSubject<Insets> = BehaviorSubject.create()
    /**
     * Delivers only results that arrive after subscribing, so a result with no subscriber is
     * dropped.
     */
    private val resultSubject: PublishSubject<ResultEvent> = PublishSubject.create()

    /**
     * From Java the getter is named resultEvents(). Every result accessor returns the same
     * subject, just as every insets accessor does.
     */
    val eventBus: Observable<ResultEvent>
        @JvmName("resultEvents") get() = resultSubject

    fun eventBus(): Observable<ResultEvent> = resultSubject

    /** The window insets, once known (the latest first). */
    fun activityEvents(): Observable<Insets> = insetsSubject

    fun observeEvents(): Observable<Insets> = insetsSubject

    /** The window insets (donation screen's name). */
    fun getEvents(): Observable<Insets> = insetsSubject

    /** The results this screen receives (the post-purchase explanation screens' name). */
    fun eventStream(): Observable<ResultEvent> = resultSubject

    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeManager.apply(this)
        super.onCreate(savedInstanceState)
        // The fake manager comes from Play's testing library. Because updateManager is lateinit,
        // reading it before onCreate throws.
        updateManager = if (hasPlayStore()) AppUpdateManagerFactory.create(this) else FakeAppUpdateManager(this)
    }

    /** A refused token refresh signs the user out from the screen in front, back to landing. */
    override fun onResume() {
        super.onResume()
        // Each resume replaces the logout callback, so only the screen resumed last handles it.
        // runOnUiThread lets the callback be invoked from any thread.
        UserDataManager.instance.onLogout = { runOnUiThread { logout(this) } }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        val root = window.decorView
        ViewCompat.setOnApplyWindowInsetsListener(root) { view, windowInsets ->
            val bars = windowInsets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            // Only the system bars count here, so the keyboard and display cutouts don't add to
            // these sizes.
            val next = Insets(bars.top, bars.bottom, insets)
            insets = next
            insetsSubject.onNext(next)
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }
        // Before the first dispatch, zero insets are emitted so that subscribers start from the
        // views' original padding.
        if (insets == null) {
            insets = Insets(0, 0, null).also { insetsSubject.onNext(it) }
        }
        // Asks for a new dispatch so the listener set above runs even if insets were already
        // applied.
        ViewCompat.requestApplyInsets(root)
    }

    private fun hasPlayStore(): Boolean = try {
        // getPackageInfo throws NameNotFoundException when the Play Store package isn't found, and
        // that selects the fake update manager.
        packageManager.getPackageInfo(PLAY_STORE, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** The view of this screen with the given id. */
    open fun findCachedView(id: Int): View? = findViewById(id)

    /** Ends the subscription with this screen. */
    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /** Hooks for screens that finish setting up their views after the content is set. */
    open fun initViews() {}

    open fun finishSetup() {}

    /** The support chat's unread count: the app has no chat back end here, so there is none to show. */
    fun updateIntercomUnreadCount() {}

    /**
     * Called once the screen's views are set up: its content is kept clear of the system bars,
     * the top and bottom insets being applied as padding whenever they become known.
     */
    fun onViewsBound() = onContentReady()

    fun onContentReady() {
        // If no content view is set yet, there is nothing to pad and no subscription is made.
        val content = (findViewById<android.view.ViewGroup>(android.R.id.content)).getChildAt(0) ?: return
        // The original padding is read once, so each emission sets original plus inset instead of
        // adding up. Padding 16 with inset 63 gives 79, and a later inset of 0 gives 16 again.
        val top = content.paddingTop
        val bottom = content.paddingBottom
        addDisposable(activityEvents().subscribe { insets ->
            content.setPadding(content.paddingLeft, top + insets.topInset, content.paddingRight, bottom + insets.bottomInset)
        })
    }

    /** Keeps [toolbar] below the status bar and the end of [content] above the navigation bar. */
    fun applyInsets(toolbar: android.view.View, content: android.view.View) {
        val top = toolbar.paddingTop
        val bottom = content.paddingBottom
        // As in onContentReady, the padding is read once. Only the toolbar's top and the content's
        // bottom change, while their other edges keep their current padding.
        addDisposable(activityEvents().subscribe { insets ->
            toolbar.setPadding(toolbar.paddingLeft, top + insets.topInset, toolbar.paddingRight, toolbar.paddingBottom)
            content.setPadding(content.paddingLeft, content.paddingTop, content.paddingRight, bottom + insets.bottomInset)
        })
    }

    /** As [applyInsets]; the toolbar is raised above the content once [scroll] is scrolled down. */
    fun bindToolbarScroll(toolbar: android.view.View, scroll: android.view.View) {
        applyInsets(toolbar, scroll)
        // Four density-independent pixels converted to pixels. At a density of 2.0, the toolbar
        // rises 8 pixels whenever the view is scrolled away from the top.
        val raised = 4 * resources.displayMetrics.density
        scroll.setOnScrollChangeListener { _, _, scrollY, _, _ -> toolbar.elevation = if (scrollY > 0) raised else 0f }
    }

    /** Keeps the screen's toolbar (R.id.toolbar), when it has one, below the status bar. */
    fun setupToolbar() {
        val toolbar = findViewById<android.view.View>(com.app.tgtg.R.id.toolbar) ?: return
        val top = toolbar.paddingTop
        addDisposable(activityEvents().subscribe { insets ->
            toolbar.setPadding(toolbar.paddingLeft, top + insets.topInset, toolbar.paddingRight, toolbar.paddingBottom)
        })
    }

    open fun showError(@StringRes message: Int) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun showError(message: String?) {
        // A null message falls back to the generic server-busy text.
        Toast.makeText(this, message ?: getString(GENERIC_ERROR), Toast.LENGTH_LONG).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled and other non-OK results are never emitted, and the event's idResultOk holds
        // the request code.
        if (resultCode == RESULT_OK) {
            resultSubject.onNext(ResultEvent(requestCode, data))
        }
    }

    override fun onDestroy() {
        // Subscriptions and coroutines end before the platform's own destroy runs.
        disposables.clear()
        cancel()
        super.onDestroy()
    }

    companion object {
        const val PLAY_STORE = "com.android.vending"
        const val CLASS_INIT = 0

        @StringRes
        private val GENERIC_ERROR = com.app.tgtg.R.string.generic_error_servers_are_busy
    }
}
