/*
 * Builds the My Videos screen from up to three pages: rentals, downloads and watchlist.
 * onViewCreated registers a one-shot activity lifecycle observer, and all setup runs from it. That
 * setup reads feature flags from the view model, turns them into a list of page fragments with
 * matching titles, and binds the list to a ViewPager2 and TabLayout. The tab row appears only when
 * at least two pages are enabled. Tab selection, back presses and the series-level
 * DownloadsFragment stacked by showDownloads all call updateMainActivity to refresh the activity's
 * options.
 */
package com.welmeren.presentation.myvideos

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.main.MainActivityComponent
import com.welmeren.presentation.watchlist.WatchlistFragment
import com.welmeren.common.utils.isNetworkAvailable
import com.welmeren.databinding.FragmentMyVideosBinding
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.presentation.downloads.DownloadsFragment
import com.welmeren.presentation.rentals.RentalsFragment
import uk.selrivik.app.R

class MyVideosFragment : BaseFragment(), TabLayout.OnTabSelectedListener, DownloadsFragment.DownloadsListener {
    private lateinit var binding: FragmentMyVideosBinding
    private lateinit var viewModel: MyVideosViewModel
    /**
     * Kept so refresh, toggleEdit and hasItems can reach the page directly; each stays null unless
     * that page was built.
     */
    private var rentalsFragment: RentalsFragment? = null
    private var downloadsFragment: DownloadsFragment? = null
    private var watchlistFragment: WatchlistFragment? = null
    private var pagerAdapter: PagerAdapter? = null
    /**
     * Set once during setup; rentals and watchlist also require network availability at that
     * moment.
     */
    private var rentalsEnabled = false
    private var downloadsEnabled = false
    private var watchlistEnabled = false
    /**
     * Null until the user selects a tab; readers treat null as position 0.
     */
    private var selectedTab: Int? = null
    /**
     * Holds a tab key such as "rentals", not a translated title; it is compared against
     * R.array.my_videos_tabs entries.
     */
    private var initialTab: String? = null

    /**
     * pageFragments and pageTitles are parallel lists, so index i of each describes the same page;
     * only addPage and the clears in setup modify them.
     */
    private var pageFragments: MutableList<Fragment> = mutableListOf<Fragment>()
    private val pageTitles = ArrayList<String>()

    private fun addPage(fragment: Fragment, title: String) {
        pageFragments.add(fragment)
        pageTitles.add(title)
    }

    /**
     * Records the position so shouldShowActionBar can check which page is now in front.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        selectedTab = tab?.position
        updateMainActivity(false)
    }

    /**
     * Refreshes both the tab's downloads page and any series view stacked by showDownloads, since
     * either may be showing.
     */
    override fun refreshDownloads() {
        downloadsFragment?.refresh()
        // also refresh the DownloadsFragment added by showDownloads, if present.
        (childFragmentManager.findFragmentByTag("downloads") as DownloadsFragment?)?.refresh()
    }

    /**
     * Edit is offered only when the downloads page exists, has items and is the visible page; with
     * downloadsFragment null the hasItems check is false.
     */
    override fun updateMainActivity(showDownload: Boolean) {
        val showEdit = downloadsFragment?.hasItems() == true && shouldShowActionBar()
        (activity as MainActivity).setOptionsHidden(showEdit)
    }

    /**
     * True when rentals and watchlist are both off, which leaves downloads as the only possible
     * page, or when the current page is downloads. Example: with tabs [rentals, downloads] and
     * selectedTab 1, pageFragments[1] is the DownloadsFragment, so this returns true.
     */
    fun shouldShowActionBar(): Boolean =
        !(rentalsEnabled || watchlistEnabled) || pageFragments[selectedTab ?: 0] is DownloadsFragment

    override fun onEditClicked() {
        downloadsFragment?.toggleEdit()
    }

