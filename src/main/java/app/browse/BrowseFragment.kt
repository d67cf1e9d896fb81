/*
 * Hosts a two-page ViewPager with custom tab views, a location header and a filter list, all bound
 * through BrowseViewBinding. Code decides what to do by checking the page type at the current
 * position: a BaseFragment page, a BrowseMapGoogle page or a BrowseMapHuawei page. The selected
 * page index is kept in startPage and written per user to AppSettings.userSettings under the key
 * formed from the user id plus "_browseStartPage". onAttach must supply mainActivity and
 * onViewCreated must build viewPagerAdapter before handleIntent, updateFilterLayout, clearFilter
 * or refreshCurrentPage run, since all of them read these lateinit fields or the binding.
 */
package app.browse

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.local.StoreFilter
import app.access.signup.BucketObserver
import app.analytics.store.FeatureFlags
import app.auth.MainTab
import app.biodata.AppSettings
import app.biodata.FilterManager
import app.biodata.UserDataManager
import app.databinding.BrowseViewBinding
import app.browse.map.BaseFragment
import app.browse.map.BrowseMapGoogle
import app.browse.map.BrowseMapHuawei
import browse.item.BrowseListItem
import app.browse2.BrowsePagerAdapter

class BrowseFragment : InjectableFragment() {

    /**
     * Scoped to the host activity, so other fragments of the same activity get this same view
     * model instance.
     */
    private val browseViewModel: BrowseViewModel by activityViewModels()

    /**
     * Page index that onResume jumps to. It comes from the "STARTPAGE" argument and is overwritten
     * with 0 or 1 whenever a page is selected.
     */
    var startPage : Int = DEFAULT_START_PAGE
    /**
     * Assigned only when the host is a MainActivity; any other host leaves it uninitialized, and
     * onViewCreated would then throw on first access.
     */
    lateinit var mainActivity : MainActivity
    lateinit var viewPagerAdapter: BrowsePagerAdapter
    /**
     * Created on first use, so the Handler binds to the looper of the thread running the first
     * filter change.
     */
    private val handler = lazy { Handler() }


    private var _binding: BrowseViewBinding? = null

