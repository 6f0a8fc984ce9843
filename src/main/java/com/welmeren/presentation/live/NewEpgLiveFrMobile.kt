/*
 * Injection in onAttach and argument reading in onCreate both come before onViewCreated, which
 * uses resourceProvider and the flags to build the click handler, adapter and observer, and then
 * requests the channel list. Each list result from the view model updates the progress indicator,
 * the empty view and the dimming. It may then open one channel through the same openChannel path
 * that a row click takes. View references exist only between onCreateView and onDestroyView.
 * selectedChannelId and hasPendingQuery are plain fragment fields, so they outlive a rebuild of
 * the view.
 */
package com.welmeren.presentation.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmeren.common.SSApplication
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.FragmentNewSectionBinding
import com.welmeren.presentation.player.ExoPlayerFragment
import com.welmeren.presentation.sections.CardClickListener
import com.welmeren.presentation.sections.DaggerSectionsComponent
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import uk.selrivik.app.R

/**
 * The live tab (TV channels, or radio stations when isRadio): the channels of the EPG address in
 * a list, loaded through EpgLiveViewModel, which the nested inline player (ExoPlayerFragment)
 * shares. A TV channel that is picked plays in the inline player, and its programme shows in the
 * nested LiveProgramDetailsFragment; a radio station plays through the radio service. As a tab
 * (isTab) the first channel is picked once the list has loaded; a pending query (a channel title
 * from a live tile) picks that channel instead.
 */
