/*
 * Shows every overflow menu entry as a grid and opens the screen that matches the tapped entry.
 * Dependencies are injected in onAttach. The adapter, grid and shared MainViewModel are set up
 * once the host activity's lifecycle reports onCreate. A tap goes from the adapter's callback
 * through buildFragment, which picks a destination by the entry's type. The result then replaces
 * the parent's section container, with slide animations and a back-stack entry. Some types act
 * directly instead of returning a screen: one opens an activity, and another first pushes
 * breadcrumbs to the view model.
 */
package com.welmeren.presentation.sections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.SSApplication
import com.welmeren.common.di.SSViewModelFactory
import com.welmeren.common.data.models.api.Breadcrumb
import com.welmeren.presentation.artpad.ArtPadActivity
import com.welmeren.presentation.configuration.MenuItemTypes
import com.welmeren.presentation.configuration.OverflowMenuItems
import com.welmeren.presentation.live.LiveEventsFragment
import com.welmeren.presentation.live.NewEpgLiveFrMobile
import com.welmeren.presentation.live.LiveEpgFragment
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.main.MainViewModel
import com.welmeren.presentation.main.tvguide.TVGuideFragment
import com.welmeren.presentation.myvideos.MyVideosFragment
import com.welmeren.presentation.watchlist.WatchlistFragment
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.downloads.DownloadsFragment
import uk.selrivik.app.R

class OverflowItemsFragment : BaseFragment(), OverflowSectionItemAdapter.OverflowItemClickListener {

    /**
     * Lateinit, so reading it before it has been assigned throws; buildFragment reads it for the
     * watchlist, live and downloads entries.
     */
    lateinit var featureFlagDataSource: FeatureFlagDataSource
    /**
     * Read from the arguments once the view is set up; it becomes the first breadcrumb when live
     * events are opened.
     */
    private var menuItemTitle: String? = null

    /**
     * The getter is renamed because a property getter named getResourceProvider would clash on the
     * JVM with the overriding function below.
     */
    @get:JvmName("injectedResourceProvider")
    lateinit var resourceProvider: ResourceProvider

    override fun getResourceProvider(): ResourceProvider = resourceProvider