    /**
     * Throws if read before onCreateView has set the binding.
     */
    val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainActivity) mainActivity = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments, or with a bundle lacking the key, getInt yields 0, the same as
        // DEFAULT_START_PAGE.
        startPage = arguments?.getInt("STARTPAGE") ?: DEFAULT_START_PAGE
    }

    /**
     * Handle an intent requesting a refresh or reporting a favorite change
     */
    fun handleIntent(intent: Intent){
        // A refresh request wins: when both extras are true, the favorite update is skipped.
        if(intent.getBooleanExtra("refresh",false)) {
            MainActivity.sFirstLaunch = true
            refreshCurrentPage()
        } else if(intent.getBooleanExtra("favorite_changed",false)){
            val itemId = intent.getStringExtra("itemId") ?: ""
            val isFavorite = intent.getBooleanExtra("favorite",false)
            // Uses position 0 if that page is a BaseFragment, otherwise position 1; the cast
            // throws if neither page is one.
            val listFragment = viewPagerAdapter.getItem(if(viewPagerAdapter.getItem(0) is BaseFragment)0 else 1) as BaseFragment
            // The range covers every adapter position, so each one is checked for the changed
            // favorite.
            for (i in 0 until listFragment.mAdapter.itemCount) {
                val listItem = listFragment.mAdapter.getItem(i)
                // A null item or information makes the chain null, which never equals the String
                // itemId, so such rows are skipped.
                if (listItem != null && listItem is BrowseListItem && listItem.item?.information?.itemId == itemId) {
                    listItem.item!!.favorite = isFavorite
                    // Redraws only the matching row instead of the whole list.
                    listFragment.mAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    /**
     * Update filter layout on tab change
     */
    fun updateFilterLayout() {
        val currentItem = binding.browseListViewPager.currentItem
        // A fresh LayoutParams each call keeps rules from an earlier call from piling up on the
        // pager.
        val param = RelativeLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (viewPagerAdapter.getItem(currentItem) is BaseFragment) {
            binding.filterLayout.visibility = View.GONE
            param.addRule(RelativeLayout.BELOW, R.id.filterLayout)
        } else {
            binding.filterLayout.visibility = View.VISIBLE
            param.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }
        binding.browseListViewPager.layoutParams = param
    }

    /**
     * Clear any active filter
     */
    fun clearFilter(){
        FilterManager.filter = StoreFilter(false)
        binding.filterList.rebuildItems(false)
        refreshCurrentPage()

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = BrowseViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getScreen(): MainTab = MainTab.BROWSE

    override fun onResume() {
        super.onResume()
        binding.locationView.updateLocation()
        binding.filterList.rebuildItems(false)
        // Jumps without animation. If the page differs, onPageSelected fires and persists the
        // index again.
        binding.browseListViewPager.setCurrentItem(startPage, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With two pages, a limit of 1 keeps both page fragments alive.
        binding.browseListViewPager.offscreenPageLimit = 1
        // Uses childFragmentManager so the page fragments are nested under this fragment's
        // lifecycle.
        viewPagerAdapter = BrowsePagerAdapter(childFragmentManager, mainActivity)
        binding.browseListViewPager.adapter = viewPagerAdapter
        binding.tabLayout.setupWithViewPager(binding.browseListViewPager)

        // setupWithViewPager builds one tab per adapter page, and their default views are then
        // replaced by the adapter's custom tab views.
        val tabZero = binding.tabLayout.getTabAt(0)
        tabZero?.apply{
            customView = viewPagerAdapter.getTabView(0)
        }
        val tabOne = binding.tabLayout.getTabAt(1)
        tabOne?.apply {
            customView = viewPagerAdapter.getTabView(1)
        }
        // reset the stored browse start page once per user
        if(FeatureFlags.clearBrowseStartPage.isEnabled && !AppSettings.userSettings.getBoolean(UserDataManager.instance.user.userId + "_browseStartPageCleared",false)) {
            startPage = DEFAULT_START_PAGE
            AppSettings.userSettings.edit().apply {
                putInt(UserDataManager.instance.user.userId + "_browseStartPage",DEFAULT_START_PAGE)
                apply()
            }
            AppSettings.userSettings.edit().apply {
                putBoolean(UserDataManager.instance.user.userId + "_browseStartPageCleared",true)
                apply()
            }
        }
        binding.browseListViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // Position 0 marks tab 0 selected and tab 1 unselected. Any other position does
                // the reverse and is stored as 1.
                when (position) {
                    0 -> {
                        val tabViewFirst = binding.tabLayout.getTabAt(0)
                        if(tabViewFirst != null){
                            // The !! throws if a tab has no custom view. Reassigning the same view
                            // to the tab puts the restyled view back in place.
                            binding.tabLayout.getTabAt(0)?.customView!!.apply {
                                viewPagerAdapter.setTabSelected(this,0)
                                tabViewFirst.customView = this
                            }
                        }
                        val tabViewSecond = binding.tabLayout.getTabAt(1)
                        if(tabViewSecond != null){
                            binding.tabLayout.getTabAt(1)?.customView!!.apply {
                                viewPagerAdapter.setTabUnselected(this,1)
                                tabViewSecond.customView = this
                            }
                        }
                        AppSettings.userSettings.edit().apply {
                            putInt(UserDataManager.instance.user.userId + "_browseStartPage",0)
                            apply()
                        }
                        startPage = 0
                    }
                    else -> {
                        val tabViewFirst = binding.tabLayout.getTabAt(0)
                        if(tabViewFirst != null){
                            binding.tabLayout.getTabAt(0)?.customView!!.apply {
                                viewPagerAdapter.setTabUnselected(this,0)
                                tabViewFirst.customView = this
                            }
                        }
                        val tabViewSecond = binding.tabLayout.getTabAt(1)
                        if(tabViewSecond != null){
                            binding.tabLayout.getTabAt(1)?.customView!!.apply {
                                viewPagerAdapter.setTabSelected(this,1)
                                tabViewSecond.customView = this
                            }
                        }
                        AppSettings.userSettings.edit().apply {
                            putInt(UserDataManager.instance.user.userId + "_browseStartPage",1)
                            apply()
                        }
                        startPage = 1
                    }
                }
                // Keeps the filter bar and pager placement in step with the newly shown page type.
                updateFilterLayout()
            }
        })

        // Sets the initial layout, because onPageSelected has not fired yet for the first page
        // shown.
        updateFilterLayout()

        var bucketObserver = BucketObserver(this, 3)
        // Observes with viewLifecycleOwner, so updates stop when the fragment's view is destroyed.
        mainActivity.view.bannerIsActive.observe(viewLifecycleOwner, bucketObserver)

        binding.locationView.header.title.text = getString(R.string.bottom_navigation_browse)
        binding.locationView.updateLocation()
        binding.locationView.onChangeLocation = {
            mainActivity.presenter.changeLocation()
        }
        // The lambda argument is the post delay. Clearing all pending callbacks first leaves only
        // the latest FilterChangedRunnable. For example, two changes 100 ms apart with a delay of
        // 500 produce a single run, 500 ms after the second change. The current page then reacts
        // at once: a list page reapplies the filter, and a map page logs its screen.
        binding.filterList.onFilterChanged = {
            val runnable = FilterChangedRunnable(this, 0)
            handler.value.removeCallbacksAndMessages(null)
            handler.value.postDelayed(runnable, it)
            binding.filterList.rebuildItems(false)
            val currentItem = binding.browseListViewPager.currentItem
            if (viewPagerAdapter.getItem(currentItem) is BaseFragment) {
                (viewPagerAdapter.getItem(currentItem) as BaseFragment).applyFilter()
            } else if (viewPagerAdapter.getItem(currentItem) is BrowseMapGoogle) {
                (viewPagerAdapter.getItem(currentItem) as BrowseMapGoogle).logMapScreen()
            } else if (viewPagerAdapter.getItem(currentItem) is BrowseMapHuawei) {
                (viewPagerAdapter.getItem(currentItem) as BrowseMapHuawei).logScreenAnalytics()
            }
        }
        binding.filterList.onOpenFilter = {
            mainActivity.presenter.openFilter()
        }
        binding.filterList.onClearFilter = {
            clearFilter()
        }

    }

    fun getViewModel() = browseViewModel

    /**
     * Refreshes only the page now shown. A list page is refreshed directly and marks the view
     * model initialized. A map page reloads with false and sets pendingRefresh in the shared view
     * model.
     */
    fun refreshCurrentPage() {
        binding.locationView.updateLocation()
        val currentItem = binding.browseListViewPager.currentItem
        if (viewPagerAdapter.getItem(currentItem) is BaseFragment) {
            (viewPagerAdapter.getItem(currentItem) as BaseFragment)?.refresh()
            browseViewModel.initialized = true
            // The list fetches apart from the map, so the map reloads when next shown.
            browseViewModel.lastFetchTime = 0L
        } else if (viewPagerAdapter.getItem(currentItem) is BrowseMapGoogle) {
            (viewPagerAdapter.getItem(currentItem) as BrowseMapGoogle)?.reload(false)
            browseViewModel.pendingRefresh = true
        } else if (viewPagerAdapter.getItem(currentItem) is BrowseMapHuawei) {
            (viewPagerAdapter.getItem(currentItem) as BrowseMapHuawei)?.reload(false)
            browseViewModel.pendingRefresh = true
        }
    }

    companion object {
        /**
         * Default start page of the BrowseFragment
         */
        const val DEFAULT_START_PAGE = 0
    }
}