class NewEpgLiveFrMobile : Fragment() {
    /**
     * Set by injectEpgLive in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var resourceProvider: ResourceProvider
    private lateinit var viewModel: EpgLiveViewModel
    /**
     * Handed to CardClickListener and cleared in onDestroyView; clear() disposes what it holds but
     * leaves the container usable for the next view.
     */
    private val disposables = CompositeDisposable()
    /**
     * Non-null only between onCreateView and onDestroyView, which sets it back to null.
     */
    private var binding: FragmentNewSectionBinding? = null
    private var playerContainer: View? = null
    private var detailsContainer: View? = null
    /**
     * Stays empty when no argument was given, and getEpgForDay is then called with an empty
     * string.
     */
    private var epgUrl = ""
    private var query: String? = null
    private var isRadio = false
    private var isTab = false
    /**
     * True until the first list result has been searched for query; it is then cleared, so later
     * reloads fall back to the tab rule.
     */
    private var hasPendingQuery = false
    /**
     * Set by playChannel. While it is non-null, the tab rule no longer opens the first channel,
     * and onDestroyView does not reset it.
     */
    private var selectedChannelId: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSectionsComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build().injectEpgLive(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default: an empty URL, no query, and all three
        // flags false.
        arguments?.run {
            epgUrl = getString(ARG_EPG_URL, "")
            query = getString(ARG_QUERY)
            isRadio = getBoolean(ARG_IS_RADIO, false)
            isTab = getBoolean(ARG_IS_TAB, false)
            hasPendingQuery = getBoolean(ARG_HAS_PENDING_QUERY, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_new_epg_live, container, false)
        // The binding wraps only the live_channels child and not the root, so the player and
        // details containers are looked up separately.
        binding = FragmentNewSectionBinding.bind(root.findViewById<View>(R.id.live_channels))
        playerContainer = root.findViewById<View>(R.id.live_player_container)
        detailsContainer = root.findViewById<View>(R.id.live_program_details_container)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = SSViewModelUtils.getViewModel(EpgLiveViewModel::class.java,
            DaggerUtils.getActivityComponent(requireActivity(), SSActivityComponent::class.java), this)
        // The check keeps a details fragment the child FragmentManager already holds, for example
        // one restored after recreation, instead of adding a second one; commitNow makes it
        // findable at once.
        if (!isRadio && childFragmentManager.findFragmentById(R.id.live_program_details_container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.live_program_details_container, LiveProgramDetailsFragment())
                .commitNow()
        }
        val app = SSApplication.getAppComponent(requireContext())
        val cardClickListener = CardClickListener(
            requireActivity(), app.showRepository, app.seriesRepository, app.accountDataSource,
            resourceProvider, app.authRepository, app.youboraRepository, app.externalPlayerManager,
            app.featureFlagDataSource, app.sharedPrefDataSource, null, app.analyticsManager, disposables
        )
        // A channel with no cards is ignored. For radio the first card goes to CardClickListener
        // with position 0; for TV the channel goes to playChannel.
        val openChannel = { channel: CardSectionUiModel ->
            channel.cards.firstOrNull()?.let { card ->
                if (isRadio) cardClickListener.cardClicked(channel.id, card, 0) else playChannel(channel)
            }
        }
        val adapter = NewSectionMainAdapter(cardClickListener, object : NewSectionMainAdapter.ChannelClickedListener {
            override fun onChannelClicked(card: CardSectionUiModel) {
                openChannel(card)
            }
        })
        binding!!.mainSectionRecycler.layoutManager = LinearLayoutManager(context)
        binding!!.mainSectionRecycler.adapter = adapter
        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and cannot
        // reach a cleared binding.
        viewModel.epgLiveData.observe(viewLifecycleOwner) { channels ->
            binding?.sectionProgressIndicator?.visibility = View.GONE
            binding?.emptyView?.root?.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
            // Undoes the dimming that was set just before getEpgForDay was called.
            shownDetails()?.setOverlayVisible(false)
            adapter.setItems(channels)
            // A pending query takes precedence over the tab rule even when no channel title equals
            // it, and in that case nothing opens. The flag is cleared regardless of a match, so
            // later results are not searched again.
            if (hasPendingQuery) {
                hasPendingQuery = false
                channels.firstOrNull { it.title == query }?.let(openChannel)
            } else if (isTab && !isRadio && selectedChannelId == null) {
                channels.firstOrNull()?.let(openChannel)
            }
        }
        // Shown before the request; the observer hides it when a result arrives.
        binding!!.sectionProgressIndicator.visibility = View.VISIBLE
        // A programme already shown is dimmed while the channels (re)load.
        shownDetails()?.setOverlayVisible(true)
        viewModel.getEpgForDay(epgUrl)
    }

    /** The programme details beside the inline player; null for radio. */
    fun programDetails(): LiveProgramDetailsFragment? =
        childFragmentManager.findFragmentById(R.id.live_program_details_container) as? LiveProgramDetailsFragment

    /** The programme details once their view is there (the details write to it). */
    private fun shownDetails(): LiveProgramDetailsFragment? = programDetails()?.takeIf { it.view != null }

    /** Plays the channel's programme on now in the inline player and shows its details. */
    private fun playChannel(channel: CardSectionUiModel) {
        // Returns without change when the channel has no cards or the first card's data is not a
        // TileItemUiModel, so selectedChannelId is not set in those cases.
        val card = channel.cards.firstOrNull() ?: return
        val tile = card.data as? TileItemUiModel ?: return
        selectedChannelId = channel.id
        playerContainer?.visibility = View.VISIBLE
        detailsContainer?.visibility = View.VISIBLE
        // Details get the card id, or the tile's uvid when the card id is null, and TileType.LIVE
        // when the card has no tile type. If the details have no view yet, nothing is loaded.
        shownDetails()?.loadShow(card.id ?: tile.uvid.orEmpty(), channel.id.orEmpty(), card.tileType ?: TileType.LIVE)
        // replace removes any player already in the container, so switching channels keeps one
        // inline player; commitNow runs the transaction before returning.
        childFragmentManager.beginTransaction()
            .replace(R.id.live_player_container,
                ExoPlayerFragment.newInlineInstance(PlaybackItem.fromTile(tile), "Live TV", true))
            .commitNow()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear() rather than dispose() keeps the container usable when onViewCreated runs again
        // for a new view.
        disposables.clear()
        binding = null
        playerContainer = null
        detailsContainer = null
    }

    companion object {
        /**
         * Keys of the argument Bundle that newInstance writes and onCreate reads back, so both
         * sides must use the same constants.
         */
        private const val ARG_EPG_URL = "ARG_EPG_URL"
        private const val ARG_QUERY = "ARG_QUERY"
        private const val ARG_IS_RADIO = "ARG_IS_RADIO"
        private const val ARG_IS_TAB = "ARG_IS_TAB"
        private const val ARG_HAS_PENDING_QUERY = "ARG_HAS_PENDING_QUERY"

        @JvmStatic
        fun newInstance(epgUrl: String, query: String?, isRadio: Boolean, isTab: Boolean,
                        hasPendingQuery: Boolean): NewEpgLiveFrMobile {
            val fragment = NewEpgLiveFrMobile()
            fragment.arguments = Bundle().apply {
                putString(ARG_EPG_URL, epgUrl)
                putString(ARG_QUERY, query)
                putBoolean(ARG_IS_RADIO, isRadio)
                putBoolean(ARG_IS_TAB, isTab)
                putBoolean(ARG_HAS_PENDING_QUERY, hasPendingQuery)
            }
            return fragment
        }

        /** From the overflow menu: not a bottom tab, and a query is opened whenever one is given. */
        @JvmStatic
        fun create(epgUrl: String, query: String?, isRadio: Boolean): NewEpgLiveFrMobile =
            newInstance(epgUrl, query, isRadio, false, query != null)
    }
}
