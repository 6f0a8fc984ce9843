/*
 * Shows a list of live events and, on a tap, opens either a live event screen or an on-demand show
 * screen. Dagger injection runs in onAttach and the binding is inflated in onCreateView. The view
 * models, adapter and LiveData observers are wired once, from an activity lifecycle callback
 * registered in onViewCreated. On each resume, and whenever the activity-scoped refreshing flag
 * turns true, the fragment asks LiveEventsViewModel for fresh events. The list observer then
 * switches between the list, an empty panel and an error panel based on the data and connectivity,
 * and the fragment itself is the adapter's click listener.
 */
package com.welmeren.presentation.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import android.net.ConnectivityManager
import com.welmeren.common.SSApplication
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils.getViewModel
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.utils.Utils
import com.welmeren.databinding.FragmentLiveEventsBinding
import com.welmeren.presentation.base.BaseFragment
import com.welmeren.presentation.base.navigation.IntentDispatcher
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation
import com.welmeren.presentation.details.show.NewShowActivity
import uk.selrivik.app.R

class LiveEventsFragment : BaseFragment(), LiveEventsAdapter.LiveEventClickListener {

    private lateinit var viewModel: LiveEventsViewModel

    /**
     * Shared with the host activity and null until the callback in onViewCreated assigns it, so
     * the safe calls below do nothing before then.
     */
    private var activityModel: ActivityModel? = null

    private lateinit var adapter: LiveEventsAdapter
    private lateinit var binding: FragmentLiveEventsBinding

    /**
     * Clears whatever clearDisposables returns before making a new request, then posts false to
     * the shared refreshing flag; the observer on that flag ignores false.
     */
    private fun refreshLiveEvents() {
        viewModel.clearDisposables().clear()
        viewModel.requestLiveEvents()
        activityModel?.refreshing?.postValue(false)
    }

    fun setObservers() {
        viewModel.liveEventsLiveData.observe(viewLifecycleOwner) { liveEventModels: List<LiveEventItemUiModel>? ->
            if (liveEventModels != null) {
                adapter.setData(liveEventModels)
            }

            // For a null or empty list the list is hidden: online shows the empty message, offline
            // shows only the error panel.
            if (liveEventModels.isNullOrEmpty()) {
                binding.recyclerView.visibility = View.GONE
                if (!Utils.isOffline(requireContext().getSystemService(ConnectivityManager::class.java))) {
                    binding.emptyLayout.root.visibility = View.VISIBLE
                    binding.emptyLayout.emptyLiveEventsTitle.text = viewModel.resourceProvider.getString(R.string.empty_live_events_title)
                    binding.emptyLayout.emptyLiveEventsSubtitle.text = viewModel.resourceProvider.getString(R.string.empty_live_events_subtitle)
                    binding.errorPanel.root.visibility = View.GONE
                } else {
                    binding.emptyLayout.root.visibility = View.GONE
                    binding.errorPanel.root.visibility = View.VISIBLE
                }
            } else {
                binding.recyclerView.visibility = View.VISIBLE
                binding.emptyLayout.root.visibility = View.GONE
                binding.errorPanel.root.visibility = View.GONE
            }
        }

        viewModel.selectedIndexLiveData.observe(viewLifecycleOwner) { selectedIndex ->
            if (selectedIndex != null) {
                // Scrolls so the selected row sits spacing_xxlarge pixels below the top edge
                // rather than flush with it.
                val padding = resources.getDimensionPixelSize(R.dimen.spacing_xxlarge)
                (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(selectedIndex, padding)
            }
        }

        viewModel.loading.observe(viewLifecycleOwner) { isLoading: Boolean? ->
            if (isLoading == true) {
                binding.progressBar.visibility = View.VISIBLE
            } else {
                binding.progressBar.visibility = View.GONE
            }
        }

        activityModel?.refreshing?.observe(viewLifecycleOwner) {
            // Only true triggers a reload, so the false posted by refreshLiveEvents does not start
            // another round.
            if (it) refreshLiveEvents()
        }
    }

    override fun onLiveEventClicked(liveEventModel: LiveEventItemUiModel) {
        val videoUrl = liveEventModel.uvid
        val status = liveEventModel.status
        // An ended event that has a video is opened as an on-demand show
        if (!videoUrl.isNullOrEmpty() && status != null && status.state == "ended") {
            // Marks the clicked model as VOD so the payload carries that tile type, and the uvid
            // is used as the show id.
            liveEventModel.tileType = TileType.VOD
            context?.let {
                IntentDispatcher(it)
                    .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .startIntent(
                        NewShowActivity.createIntent(
                            it,
                            ShowPayload.newBuilder()
                                .withShowId(videoUrl)
                                .withTitle(liveEventModel.title)
                                .withSubtitle(liveEventModel.subtitle)
                                .withVenue(liveEventModel.venue)
                                .withEntitlements(liveEventModel.entitlements)
                                .withTileType(liveEventModel.tileType)
                                .build(),
                            "Live Events"
                        )
                    )
            }
        } else {
            // Every other case, including a null status or an empty uvid, opens the live event
            // screen with the state passed as is, possibly null; with no context nothing opens.
            context?.let {
                IntentDispatcher(it)
                    .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .startIntent(
                        LiveEventActivity.createIntent(
                            it,
                            LiveEventPayload(
                                liveEventModel.id, liveEventModel.title, liveEventModel.subtitle,
                                liveEventModel.description, liveEventModel.venue, status?.state,
                                liveEventModel.image
                            )
                        )
                    )
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveEventsFragment {
            return LiveEventsFragment()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection uses the application's component and runs before any view exists.
        DaggerLiveEventsComponent.builder()
            .appComponent(SSApplication.getAppComponent(context))
            .build()
            .injectLiveEventsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates with the fragment's own layoutInflater and no parent; the inflater and
        // container arguments are not used.
        binding = FragmentLiveEventsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, relying on viewModel having been assigned by the callback
        // registered in onViewCreated, which runs earlier in the lifecycle.
        refreshLiveEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Adding an observer to a lifecycle already past CREATED delivers onCreate straight away,
        // so this setup runs at once. Removing the observer first limits it to one run per
        // registration.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                val component = DaggerUtils.getActivityComponent(requireActivity(), SSActivityComponent::class.java)

                viewModel = getViewModel(
                    LiveEventsViewModel::class.java,
                    component,
                    this@LiveEventsFragment
                )

                // Scoped to the activity, so this fragment shares the same refreshing flag
                // instance with the activity and anything else scoped to it.
                activityModel = getViewModel(
                    ActivityModel::class.java,
                    component,
                    requireActivity()
                )

                binding.recyclerView.setLayoutManager(LinearLayoutManager(context))

                adapter = LiveEventsAdapter(
                    this@LiveEventsFragment,
                    viewModel.resourceProvider
                )

                binding.recyclerView.setAdapter(adapter)

                // Called last because the observers use the adapter and both view models assigned
                // above.
                setObservers()
            }
        })
    }
}
