/*
 * Lets the user edit a store filter (hide sold-out, item categories, diet preference and
 * collection time), starting from the filter in FilterManager's storage. That filter lives in the
 * view model as a working copy. The click handlers, the checkbox listener and the companion
 * helpers change that copy in place, then re-sync the checked state of the rows; LiveData
 * observers registered in onCreate also drive the views. The copy is saved through FilterManager
 * only when the positive button confirms; back and close finish with RESULT_CANCELED without
 * saving. onCreate must load the filter before building the rows, because each row's initial
 * checked state reads it.
 */
package com.app.tgtg.activities.filter

import android.content.Intent
import android.os.Bundle
import android.text.format.DateFormat
import android.view.View
import androidx.activity.viewModels
import analytics.Analytics
import analytics.AnalyticsEvent
import app.access.signup.PanicObserver
import app.biodata.FilterManager
import app.observers.DispatchingObserver
import app.observers.SwitchingObserver
import app.obnedor.filter.CategoryCheckClickHandler
import app.obnedor.filter.CategoryItemClickHandler
import app.obnedor.filter.CategoryItemView
import app.obnedor.filter.CategoryRowClickHandler
import app.obnedor.filter.CategoryTapClickHandler
import app.obnedor.filter.ClearCategoriesClickHandler
import app.obnedor.filter.ClearDietClickHandler
import app.obnedor.filter.DietPreferenceItemView
import app.obnedor.filter.FilterViewModel
import app.obnedor.filter.ResetTimeRangeClickHandler
import app.obnedor.filter.SelectVeganClickHandler
import app.obnedor.filter.SelectVegetarianClickHandler
import app.obnedor.filter.ShowTimePickerClickHandler
import com.app.tgtg.R
import com.app.tgtg.model.local.StoreFilter
import kotlinx.android.synthetic.main.filter_view.*
import model.DietPreference
import model.DietPreference.VEGAN
import model.DietPreference.VEGETARIAN
import model.ItemCategory
import ui.debounce.setDebouncedClickListener
import base.BaseActivity

class FilterActivity : BaseActivity() {

    /**
     * Holds the working storeFilter that every edit on this screen changes and that
     * finishWithResult saves on confirm.
     */
    val viewModel by viewModels<FilterViewModel>()

    /**
     * These row views are assigned only in onCreate; updateCategoryItems and updateDietPreferences
     * throw UninitializedPropertyAccessException if they run before that.
     */
    private lateinit var showAll: CategoryItemView
    private lateinit var meals: CategoryItemView
    private lateinit var bread: CategoryItemView
    private lateinit var groceries: CategoryItemView
    private lateinit var other: CategoryItemView

    private lateinit var none: DietPreferenceItemView
    private lateinit var vegetarian: DietPreferenceItemView
    private lateinit var vegan: DietPreferenceItemView

