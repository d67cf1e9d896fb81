/*
 * Inflates the picker layout into itself and wires its controls. Each change to the search text
 * goes through the watcher to the presenter as a query. The presenter answers through the
 * LocationPickerView overrides, which fill or empty the list, toggle hint, progress and buttons,
 * and move the bottom sheet. The distance label opens a radius sheet whose answer comes back
 * through radiusListener. Views are looked up once and then cached.
 */
package locationpicker

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import app.locationpicker.googleplay.KeyboardVisibilityListener
import app.locationpicker.googleplay.LocationItemClickListener
import app.rating.DistanceBottomSheet
import com.app.tgtg.R
import com.app.tgtg.activities.locationpicker.LocationPickerActivity
import com.app.tgtg.model.remote.mapService.Locations
import com.google.android.material.bottomsheet.BottomSheetBehavior
import utils.DeviceUtils

/**
 * The location picker's screen less its map: the search bar (close button, search field, result
 * list, current-location button) and the marked point's button over the map, the radius choice in
 * the bottom sheet. The Google Play and the Huawei picker add the map.
 */
abstract class LocationPickerLayout(
    @JvmField val activity: LocationPickerActivity,
    savedInstanceState: Bundle?
) : FrameLayout(activity), LocationPickerView {

    /**
     * Reading this before setPresenter throws, and the watcher reads it on every text change. The
     * setter is renamed on the JVM so it doesn't clash with the interface's setPresenter override.
     */
    @set:JvmName("assignPresenter")
    lateinit var presenter: LocationPickerPresenter

    /** The activity the picker is shown in (its back button closes it). */
    val hostActivity: LocationPickerActivity get() = activity
    /**
     * Only views that were found are stored, so an id missing from the layout is searched again on
     * every call.
     */
    private val viewCache = HashMap<Int, View?>()

    /** The search results shown in the list. */
    class LocationsHolder(@JvmField val items: List<Locations>)

    /**
     * Stays null until results arrive and becomes null again after resetSearchResults;
     * setLocations replaces it whole.
     */
    @JvmField var locations: LocationsHolder? = null
    var selectedRadiusKm: Double? = null
    /**
     * Only recorded here: setMarkedLocationBtnClickable and resetMarkedLocation write it, and
     * outside code can only read it.
     */
    var markedLocationBtnClickable = false
        private set

    /** Whether the soft keyboard is up (the keyboard listener keeps it). */
    @JvmField var keyboardVisible = false

    /** Set when the sheet's peek height must follow the location buttons on the next layout. */
    @JvmField var needsPeekHeightUpdate = false
    /**
     * Cleared only while clearSearchText empties the field; setSearchEnabled changes the field's
     * enabled state, not this flag.
     */
    private var searchEnabled = true
    private val sheet: BottomSheetBehavior<View>

    /**
     * The inflate must run first because the sheet and every lookup below need the inflated views.
     * The sheet is fixed here for the view's whole life.
     */
    init {
        LayoutInflater.from(activity).inflate(R.layout.locationpicker_view, this, true)
        sheet = BottomSheetBehavior.from(findCachedViewById(R.id.bottomSheet)!!)
        // With no radius chosen yet, the distance sheet opens at 0.0 km.
        findCachedViewById(R.id.tvDistance)!!.setOnClickListener {
            DistanceBottomSheet(activity, selectedRadiusKm ?: 0.0, radiusListener()).show()
        }
        (findCachedViewById(R.id.searchField) as EditText).addTextChangedListener(searchWatcher())
        (findCachedViewById(R.id.locationList) as ListView).onItemClickListener = LocationItemClickListener(this)
        // Runs on every layout pass of this view's tree, which is how keyboard show and hide get
        // noticed.
        viewTreeObserver.addOnGlobalLayoutListener(KeyboardVisibilityListener(this))
    }

    /** The search field's watcher: each change searches at once (the Google picker has its own). */
    open fun searchWatcher(): TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            // Returns early while clearSearchText is emptying the field, so that programmatic
            // change starts no search.
            if (!searchEnabled) return
            (findCachedViewById(R.id.progress) as ProgressBar).visibility = View.VISIBLE
            // The spinner is shown first, and setLocations or resetSearchResults hides it again.
            // The query and the stored text get the same string; typing "Par" sends "Par" to both.
            presenter.onSearchQueryChanged(s.toString())
            presenter.setSearchText(s.toString())
        }
    }

    /** Receives the radius chosen in the distance sheet (kilometres). */
    abstract fun radiusListener(): DoubleValueReceiver

    /**
     * The first call for R.id.progress runs findViewById and stores the result. Later calls return
     * the stored view without searching.
     */
    fun findCachedViewById(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }

    /** The same lookup under the name the Java listeners use. */
    fun findCachedView(id: Int): View? = findCachedViewById(id)

    /**
     * Keeps the number and shows it formatted in the distance label; setRadiusSlider also lands
     * here.
     */
    fun setSelectedRadius(km: Double) {
        selectedRadiusKm = km
        (findCachedViewById(R.id.tvDistance) as TextView).text = DeviceUtils.formatDistance(km)
    }

    override fun setPresenter(presenter: LocationPickerPresenter) {
        this.presenter = presenter
    }

    override fun getSelectedRadius(): Double? = selectedRadiusKm

    override fun setRadiusSlider(radius: Double) = setSelectedRadius(radius)

    override fun getSheetBehavior(): BottomSheetBehavior<View> = sheet

    override fun setSheetExpanded(expanded: Boolean) {
        sheet.state = if (expanded) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun setBottomSheetVisible(visible: Boolean) {
        findCachedViewById(R.id.bottomSheet)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setSearchEnabled(enabled: Boolean) {
        findCachedViewById(R.id.searchField)!!.isEnabled = enabled
    }

    override fun showLoadingIndicator() {
        findCachedViewById(R.id.progress)!!.visibility = View.VISIBLE
    }

    override fun hideLoadingIndicator() {
        findCachedViewById(R.id.progress)!!.visibility = View.GONE
    }

    /**
     * The list is stored first, then the spinner is hidden, then the rows are drawn.
     */
    override fun setLocations(locations: List<Locations>) {
        this.locations = LocationsHolder(locations)
        hideLoadingIndicator()
        showLocations(locations)
    }

    /**
     * Builds a new adapter on each call. A location with no address gets an empty row: [A, null]
     * shows "A" and "".
     */
    override fun showLocations(locations: List<Locations>) {
        (findCachedViewById(R.id.locationList) as ListView).adapter =
            ArrayAdapter(context, android.R.layout.simple_list_item_1, locations.map { it.address ?: "" })
    }

    /**
     * A null adapter leaves the list blank; the stored locations are left untouched.
     */
    override fun showNoLocations() {
        (findCachedViewById(R.id.locationList) as ListView).adapter = null
    }

    override fun setHintForList(resId: Int) {
        (findCachedViewById(R.id.listHint) as TextView).setText(resId)
    }

    override fun setHintVisible(visible: Boolean) {
        findCachedViewById(R.id.listHint)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setListVisible(visible: Boolean) {
        findCachedViewById(R.id.locationList)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setEmptyStateVisible(visible: Boolean) = setHintVisible(visible)

    override fun hideStoreList() = setListVisible(false)

    override fun showStoreList() = setListVisible(true)

    override fun showSearchBar() {
        findCachedViewById(R.id.searchField)!!.visibility = View.VISIBLE
    }

    override fun clearSearchText() {
        // setText calls the watcher synchronously, so the flag must be off around it to keep the
        // watcher from searching for the empty text.
        searchEnabled = false
        (findCachedViewById(R.id.searchField) as EditText).setText("")
        searchEnabled = true
    }

    override fun hideKeyboard() {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    override fun setLocationButtonVisible(visible: Boolean) {
        findCachedViewById(R.id.tvUseCurrentLocationBtn)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** The marked point's button, with the sheet collapsed so the map shows. */
    override fun showMarkedLocationInfo() {
        sheet.state = BottomSheetBehavior.STATE_COLLAPSED
        setMarkedLocationVisible(true)
    }

    override fun showMarkedLocationButton() = setMarkedLocationVisible(true)

    override fun setMarkedLocationVisible(visible: Boolean) {
        findCachedViewById(R.id.btnUseMarkedLocation)!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setMarkedLocationBtnClickable(clickable: Boolean) {
        markedLocationBtnClickable = clickable
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        findCachedViewById(R.id.tvUseCurrentLocationBtn)!!.isEnabled = enabled
    }

    override fun setTextOnBtnUseMarkedLocation(resId: Int) {
        (findCachedViewById(R.id.btnUseMarkedLocation) as Button).setText(resId)
    }

    /**
     * Hides the button and clears the recorded clickable flag together.
     */
    override fun resetMarkedLocation() {
        setMarkedLocationVisible(false)
        markedLocationBtnClickable = false
    }

    /** The search expands the sheet; closing the search collapses it again. */
    fun setSearchExpanded(expanded: Boolean) = setSheetExpanded(expanded)

    fun onKeyboardShown() = setSearchExpanded(true)

    /**
     * Only clears focus; the sheet stays in whatever state it is in.
     */
    fun onKeyboardHidden() {
        findCachedViewById(R.id.searchField)!!.clearFocus()
    }

    /** Empties the result list after the search text was cleared. */
    fun resetSearchResults() {
        // Drops the stored results, hides any spinner a search showed, and empties the list.
        locations = null
        hideLoadingIndicator()
        showNoLocations()
    }

    /** The camera has settled on a point: it may be used. */
    fun onCameraSettled() {
        // Posted to the view's message queue, so onMapSetUp runs on the UI thread after the work
        // already pending there.
        post { onMapSetUp() }
    }

    /**
     * These hooks are empty here. A Kotlin override stays open, so the map subclasses can override
     * them.
     */
    override fun onSaveInstanceState(outState: Bundle) {}
    override fun onResume() {}
    override fun onStart() {}
    override fun onStop() {}
    override fun onPause() {}
    override fun onLowMemory() {}
    override fun onDestroy() {}
}
