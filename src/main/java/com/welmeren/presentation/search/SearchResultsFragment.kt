/*
 * Shows search results as a vertical list of sections, each a title row followed by its result
 * cards. Dagger injects the repositories in onCreate. onViewCreated then gets the
 * SectionsViewModel, builds a CardClickListener from those objects and two view model fields, and
 * attaches one ConcatAdapter to the recycler. Callers push data through renderSections, which
 * rebuilds the ConcatAdapter's children. onDestroyView detaches the adapter and clears the shared
 * disposables.
 */
package com.welmeren.presentation.search

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.welmeren.common.SSApplication
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.repositories.AuthRepository
import com.welmeren.common.data.repositories.SeriesRepository
import com.welmeren.common.data.repositories.ShowRepository
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelUtils
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.FragmentSearchResultsBinding
import com.welmeren.databinding.SearchSectionTitleViewBinding
import com.welmeren.presentation.base.SSMobileActivityComponent
import com.welmeren.presentation.sections.CardClickListener
import com.welmeren.presentation.sections.SectionsViewModel

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

import uk.selrivik.app.R

class SearchResultsFragment : Fragment() {
    private lateinit var binding: FragmentSearchResultsBinding
    /**
     * Shared with the CardClickListener, which adds its subscriptions here; clear rather than
     * dispose in onDestroyView keeps it usable when the view is created again.
     */
    private val disposables = CompositeDisposable()
    private lateinit var viewModel: SectionsViewModel
    /**
     * Held by the fragment rather than the view, so it outlives view recreation; renderSections
     * fills it and onViewCreated attaches it to each new recycler.
     */
    private val concatAdapter = ConcatAdapter()

    private var cardClickListener: CardClickListener? = null

    @Inject
    lateinit var showRepository: ShowRepository

    @Inject
    lateinit var seriesRepository: SeriesRepository

    @Inject
    lateinit var accountDataSource: AccountDataSource

    @Inject
    lateinit var resourceProvider: ResourceProvider

    @Inject
    lateinit var authRepository: AuthRepository

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var externalPlayerManager: ExternalPlayerManager

    @Inject
    lateinit var featureFlagDataSource: FeatureFlagDataSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any view exists, so the injected fields are ready when onViewCreated passes
        // them to CardClickListener.
        DaggerSearchActivityComponent
            .builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build()
            .injectSearchResults(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchResultsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // concatAdapter outlives the view, so detaching it here stops it from holding onto the
        // destroyed recycler.
        binding.searchResultsRecycler.adapter = null
        disposables.clear()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before the listener below, which reads youboraRepository and
        // sharedPrefDataSource from this view model.
        viewModel =
            SSViewModelUtils.getViewModel(
                SectionsViewModel::class.java,
                DaggerUtils
                    .getActivityComponent(this.getActivity(), SSMobileActivityComponent::class.java),
                this,
            ) as SectionsViewModel

        // Rebuilt on each view creation, tagged with the section id "search" and given the
        // fragment's disposables, so its work is cleared in onDestroyView.
        cardClickListener =
            CardClickListener(
                context = requireActivity(),
                showRepository = showRepository,
                seriesRepository = seriesRepository,
                accountDataSource = accountDataSource,
                resourceProvider = resourceProvider,
                authRepository = authRepository,
                youboraRepository = viewModel.youboraRepository,
                externalPlayerManager = externalPlayerManager,
                featureFlags = featureFlagDataSource,
                sharedPrefDataSource = viewModel.sharedPrefDataSource,
                sectionId = "search",
                analyticsManager = analyticsManager,
                disposable = disposables,
            )

        with(binding) {
            searchResultsRecycler.layoutManager =
                LinearLayoutManager(
                    context,
                    LinearLayoutManager.VERTICAL,
                    false,
                )
            searchResultsRecycler.adapter = concatAdapter

            val verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_medium)

            searchResultsRecycler.addItemDecoration(VerticalDecoration(verticalPadding))
        }
    }

    fun renderSections(cardSections: List<CardSectionUiModel>) {
        // Removes every child adapter so repeated calls replace results instead of appending; an
        // empty list leaves the recycler empty.
        concatAdapter.adapters.forEach {
            concatAdapter.removeAdapter(it)
        }

        // Each section adds a one-row title adapter and then its cards adapter. For example,
        // sections with 2 and 3 cards give 4 adapters and 1+2+1+3 = 7 rows.
        cardSections.forEach { section ->
            concatAdapter.addAdapter(TitleAdapter(section.title.orEmpty()))
            concatAdapter.addAdapter(
                SearchResultsCardsAdapter().apply {
                    // Data is set inside apply, before addAdapter, because setSectionData sends no
                    // change notice; the count is therefore already right when the ConcatAdapter
                    // first reads it.
                    setSectionData(
                        sectionTitle = section.sectionId,
                        data = section.cards,
                    )
                },
            )
        }
    }

    private inner class VerticalDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State,
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            // Positions come from the whole concatenated list, so only its first row, the first
            // section title, gets no top gap. Every later title and card gets the spacing, as do
            // views with no position (-1).
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing
            }
        }
    }

    /**
     * Always exactly one row. A null section title arrives as an empty string, so the row still
     * appears, just blank.
     */
    private inner class TitleAdapter(
        private val title: String,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
        ) {
            if (holder is TitleViewHolder) {
                holder.binding.searchSectionTitle.setText(title)
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): RecyclerView.ViewHolder {
            val titleView =
                SearchSectionTitleViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TitleViewHolder(titleView)
        }

        override fun getItemCount() = 1

        inner class TitleViewHolder(val binding: SearchSectionTitleViewBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * sectionTitle actually receives the section's sectionId from renderSections and is passed on
     * to onCardClicked; cards stays empty until setSectionData runs.
     */
    private inner class SearchResultsCardsAdapter : RecyclerView.Adapter<SearchResultsCardsAdapter.CardViewHolder>() {
        private var sectionTitle: String? = null
        private var cards = listOf<CardUiModel>()

        override fun onBindViewHolder(
            holder: CardViewHolder,
            position: Int,
        ) {
            holder.card.bind(cards[position])

            // Both branches set a listener because holders are recycled, so a blackout card never
            // keeps the listener of a card bound there before.
            if (cards[position].isBlackout) {
                // Consume the click without opening the card
                holder.card.setOnClickListener { }
            } else {
                holder.card.setOnClickListener {
                    // Reads cards at the position captured during binding; if cardClickListener is
                    // still null, the tap does nothing.
                    cardClickListener?.onCardClicked(sectionTitle, cards[position])
                }
            }
        }

        override fun getItemCount(): Int = cards.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): CardViewHolder {
            // Cards are built in code with the search tile layout, so RecyclerView gives them
            // default layout params, which onViewAttachedToWindow widens.
            return CardViewHolder(
                card =
                    SearchResultCard(
                        context = parent.context,
                        layoutResource = R.layout.tile_view_search,
                    ),
            )
        }

        override fun onViewAttachedToWindow(holder: CardViewHolder) {
            super.onViewAttachedToWindow(holder)
            // Stretches each card to the recycler's width on attach; if the card has no layout
            // params, the safe call leaves it unchanged.
            holder.card.layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        fun setSectionData(
            sectionTitle: String?,
            data: List<CardUiModel>,
        ) {
            this.sectionTitle = sectionTitle
            this.cards = data
        }

        inner class CardViewHolder(val card: SearchResultCard) : RecyclerView.ViewHolder(card)
    }
}
