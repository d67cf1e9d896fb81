/*
 * Builds the preference editor from three rows of selectable views and keeps them in step with
 * viewModel.userItemPreferences, the single edited copy. The observers registered in onCreate
 * receive the view model's stored, loaded and saved preferences, and a save failure shows a
 * generic error. Every selection handler edits the copy in place, sets hasChanges and re-checks
 * the save button. This keeps the button tracking whether the edit is both changed and complete.
 */
package com.app.tgtg.activities.recommendation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.access.signup.BucketObserver
import app.access.signup.LiveDataDispatcher
import app.access.signup.RefreshObserver
import app.auth.AnimatorCallbacks
import app.databinding.SettingsViewsHolder
import app.morestuff.ActionClickListener
import app.analytics.store.OrderGateway
import app.api.ApiClient
import app.biodata.AppSettingsManager
import app.biodata.LocationManager2
import app.biodata.UserDataManager
import app.discover.feed.UserRepository
import com.app.tgtg.R
import com.app.tgtg.model.remote.UserItemPreferences
import model.DietPreference
import model.ItemCategory
import preferences.CollectionTime
import recommendation.CategoryClickListener
import recommendation.CategoryOrBackClickListener
import recommendation.CategoryView
import recommendation.CollectionTimeClickListener
import recommendation.CollectionTimeView
import recommendation.DietPreferenceView
import recommendation.FilterAnimatorListener
import recommendation.GeneratedComponentActivity
import recommendation.VeganOptionClickListener
import recommendation.VegetarianOptionClickListener
import ui.debounce.setDebouncedClickListener

/** The category view under the name the merged click handlers use. */
typealias RecommendationSelectorCategoryView = CategoryView

/**
 * The user's item preferences for recommendations: whether they are on, the item categories, the
 * parts of the day for collection and a diet. Saving sends them to the server and returns
 * RESULT_OK with them to the screen that opened this one (request code 656).
 */
class RecommendationActivity : GeneratedComponentActivity() {

    /**
     * Created in onCreate before any listener or observer that reads it is set up.
     */
    lateinit var viewModel: RecommendationViewModel
    lateinit var binding: SettingsViewsHolder

    /** Set once the server's preferences have been shown. */
    @JvmField
    var filtersLoaded = false