    /**
     * Stacks a series-specific DownloadsFragment over the pager under tag "downloads". The
     * back-stack entry lets the back callback pop it, and the tag lets refreshDownloads find it.
     * The four animations are enter, exit, pop-enter and pop-exit.
     */
    override fun showDownloads(seriesId: String) {
        childFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right,
            )
            .add(R.id.fragment_container, DownloadsFragment.newInstanceForSeries(seriesId),
                "downloads")
            .addToBackStack("")
            .commit()
    }

    companion object {
        private const val TAB_TITLE = "TAB_TITLE"

        /**
         * Arguments are attached only when a title is given, so a null title leaves arguments
         * null.
         */
        @JvmStatic
        fun newInstance(tabTitle: String? = null): MyVideosFragment {
            return MyVideosFragment().apply {
                tabTitle?.let {
                    arguments = Bundle().apply {
                        putString(TAB_TITLE, it)
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentMyVideosBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The observer is delivered onCreate once the activity reaches CREATED, and immediately if
        // the activity is already past it. It removes itself on that first call so setup never
        // runs twice.
        activity?.lifecycle?.addObserver(
            object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    // Arguments are null when newInstance had no title, which gives "" and skips the
                    // initial tab selection.
                    initialTab = arguments?.getString(TAB_TITLE, "") ?: ""

                    // Bound to viewLifecycleOwner, so the callback is dropped with this fragment's
                    // view.
                    activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
                        object : OnBackPressedCallback(true) {
                            override fun handleOnBackPressed() {
                                // A non-empty child back stack means a series view from
                                // showDownloads is on top. Popping it and refreshing the options
                                // returns to the pager.
                                if (childFragmentManager.backStackEntryCount > 0) {
                                    childFragmentManager.popBackStackImmediate()
                                    updateMainActivity(false)
                                } else {
                                    // Disabling first stops the dispatcher from routing this same
                                    // press back here, so the next handler receives it.
                                    isEnabled = false
                                    activity?.onBackPressedDispatcher?.onBackPressed()
                                }
                            }
                        },
                    )

                    viewModel = SSViewModelUtils.getViewModel(MyVideosViewModel::class.java,
                                    DaggerUtils.getActivityComponent(activity,
                                            MainActivityComponent::class.java),
                                    this@MyVideosFragment,
                                )
                    rentalsEnabled = viewModel.featureFlagDataSource.isRentalsEnabled &&
                            isNetworkAvailable(requireContext())

                    downloadsEnabled = viewModel.featureFlagDataSource.isDownloadsEnabled
                    watchlistEnabled = viewModel.featureFlagDataSource.isWatchlistEnabled &&
                            isNetworkAvailable(requireContext())

                    // Clearing keeps the lists from holding pages left from an earlier setup.
                    pageFragments.clear()
                    pageTitles.clear()

                    // With two or more pages the order follows the resource array, so tab order is
                    // configured there rather than in code.
                    if (shouldShowTabs()) {
                        binding.tabLayout.visibility = View.VISIBLE

                        // listen for user clicks
                        binding.tabLayout.addOnTabSelectedListener(this@MyVideosFragment)

                        // Remove the action bar elevation
                        (activity as AppCompatActivity?)?.supportActionBar?.elevation = 0f

                        val tabArray: Array<String> = resources.getStringArray(R.array.my_videos_tabs)

                        for (tab in tabArray) {
                            if (tab == "rentals" && rentalsEnabled) {
                                val rentalsFragment = RentalsFragment.newInstance()
                                addPage(rentalsFragment, viewModel.resourceProvider.getString(
                                    R.string.Rentals))
                                this@MyVideosFragment.rentalsFragment = rentalsFragment
                            }
                            if (tab == "downloads" && downloadsEnabled) {
                                val downloadsFragment = DownloadsFragment.newInstance()
                                addPage(downloadsFragment,
                                    viewModel.resourceProvider.getString(R.string.downloads))
                                this@MyVideosFragment.downloadsFragment = downloadsFragment
                            }
                            if (tab == "watchlist" && watchlistEnabled) {
                                val watchlistFragment = WatchlistFragment.newInstance()
                                addPage(watchlistFragment, viewModel.resourceProvider.getString(
                                    R.string.watchlist))
                                this@MyVideosFragment.watchlistFragment = watchlistFragment
                            }
                        }
                    } else {
                        // With fewer than two enabled, at most one page is built, chosen by
                        // priority rentals, then downloads, then watchlist. With none enabled the
                        // pager stays empty.
                        if (rentalsEnabled) {
                            rentalsFragment = RentalsFragment.newInstance().apply {
                                addPage(this,
                                    viewModel.resourceProvider.getString(R.string.Rentals))
                            }
                        } else if (downloadsEnabled) {
                            downloadsFragment = DownloadsFragment.newInstance().apply {
                                addPage(this,
                                    viewModel.resourceProvider.getString(R.string.downloads))
                            }
                        } else if (watchlistEnabled) {
                            watchlistFragment = WatchlistFragment.newInstance().apply {
                                addPage(this,
                                    viewModel.resourceProvider.getString(R.string.watchlist))
                            }
                        }
                    }

                    // The adapter is built on the activity, so the pages belong to the activity's
                    // fragment manager rather than childFragmentManager.
                    activity?.let {
                        pagerAdapter = PagerAdapter(it, pageFragments)
                    }

                    binding.viewPager.adapter = pagerAdapter

                    // The mediator labels each tab from pageTitles at the same index as the page.
                    TabLayoutMediator(binding.tabLayout, binding.viewPager
                    ) { tab: TabLayout.Tab, position: Int ->
                        tab.text = pageTitles[position]
                    }.attach()

                    // If a tab title was passed as an argument, open that specific tab
                    if (!TextUtils.isEmpty(initialTab)) {
                        // Repeats the filter from page building, so the index of initialTab among
                        // the enabled keys is its page position. Example: array [rentals,
                        // downloads, watchlist] with rentals off and initialTab "watchlist"
                        // filters to [downloads, watchlist] and gives index 1. An unknown key
                        // gives -1.
                        val index = if (shouldShowTabs()) {
                            val tabArray: Array<String> = resources.getStringArray(R.array.my_videos_tabs)
                            tabArray.filter {
                                (it == "rentals" && rentalsEnabled) ||
                                    (it == "downloads" && downloadsEnabled) ||
                                    (it == "watchlist" && watchlistEnabled)
                            }.indexOf(initialTab)
                        } else {
                            0
                        }
                        // The safe call skips selection when getTabAt returns null for the index.
                        binding.tabLayout.getTabAt(index)?.select()
                    }
                }
            },
        )
    }

    /**
     * True when at least two of the three flags are set. Example: rentals on, downloads off and
     * watchlist on gives true through the last clause.
     */
    private fun shouldShowTabs() = rentalsEnabled && downloadsEnabled ||
            downloadsEnabled && watchlistEnabled || rentalsEnabled && watchlistEnabled

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}

    /**
     * Serves the prebuilt fragment instances from the list instead of creating new ones, so the
     * held references such as downloadsFragment point at the pages actually shown.
     */
    class PagerAdapter(fragmentActivity: FragmentActivity, val fragments: List<Fragment>) :
        FragmentStateAdapter(fragmentActivity) {
        override fun getItemCount(): Int = fragments.size

        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
