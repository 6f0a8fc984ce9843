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
import com.welmeren.common.presentation.models.SectionUiModel2
import com.welmeren.common.presentation.models.TileCardUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.presentation.main.MainActivity
import adapters.SectionAdapter
import ec.a_2
import providers.ResourceProvider
import analytics.AnalyticsManager
import databinding.SectionBinding
import datasources.AccountDataSource
import datasources.FeatureFlagDataSource
import base.ActivityComponent
import injection.ComponentLocator
import injection.ViewModelHelper
import mainscreen.MainViewModel
import javax.inject.Inject
import uk.selrivik.app.R

/**
 * Shows the cards loaded from endPoint in a grid. It reloads on every resume and again after a
 * login reported by MainViewModel.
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
    private lateinit var adapter: SectionAdapter
    private val disposables = a_2()
    private var endPoint = ""
    private var isHomeScreen = false
    private var analyticsOrigin: String = ""
    private var analyticsTitle: String = ""
    private var _binding: SectionBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach so the @Inject fields are set before onCreate and
        // onViewCreated use them.
        CompetitionComponent.builder()
            .appComponent(SSApplication.getAppComponent(context))
            .build().inject(this)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.run {
            endPoint = getString("ARG_ENDPOINT", "") ?: ""
            isHomeScreen = getBoolean("ARG_IS_HOMESCREEN", false)
            // newInstance may store a null title. getString with a default returns "" for a key
            // that holds null.
            analyticsOrigin = getString("ANALYTICS_ORIGIN", "")
            analyticsTitle = getString("ANALYTICS_TITLE", "")
         }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SectionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Drops the view references once the view is gone. Callbacks that touch binding after this
        // will throw.
        _binding = null
    }

    override fun onPause() {
        super.onPause()

        disposables.d()
    }

    override fun onResume() {
        super.onResume()
        // Refetches every time the fragment returns to the foreground. onResume always follows
        // onViewCreated, so viewModel and adapter are set by then.
        reload()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel =
            ViewModelHelper.getViewModel(
                SectionsViewModel::class.java,
                ComponentLocator.locate(activity, ActivityComponent::class.java),
                this
            )
        // Outside MainActivity this stays null, so the login observer and the loggedIn reset in
        // reload are skipped.
        if (activity is MainActivity) {
            mainViewModel = ViewModelHelper.resolve(
                MainViewModel::class.java,
                (activity as MainActivity).component,
                activity
            ) as MainViewModel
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

        adapter = SectionAdapter(cardClickListener, object : SectionAdapter.CardSelectionListener {
            override fun onCardSelected(card: SectionUiModel2) {
                val isTablet = resourceProvider.getBoolean(R.bool.is_tablet)

                // Tablets pass the whole section to the view model. Phones open the first card
                // directly, which needs at least one card and a TileCardUiModel at index 0.
                if (isTablet) {
                    viewModel.offerCardSection(card)
                } else {
                    cardClickListener.onCardClickAtPosition(
                        card.sectionId,
                        card.cards[0] as TileCardUiModel
                    )
                }
            }
        })



        // A missing argument counts as not yet logged.
        viewModel.setAnalyticsLogged(arguments?.getBoolean("ANALYTICS_LOGGED") ?: false)

        if (activity is MainActivity) {
            viewModel.serviceMessages.observe(
                viewLifecycleOwner
            ) { serviceMessages ->
                (activity as MainActivity).showServiceMessages(
                    serviceMessages
                )
            }
        }

        val totalSpan = resources.getInteger(R.integer.new_section_total_span)
        binding.recyclerView.layoutManager = GridLayoutManager(context, totalSpan)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SectionItemDecoration(resources, adapter))

        //Reload when login completed
        mainViewModel?.loggedIn?.observe(
            viewLifecycleOwner
        ) { aBoolean: Boolean ->
            if (aBoolean) {
                // Only a true value reloads. reload posts false back, so one login causes one
                // reload, and a re-created view does not replay a stale true.
                reload()
            }
        }
    }

    fun reload() {
        // Only the success callback hides the loading view again.
        binding.loadingView.visibility = View.VISIBLE
        disposables.b(
            viewModel
                .getCards(endPoint, isHomeScreen, false)
                .subscribe(
                    { items ->
                        if (items.isNullOrEmpty()) {
                            binding.recyclerView.visibility = View.GONE
                            binding.emptyView.root.visibility = View.VISIBLE
                        } else {
                            binding.recyclerView.visibility = View.VISIBLE
                            binding.emptyView.root.visibility = View.GONE
                        }
                        val layoutManager =
                            binding.recyclerView.layoutManager as GridLayoutManager
                        // Span sizes depend on the item list, so the lookup is replaced before the
                        // adapter gets the matching items.
                        layoutManager.spanSizeLookup = SectionSpanSizeLookup(resources, items)
                        adapter.setItems(items)
                        binding.loadingView.visibility = View.GONE
                        // The selected section is updated only when the list starts with a section
                        // model.
                        if (items.isNotEmpty() && items.firstOrNull() is SectionUiModel2) {
                            viewModel.updateSelectedSection(items)
                        }
                    }
                ) { it.printStackTrace() })

        mainViewModel?.loggedIn?.postValue(false)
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