    /**
     * Back leaves without saving, the same as the close button.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishWithResult(isConfirmed = false)
    }

    /**
     * On confirm the filter is saved before the activity finishes. The result Intent carries no
     * extras, so the caller sees the chosen filter only through FilterManager.
     * overridePendingTransition comes after finish() so that it replaces the exit animation.
     */
    private fun finishWithResult(isConfirmed: Boolean) {
        val resultIntent = Intent()

        if (isConfirmed) {
            FilterManager.saveFilter(viewModel.storeFilter)
            setResult(RESULT_OK, resultIntent)
        } else {
            setResult(RESULT_CANCELED, resultIntent)
        }
        finish()
        overridePendingTransition(R.anim.stay, R.anim.slide_out_from_top_to_bottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.filter_view)

        // This has to run before the rows are built, because every row's checked argument reads
        // this filter.
        viewModel.storeFilter = FilterManager.storage.loadFilter()

        updateHideSoldOut(viewModel.storeFilter)
        // The listener writes straight into the filter and re-renders nothing; the checkbox
        // already shows the new state.
        cbHideSoldOut.setOnCheckedChangeListener { _, checked -> viewModel.storeFilter.hideSoldOut = checked }

        // Categories
        showAll = CategoryItemView(
            this,
            ItemCategory.SHOW_ALL,
            drawableRes = -1,
            checked = viewModel.storeFilter.categories.isEmpty()
        ).apply {
            // The "show all" row is checked exactly when the category set is empty, so an empty
            // set means no category restriction. Its handler type differs from the handlers of the
            // single-category rows.
            setDebouncedClickListener(ClearCategoriesClickHandler(this@FilterActivity))
        }

        meals = CategoryItemView(
            this,
            ItemCategory.MEAL,
            drawableRes = R.drawable.ic_filter_meals,
            checked = viewModel.storeFilter.categories.contains(ItemCategory.MEAL)
        ).apply {
            // Each category row gets its own handler type. The companion toggleCategory adds or
            // removes a row's category and then refreshes every row.
            setDebouncedClickListener(CategoryItemClickHandler(this@FilterActivity))
        }

        bread = CategoryItemView(
            this,
            ItemCategory.BAKED_GOODS,
            drawableRes = R.drawable.ic_filter_croissant,
            checked = viewModel.storeFilter.categories.contains(ItemCategory.BAKED_GOODS)
        ).apply {
            setDebouncedClickListener(CategoryCheckClickHandler(this@FilterActivity))
        }

        groceries = CategoryItemView(
            this,
            ItemCategory.GROCERIES,
            drawableRes = R.drawable.ic_filter_groceries,
            checked = viewModel.storeFilter.categories.contains(ItemCategory.GROCERIES)
        ).apply {
            setDebouncedClickListener(CategoryTapClickHandler(this@FilterActivity))
        }

        other = CategoryItemView(
            this,
            ItemCategory.OTHER,
            drawableRes = R.drawable.ic_filter_other,
            checked = viewModel.storeFilter.categories.contains(ItemCategory.OTHER)
        ).apply {
            setDebouncedClickListener(CategoryRowClickHandler(this@FilterActivity))
        }

        // The rows appear in the order they are added here.
        categoryContent.run {
            addView(showAll)
            addView(meals)
            addView(bread)
            addView(groceries)
            addView(other)
        }

        // Diet preferences
        none = DietPreferenceItemView(
            this,
            textRes = R.string.filter_item_diet_preferences_default,
            drawableRes = -1,
            checked = !viewModel.storeFilter.dietPreferences.contains(VEGETARIAN) &&
                !viewModel.storeFilter.dietPreferences.contains(VEGAN)
        ).apply {
            // The "none" row is checked only when neither VEGETARIAN nor VEGAN is present; any
            // other DietPreference in the set does not affect it.
            setDebouncedClickListener(ClearDietClickHandler(this@FilterActivity))
        }

        vegetarian = DietPreferenceItemView(
            this,
            textRes = R.string.generic_preference_vegetarian,
            drawableRes = R.drawable.ic_filter_vegetarian,
            checked = viewModel.storeFilter.dietPreferences.contains(VEGETARIAN)
        ).apply {
            setDebouncedClickListener(SelectVegetarianClickHandler(this@FilterActivity))
        }

        vegan = DietPreferenceItemView(
            this,
            textRes = R.string.generic_preference_vegan,
            drawableRes = R.drawable.ic_filter_vegan,
            checked = viewModel.storeFilter.dietPreferences.contains(VEGAN)
        ).apply {
            setDebouncedClickListener(SelectVeganClickHandler(this@FilterActivity))
        }

        dietPreferenceContent.run {
            addView(none)
            addView(vegetarian)
            addView(vegan)
        }

        // Collection time
        updateCollectionTime(viewModel.storeFilter)
        collectionTimeFrame.setDebouncedClickListener(ShowTimePickerClickHandler(this))
        clearCollectionTime.setDebouncedClickListener(ResetTimeRangeClickHandler(this))

        // Data observers
        viewModel.resultLiveData.observe(this, SwitchingObserver(this, 2))
        // Any category update from the view model re-checks every category row against that
        // filter.
        viewModel.categoriesLiveData.observe(this) { updateCategoryItems(it) }
        viewModel.preferencesLiveData.observe(this, DispatchingObserver(this, 1))
        viewModel.timeLiveData.observe(this, PanicObserver(this, 1))

        // The content is kept clear of the system bars for as long as this activity lives.
        onContentReady()

        // Click listeners
        btnPositive.setDebouncedClickListener {
            // This is the only path that saves the filter and returns RESULT_OK.
            finishWithResult(isConfirmed = true)
        }

        clearButton.setDebouncedClickListener {
            // The filter is replaced with a fresh StoreFilter whose other fields take the
            // constructor defaults. Assigning it updates no view here, so each section is
            // refreshed by hand below. Setting isChecked fires the checkbox listener, which writes
            // the same false value back.
            viewModel.storeFilter = StoreFilter(hideSoldOut = false)
            cbHideSoldOut.isChecked = viewModel.storeFilter.hideSoldOut

            updateCategoryItems(viewModel.storeFilter)
            updateDietPreferences(viewModel.storeFilter)
            updateCollectionTime(viewModel.storeFilter)
        }

        closeButton.setDebouncedClickListener {
            // Closing cancels without calling super.onBackPressed(), but otherwise behaves the
            // same as back.
            finishWithResult(isConfirmed = false)
        }

        // The screen event is tracked on every onCreate, including when the activity is recreated.
        Analytics.track(AnalyticsEvent.SCREEN_FILTER)
    }