    /**
     * Set by every edit and by setPreferences; it gates the save button.
     */
    private var hasChanges = false
    /**
     * Read from the launching intent and returned under the same key in the result from
     * applyFilter.
     */
    private var isFromDiscover = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.recommendation_view)
        binding = SettingsViewsHolder.bind(findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        isFromDiscover = intent.getBooleanExtra("IS_FROM_DISCOVER", false)
        // The factory builds the view model with its repository. ViewModelProvider returns the
        // existing instance after a configuration change, so edits survive a rotation.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                RecommendationViewModel(UserRepository(ApiClient.getInstance().api, LocationManager2.getInstance(applicationContext),
                    OrderGateway(applicationContext), UserDataManager.instance, AppSettingsManager.instance)) as T
        })[RecommendationViewModel::class.java]

        binding.scrollStateHelper.backButton?.setOnClickListener(CategoryOrBackClickListener(this, 0))
        binding.firstRowText.setOnClickListener(CategoryClickListener(this, 0))
        binding.seventhCard.setDebouncedClickListener(ActionClickListener(this, binding, 1)::onClick)
        // Sends the edited copy; the result or the error arrives through the observers registered
        // below.
        binding.actionButton.setDebouncedClickListener { viewModel.savePreferences() }
        binding.toggleSwitch.setOnCheckedChangeListener { _, isChecked -> onToggle(isChecked) }

        viewModel.storedPreferences.observe(this, RefreshObserver(this, 5))
        viewModel.loadedPreferences.observe(this, LiveDataDispatcher(this, 7))
        viewModel.savedPreferences.observe(this, BucketObserver(this, 6))
        viewModel.saveError.observe(this) { showError(R.string.generic_err_undefined_error) }
        // Runs after the observers are set. With no user id nothing loads, and the preferences
        // kept on the device stay shown.
        viewModel.loadPreferences()
    }

    /** Shows [preferences] as the ones being edited; [fromServer] once the server's have come. */
    @JvmOverloads
    fun applyPreferences(preferences: UserItemPreferences, fromServer: Boolean = false) {
        // Copying into the edited object with hasChanges false means a newly shown set never
        // enables saving by itself.
        setPreferences(preferences, false)
        if (fromServer) filtersLoaded = true
        showItemCategories(preferences)
        showCollectionTimes(preferences)
        showDietCategories(preferences)
        updateFilters(preferences.enabled)
        updateApplyButton()
    }

    /** The saved preferences go back to the screen that opened this one. */
    fun applyFilter(preferences: UserItemPreferences) {
        val data = Intent()
        data.putExtra("IS_FROM_DISCOVER", isFromDiscover)
        data.putExtra("preferences", preferences.toJson())
        setResult(Activity.RESULT_OK, data)
        // The slide animation is set after finish so the closing screen uses it.
        finish()
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    fun setPreferences(preferences: UserItemPreferences, hasChanges: Boolean) {
        val edited = viewModel.userItemPreferences
        // Copying is skipped when given the edited object itself. Otherwise the lists are copied
        // into new ArrayLists so later toggles leave the caller's lists alone, and null lists
        // become empty.
        if (preferences !== edited) {
            edited.enabled = preferences.enabled
            edited.itemCategories = ArrayList(preferences.itemCategories ?: emptyList())
            edited.collectionTimeRanges = ArrayList(preferences.collectionTimeRanges ?: emptyList())
            // The diet list is assigned as is; selectDiet always replaces that list rather than
            // changing it.
            edited.dietPreferences = preferences.dietPreferences
        }
        this.hasChanges = hasChanges
        // Setting isChecked fires the switch listener, but onToggle returns early because
        // edited.enabled already matches.
        binding.toggleSwitch.isChecked = edited.enabled
    }

    fun showItemCategories(preferences: UserItemPreferences) {
        // The row is cleared first, so showing it again does not add duplicate views.
        binding.firstRow.removeAllViews()
        // SHOW_ALL is left out. A category is checked when its name is in the list, so a null list
        // checks none.
        ItemCategory.values().filter { it != ItemCategory.SHOW_ALL }.forEach { category ->
            val view = CategoryView(this, category, R.color.gray_lightest, categoryIcon(category),
                preferences.itemCategories?.contains(category.name) == true, null)
            view.setOnClickListener(CategoryClickListener(this, 1))
            binding.firstRow.addView(view)
        }
    }

    fun showCollectionTimes(preferences: UserItemPreferences) {
        binding.secondRow.removeAllViews()
        CollectionTime.values().forEach { time ->
            val view = CollectionTimeView(this, time, preferences.collectionTimeRanges?.contains(time.name) == true, null)
            view.setOnClickListener(CollectionTimeClickListener(this, 0))
            binding.secondRow.addView(view)
        }
    }

    fun showDietCategories(preferences: UserItemPreferences) {
        binding.thirdRow.removeAllViews()
        // Only the first diet is shown; null means the default option is the selected one.
        val diet = preferences.dietPreferences.firstOrNull()
        binding.thirdRow.addView(DietPreferenceView(this, R.string.filter_item_diet_preferences_default, -1, diet == null, null)
            .apply { setOnClickListener(CollectionTimeClickListener(this@RecommendationActivity, 1)) })
        binding.thirdRow.addView(DietPreferenceView(this, R.string.generic_preference_vegetarian, R.drawable.ic_filter_vegetarian,
            diet == DietPreference.VEGETARIAN.name, null)
            .apply { setOnClickListener(VegetarianOptionClickListener(this@RecommendationActivity, 1)) })
        binding.thirdRow.addView(DietPreferenceView(this, R.string.generic_preference_vegan, R.drawable.ic_filter_vegan,
            diet == DietPreference.VEGAN.name, null)
            .apply { setOnClickListener(VeganOptionClickListener(this@RecommendationActivity, 1)) })
    }

    fun setCategoryListVisible(visible: Boolean) {
        binding.firstRow.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun onCategoryClicked(view: CategoryView) = selectCategory(view)

    fun selectCategory(view: CategoryView) {
        // A null list is replaced by a new list stored on the edited copy, so the toggle has a
        // list to change.
        val categories = viewModel.userItemPreferences.itemCategories ?: ArrayList<String>().also {
            viewModel.userItemPreferences.itemCategories = it
        }
        val name = view.category.name
        // remove returns false when the name was absent, and the name is then added, so one click
        // toggles it. Example: clicking MEAL turns [MEAL] into []; clicking GROCERIES turns [MEAL]
        // into [MEAL, GROCERIES].
        if (!categories.remove(name)) categories.add(name)
        view.updateChecked(categories.contains(name))
        changed()
    }

    fun selectCollectionTime(view: CollectionTimeView) {
        val ranges = viewModel.userItemPreferences.collectionTimeRanges ?: ArrayList<String>().also {
            viewModel.userItemPreferences.collectionTimeRanges = it
        }
        val name = view.collectionTime.name
        // Same toggle as for categories, applied to the names of the collection times.
        if (!ranges.remove(name)) ranges.add(name)
        view.updateSelected(ranges.contains(name))
        changed()
    }

    fun selectDiet(diet: DietPreference?) {
        // A null diet stores an empty list, meaning the default option. The row is rebuilt so the
        // selection moves to the new choice.
        viewModel.userItemPreferences.dietPreferences = listOfNotNull(diet?.name)
        showDietCategories(viewModel.userItemPreferences)
        changed()
    }

    /** With recommendations off the choices are covered and can't be changed. */
    fun updateFilters(enabled: Boolean) {
        // 0.4 matches the alpha that the fade in onToggle ends at.
        binding.fourthRow.alpha = if (enabled) 1.0f else 0.4f
        disabledView().visibility = if (enabled) View.GONE else View.VISIBLE
    }

    /** Saving needs a change, and (with recommendations on) a category and a time of day. */
    fun updateApplyButton() {
        val preferences = viewModel.userItemPreferences
        // Example: enabled with categories [MEAL] but no times keeps the button off; when
        // disabled, only a change is needed.
        binding.actionButton.isEnabled = hasChanges && (!preferences.enabled ||
            (!preferences.itemCategories.isNullOrEmpty() && !preferences.collectionTimeRanges.isNullOrEmpty()))
    }

    private fun onToggle(enabled: Boolean) {
        val preferences = viewModel.userItemPreferences
        // Returns early when the state already matches, which also absorbs the switch change made
        // by setPreferences.
        if (preferences.enabled == enabled) return
        preferences.enabled = enabled
        if (enabled) {
            // Turning on shows the choices again at once, with no fade.
            updateFilters(true)
        } else {
            // The choices fade out, then the cover goes over them.
            binding.fourthRow.animate().alpha(0.4f).setDuration(200L).setListener(AnimatorCallbacks().apply {
                endCallback = FilterAnimatorListener(this@RecommendationActivity, preferences, binding)
            })
        }
        changed()
    }

    private fun changed() {
        hasChanges = true
        updateApplyButton()
    }

    private fun disabledView(): View = binding.disabledView

    /**
     * Any category without its own icon uses the generic one.
     */
    private fun categoryIcon(category: ItemCategory): Int = when (category) {
        ItemCategory.MEAL -> R.drawable.ic_filter_meals
        ItemCategory.BAKED_GOODS -> R.drawable.ic_filter_croissant
        ItemCategory.GROCERIES -> R.drawable.ic_filter_groceries
        else -> R.drawable.ic_filter_other
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Uses the same slide as applyFilter, so leaving by back and leaving by saving look alike.
        overridePendingTransition(R.anim.slide_in_from_left_to_right, R.anim.slide_out_from_left_to_right)
    }

    companion object {
        const val REQUEST_CODE_FILTER = 656
        const val FLAGS = 0
        const val DEFAULT_VALUE = 0
        const val DEFAULT_FLAGS = 0
    }
}