    /**
     * Stays null unless the host is a MainActivity, so the live-events breadcrumb update is
     * skipped in any other host.
     */
    private var viewModel: MainViewModel? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        DaggerSectionsComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build()
            .injectOverflowItems(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.overflow_items_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A newly added lifecycle observer is brought up to the owner's current state, so onCreate
        // fires at once if the activity is already created. Removing the observer inside it makes
        // this setup run a single time.
        activity?.lifecycle?.addObserver(object: DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // Gives null when there are no arguments at all, and "" when the bundle lacks the
                // key.
                menuItemTitle = arguments?.getString("MENU_ITEM_TITLE", "")

                val overflowItemsAdapter = OverflowSectionItemAdapter(
                    OverflowMenuItems.values().toList(),
                    resourceProvider,
                    this@OverflowItemsFragment
                )

                view.findViewById<RecyclerView>(R.id.overflowSectionRecycler)?.apply {
                    adapter = overflowItemsAdapter
                    // The span count comes from a resource, so the number of columns can differ by
                    // configuration.
                    layoutManager = GridLayoutManager(
                        this@OverflowItemsFragment.context,
                        this@OverflowItemsFragment.resources.getInteger(R.integer.overflow_grid_span)
                    )
                }

                if (activity is MainActivity) {
                    // Scoped to the activity, so this fragment shares the same MainViewModel
                    // instance with the activity and its other fragments.
                    viewModel = ViewModelProvider(
                        requireActivity(),
                        SSViewModelFactory((activity as MainActivity).component)
                    )[MainViewModel::class.java]
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
                super.onDestroy(owner)
            }

            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
            }

            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
            }
        })
    }

    override fun onItemClick(item: OverflowMenuItems) {
        // Built lazily, so a transaction is only begun when there is a screen to show. The four
        // animations are enter, exit, pop-enter and pop-exit.
        val customAnimations = {
            parentFragmentManager.beginTransaction().setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right
            )
        }

        val pair = buildFragment(item)
        val fragment = pair.first
        val fragmentName = pair.second

        // A null fragment means the entry was handled another way, or its feature is off, so
        // nothing is committed.
        if (fragment != null) {
            customAnimations()
                .replace(R.id.sectionFragmentContainer, fragment, fragmentName)
                .addToBackStack("")
                .commit()
        }
    }

    /**
     * Returns the screen to show and its fragment tag, which is "" except for downloads. The
     * fragment is null when its feature flag is off, for ART_PAD (which starts its activity here)
     * and for unmatched types.
     */
    fun buildFragment(overflowItem: OverflowMenuItems): Pair<Fragment?, String> {
        val id = overflowItem.endpointPath
        val type = overflowItem.type

        var fragment: Fragment? = null
        var fragmentName = ""

        when (type) {
            MenuItemTypes.WATCHLIST -> {
                if (featureFlagDataSource.isWatchlistEnabled()) {
                    fragment = WatchlistFragment.newInstance()
                }
            }
            MenuItemTypes.MY_VIDEOS -> {
                fragment = MyVideosFragment.newInstance()
            }
            MenuItemTypes.ART_PAD -> {
                ArtPadActivity.start(requireContext(), id)
            }
            MenuItemTypes.SECTION -> {
                val title = resourceProvider.getString(overflowItem.titleId)
                fragment = NewSectionFragmentMobile.newInstance(id, false, "Featured", title.toString())
            }
            MenuItemTypes.EPG -> {
                // The endpoint path is appended to the base EPG URL; for example, a path "abc"
                // yields base_epg_url followed by "abc".
                fragment = TVGuideFragment.newInstance(
                    resourceProvider.getString(R.string.base_epg_url) + id
                )
            }
            MenuItemTypes.LIVE -> {
                fragment = if (featureFlagDataSource.isNewEpgEnabled()) {
                    NewEpgLiveFrMobile.create(
                        resourceProvider.getString(R.string.base_epg_url) + id,
                        null,
                        false
                    )
                } else {
                    LiveEpgFragment.newInstance(
                        resourceProvider.getString(R.string.base_epg_url) + id
                    )
                }
            }
            MenuItemTypes.LIVE_RADIO -> {
                fragment = NewEpgLiveFrMobile.create(
                    resourceProvider.getString(R.string.base_epg_url) + id,
                    null,
                    true
                )
            }
            MenuItemTypes.LIVE_EVENTS -> {
                val title = resourceProvider.getString(overflowItem.titleId)

                // This is a side effect done before returning: the view model gets the section
                // title plus a two-level trail, this overflow's title and then the entry's title.
                viewModel?.let {
                    it.onSectionSelected(
                        title.toString(),
                        listOf(
                            Breadcrumb(title = menuItemTitle),
                            Breadcrumb(title = title)
                        )
                    )
                }

                fragment = LiveEventsFragment.newInstance()
            }
            MenuItemTypes.OVERFLOW -> {
                fragment = OverflowItemsFragment()
            }
            MenuItemTypes.DOWNLOADS -> {
                if (featureFlagDataSource.isDownloadsEnabled()) {
                    fragment = DownloadsFragment.newInstance()
                    // This tag is the only non-empty one that buildFragment returns.
                    fragmentName = "downloads"
                }
            }
            else -> {}
        }

        return Pair(fragment, fragmentName)
    }

    companion object {
        fun newInstance(title: String?): OverflowItemsFragment {
            val overflowItemsFragment = OverflowItemsFragment()

            val args = Bundle()
            // Stored under the key that the onCreate observer reads back.
            args.putString("MENU_ITEM_TITLE", title)

            overflowItemsFragment.arguments = args

            return overflowItemsFragment
        }
    }
}
