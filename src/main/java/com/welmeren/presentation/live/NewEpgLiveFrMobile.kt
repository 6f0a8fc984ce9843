package com.welmeren.presentation.live

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.welmeren.common.SSApplication
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelFactory
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.FragmentNewSectionBinding
import com.welmeren.presentation.sections.CardClickListener
import com.welmeren.presentation.sections.DaggerSectionsComponent
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The live tab (TV channels, or radio stations when isRadio): the channels of the EPG address in
 * a list, loaded through EpgLiveViewModel, which a nested player fragment shares. A pending query
 * (a channel title from a live tile) opens that channel once the list has loaded.
 */
class NewEpgLiveFrMobile : Fragment() {
    @Inject
    lateinit var resourceProvider: ResourceProvider
    private lateinit var viewModel: EpgLiveViewModel
    private val disposables = CompositeDisposable()
    private var binding: FragmentNewSectionBinding? = null
    private var epgUrl = ""
    private var query: String? = null
    private var hasPendingQuery = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerSectionsComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(context))
            .build().injectEpgLive(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            epgUrl = getString(ARG_EPG_URL, "")
            query = getString(ARG_QUERY)
            hasPendingQuery = getBoolean(ARG_HAS_PENDING_QUERY, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentNewSectionBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(
            this,
            SSViewModelFactory(DaggerUtils.getActivityComponent(requireActivity(), SSActivityComponent::class.java))
        )[EpgLiveViewModel::class.java]
        val app = SSApplication.getAppComponent(requireContext())
        val cardClickListener = CardClickListener(
            requireActivity(), app.showRepository, app.seriesRepository, app.accountDataSource,
            resourceProvider, app.authRepository, app.youboraRepository, app.externalPlayerManager,
            app.featureFlagDataSource, app.sharedPrefDataSource, null, app.analyticsManager, disposables
        )
        val openChannel = { channel: CardSectionUiModel ->
            channel.cards.firstOrNull()?.let { cardClickListener.cardClicked(channel.id, it, 0) }
        }
        val adapter = NewSectionMainAdapter(cardClickListener, object : NewSectionMainAdapter.ChannelClickedListener {
            override fun onChannelClicked(card: CardSectionUiModel) {
                openChannel(card)
            }
        })
        binding!!.mainSectionRecycler.layoutManager = LinearLayoutManager(context)
        binding!!.mainSectionRecycler.adapter = adapter
        viewModel.epgLiveData.observe(viewLifecycleOwner) { channels ->
            binding?.sectionProgressIndicator?.visibility = View.GONE
            binding?.emptyView?.root?.visibility = if (channels.isEmpty()) View.VISIBLE else View.GONE
            adapter.setItems(channels)
            if (hasPendingQuery) {
                hasPendingQuery = false
                channels.firstOrNull { it.title == query }?.let(openChannel)
            }
        }
        binding!!.sectionProgressIndicator.visibility = View.VISIBLE
        viewModel.getEpgForDay(epgUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
        binding = null
    }

    companion object {
        private const val ARG_EPG_URL = "ARG_EPG_URL"
        private const val ARG_QUERY = "ARG_QUERY"
        private const val ARG_HAS_PENDING_QUERY = "ARG_HAS_PENDING_QUERY"

        @JvmStatic
        fun newInstance(epgUrl: String, query: String?, isRadio: Boolean, isTab: Boolean,
                        hasPendingQuery: Boolean): NewEpgLiveFrMobile {
            val fragment = NewEpgLiveFrMobile()
            fragment.arguments = Bundle().apply {
                putString(ARG_EPG_URL, epgUrl)
                putString(ARG_QUERY, query)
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
