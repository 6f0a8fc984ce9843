/*
 * Shows the cards returned for one endpoint in a grid, and shows an empty view when there are none
 * or the load fails. Dependencies are injected in onAttach and the arguments are read in onCreate.
 * onViewCreated then builds the view models, the adapter and the grid, and onResume calls reload,
 * so the view model and binding always exist before the first load. The same CompositeDisposable
 * holds the load subscription and is handed to the card click listener. onPause clears it, and the
 * next onResume loads again.
 */
package com.welmeren.presentation.sections

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.welmeren.common.SSApplication
import com.welmeren.common.data.repositories.AuthRepository
import com.welmeren.common.data.repositories.SeriesRepository
import com.welmeren.common.data.repositories.ShowRepository
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.presentation.main.MainActivity
import androidx.lifecycle.ViewModelProvider
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelFactory
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.databinding.FragmentNewSectionBinding
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter
import io.reactivex.disposables.CompositeDisposable
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.presentation.main.MainViewModel
import javax.inject.Inject
import uk.selrivik.app.R

/**
 * Create instances through newInstance so that the argument keys read in onCreate and
 * onViewCreated are set.
 */
class NewSectionFragmentMobile : Fragment() {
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
    lateinit var externalPlayerManager: ExternalPlayerManager
    @Inject
    lateinit var analyticsManager: AnalyticsManager
    @Inject
    lateinit var featureFlags: FeatureFlagDataSource
    private lateinit var viewModel: SectionsViewModel
    private var mainViewModel: MainViewModel? = null
    private lateinit var adapter: NewSectionMainAdapter
    private val disposables = CompositeDisposable()
    private var endPoint = ""
    private var isHomeScreen = false
    private var analyticsOrigin: String = ""
    private var analyticsTitle: String = ""
    private var _binding: FragmentNewSectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Any access outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSectionsComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build().injectNewSection(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            endPoint = getString("ARG_ENDPOINT", "") ?: ""
            isHomeScreen = getBoolean("ARG_IS_HOMESCREEN", false)
            // analyticsOrigin must be read before onViewCreated, because it is passed into the
            // card click listener there.
            analyticsOrigin = getString("ANALYTICS_ORIGIN", "")
            analyticsTitle = getString("ANALYTICS_TITLE", "")
         }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNewSectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null
    }

    override fun onPause() {
        super.onPause()

        // clear() disposes the pending load but keeps the container usable, so the reload in
        // onResume can add new subscriptions. Without it, a late result could touch the views of a
        // paused fragment.
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Because onPause cancels the load, a fresh reload runs each time the fragment comes back
        // to the foreground.
        reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to this fragment. The MainViewModel below is scoped to the
        // activity, so it is the same instance for every requester that uses the activity as
        // owner.
        viewModel = ViewModelProvider(
            this,
            SSViewModelFactory(DaggerUtils.getActivityComponent(requireActivity(), SSActivityComponent::class.java))
        )[SectionsViewModel::class.java]
        // When the host is not MainActivity, mainViewModel stays null. The login refresh and the
        // service messages are then skipped.
        if (activity is MainActivity) {
            mainViewModel = ViewModelProvider(
                requireActivity(),
                SSViewModelFactory((activity as MainActivity).component)
            )[MainViewModel::class.java]
        }

        val cardClickListener = CardClickListener(
            requireActivity(),
            showRepository,
            seriesRepository,
            accountDataSource,
            resourceProvider,
            authRepository,
            viewModel.youboraRepository,
            externalPlayerManager,
            featureFlags,
            viewModel.sharedPrefDataSource,
            analyticsOrigin,
            analyticsManager,
            disposables
        )

        adapter = NewSectionMainAdapter(cardClickListener, object : NewSectionMainAdapter.ChannelClickedListener {
            override fun onChannelClicked(card: CardSectionUiModel) {
                val isTablet = resourceProvider.getBoolean(R.bool.is_tablet)

                // Tablets pass the whole section to the view model. Phones open the first card
                // directly, which needs at least one card and a CardUiModel at index 0.
                if (isTablet) {
                    viewModel.offerCardSection(card)
                } else {
                    cardClickListener.cardClicked(
                        card.sectionId,
                        card.cards[0] as CardUiModel
                    )
                }
            }
        })



        // Falls back to false when the fragment has no arguments.
        viewModel.setAnalyticsLogged(arguments?.getBoolean("ANALYTICS_LOGGED") ?: false)

        if (activity is MainActivity) {
            viewModel.distinctServiceMessages.observe(
                viewLifecycleOwner
            ) { serviceMessages ->
                (activity as MainActivity).onServiceMessages(
                    serviceMessages
                )
            }
        }

        // The layout manager sets only the column count here. Each item's span is set in reload,
        // once the items are known.
        val totalSpan = resources.getInteger(R.integer.new_section_total_span)
        binding.mainSectionRecycler.layoutManager = GridLayoutManager(context, totalSpan)
        binding.mainSectionRecycler.adapter = adapter
        // The decoration is added on the RecyclerView of each new view, so one view never gets it
        // twice.
        binding.mainSectionRecycler.addItemDecoration(ItemDecoration(resources, adapter))

        //Reload when login completed
        mainViewModel?.refreshSections?.observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            if (aBoolean) {
                reload()
            }
        }
    }

    /**
     * Runs on every resume and whenever refreshSections emits true. It needs the binding and the
     * view model to be set already.
     */
    fun reload() {
        // Both the success and the error callback hide the loading view again.
        binding.sectionProgressIndicator.visibility = View.VISIBLE
        disposables.add(
            viewModel
                .getCards(endPoint, isHomeScreen, false)
                .subscribe(
                    { items ->
                        if (items.isNullOrEmpty()) {
                            binding.mainSectionRecycler.visibility = View.GONE
                            binding.emptyView.root.visibility = View.VISIBLE
                        } else {
                            binding.mainSectionRecycler.visibility = View.VISIBLE
                            binding.emptyView.root.visibility = View.GONE
                        }
                        val layoutManager =
                            binding.mainSectionRecycler.layoutManager as GridLayoutManager
                        // The lookup is built from this result's list, so it is replaced on every
                        // load to match the new items.
                        layoutManager.spanSizeLookup = SpanSizeLookup(resources, items)
                        adapter.setItems(items)
                        binding.sectionProgressIndicator.visibility = View.GONE
                        // The selected section is updated only when the list starts with a
                        // section, and only the section items are passed on. For example, [section
                        // A, other card, section B] passes [A, B].
                        if (items.isNotEmpty() && items.firstOrNull() is CardSectionUiModel) {
                            viewModel.updateSelectedSection(items.filterIsInstance<CardSectionUiModel>())
                        }
                    }
                ) {
                    // A failed load ends in the same state as an empty result: empty view shown,
                    // grid hidden.
                    it.printStackTrace()
                    binding.mainSectionRecycler.visibility = View.GONE
                    binding.emptyView.root.visibility = View.VISIBLE
                    binding.sectionProgressIndicator.visibility = View.GONE
                })

        // refreshSections is set back to false after each reload. LiveData re-delivers its last
        // value to a new observer, so a leftover true would otherwise start another reload when
        // the view is recreated. postValue sets the value asynchronously.
        mainViewModel?.refreshSections?.postValue(false)
    }

    companion object {
        @JvmStatic
        fun newInstance(
            endPoint: String,
            isHomeScreen: Boolean,
            analyticsOrigin: String,
            analyticsTitle: String?,
            analyticsLogged: Boolean = false
        ): NewSectionFragmentMobile {
            // analyticsTitle may be null and is stored as given.
            val args = Bundle()
            val sectionFragment = NewSectionFragmentMobile()
            args.putString("ARG_ENDPOINT", endPoint)
            args.putBoolean("ARG_IS_HOMESCREEN", isHomeScreen)
            args.putString("ANALYTICS_ORIGIN", analyticsOrigin)
            args.putString("ANALYTICS_TITLE", analyticsTitle)
            args.putBoolean("ANALYTICS_LOGGED", analyticsLogged)
            sectionFragment.arguments = args
            return sectionFragment
        }
    }
}