    private fun updateHideSoldOut(filter: StoreFilter) {
        cbHideSoldOut.isChecked = filter.hideSoldOut
    }

    private fun updateCategoryItems(filter: StoreFilter) {
        // These conditions must match the ones used to build the rows in onCreate, or a refresh
        // would flip rows the user never touched.
        showAll.updateChecked(filter.categories.isEmpty())
        meals.updateChecked(filter.categories.contains(ItemCategory.MEAL))
        bread.updateChecked(filter.categories.contains(ItemCategory.BAKED_GOODS))
        groceries.updateChecked(filter.categories.contains(ItemCategory.GROCERIES))
        other.updateChecked(filter.categories.contains(ItemCategory.OTHER))
    }

    /** Shows the filter's diet preferences (the preferences observer). */
    fun bindFilter(filter: StoreFilter) = updateDietPreferences(filter)

    /** A view of this screen by id (the Java observers' lookup). */
    fun `_$_findCachedViewById`(id: Int): View? = findViewById(id)

    private fun updateDietPreferences(filter: StoreFilter) {
        none.updateChecked(
            !filter.dietPreferences.contains(VEGETARIAN) && !filter.dietPreferences.contains(VEGAN)
        )
        // The rows act as a single choice: selectDietPreference keeps at most one preference in
        // the set.
        vegetarian.updateChecked(filter.dietPreferences.contains(VEGETARIAN))
        vegan.updateChecked(filter.dietPreferences.contains(VEGAN))
    }

    /**
     * This is public, so code outside the class can refresh the time row after the range changes.
     */
    fun updateCollectionTime(filter: StoreFilter) {
        // A range covering the whole day counts as no collection time restriction
        val minutesSinceMidnight = (filter.startHour * 60) + filter.startMinute
        // For example, 00:00 to 24:00 gives a start of 0 and an end of 23*60+60 = 1440, so the
        // default text shows and the clear button is hidden. A range from 00:00 to 23:59 gives an
        // end of 1439, so the interval is shown and the button stays visible.
        if (minutesSinceMidnight == 0 && (((filter.endHour * 60) + filter.endMinute) == (23 * 60) + 60)) {
            collectionTime.text = resources.getString(R.string.filter_collection_time_default)
            clearCollectionTime.visibility = View.GONE
        } else {
            // The interval is formatted with 12- or 24-hour time, following the device setting.
            collectionTime.text = filter.toCollectionTimeInterval(DateFormat.is24HourFormat(this)).toDisplayString()
            clearCollectionTime.visibility = View.VISIBLE
        }
    }

    companion object {
        const val REQUEST_CODE = 0
        const val INITIAL_STATE = 0

        /**
         * The category set is changed in place, so it must be mutable. Toggling off the last
         * category leaves the set empty, which checks "show all". For example, {MEAL} with MEAL
         * toggled becomes {}. The refresh then re-checks every row, not just the tapped one.
         */
        fun toggleCategory(activity: FilterActivity, item: CategoryItemView) {
            if (activity.viewModel.storeFilter.categories.contains(item.category)) {
                activity.viewModel.storeFilter.categories.remove(item.category)
            } else {
                activity.viewModel.storeFilter.categories.add(item.category)
            }
            activity.updateCategoryItems(activity.viewModel.storeFilter)
        }

        /**
         * This clears the set before adding, so at most one preference remains. Passing null
         * leaves the set empty, which checks "none"; passing VEGAN gives {VEGAN} and unchecks
         * vegetarian.
         */
        fun selectDietPreference(activity: FilterActivity, dietPreference: DietPreference?) {
            activity.viewModel.storeFilter.dietPreferences.clear()
            if (dietPreference != null) {
                activity.viewModel.storeFilter.dietPreferences.add(dietPreference)
            }
            activity.updateDietPreferences(activity.viewModel.storeFilter)
        }
    }
}
