package com.welmeren.presentation.sections

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.SectionUiModel2
import com.welmeren.common.presentation.models.TileCardUiModel
import com.welmeren.common.serendipity.SerendipityWrapper
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.webview.WebViewActivity

import adapters.CardViewHolder.CardActionListener
import adapters.SectionsAdapter

import com.welmeren.common.analytics.AnalyticsManager

import databinding.NewArticlesSectionBinding

import com.welmeren.presentation.main.MainViewModel

import components.ActivityComponent

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.h

import injection.ComponentLocator
import injection.ViewModelHelper

class NewArticlesSectionFragmentMobile : Fragment() {

    private lateinit var viewModel: SectionsViewModel
    private lateinit var mainViewModel: MainViewModel
    private var _binding: NewArticlesSectionBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, including from card clicks.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var adapter: SectionsAdapter
    private var endPoint: String = ""
    private var deepLinkUri: Uri? = null

    private val actionListener = object: CardActionListener {
        override fun onCardClicked(sectionId: String?, card: TileCardUiModel, index: Int) {
            if(card.displayType == DisplayType.ARTICLE) {
                card.publishedUrl?.let { url ->
                    SerendipityWrapper.getInstance(binding.root.context.applicationContext)
                        .tagTileCorrelation(card)
                    var sets = HashMap<String, String?>()
                    // Only items loaded so far are in the snapshot. Cards with a null id are
                    // skipped, and a repeated id keeps the last URL.
                    for (sectionItem in this@NewArticlesSectionFragmentMobile.adapter.snapshot().items){
                        if(sectionItem is TileCardUiModel){
                            sectionItem.id?.let { sets.put(it, sectionItem.publishedUrl) }
                        }
                    }
                    WebViewActivity.startActivity(binding.root.context, url, "", true, sets)
                    analyticsManager.trackContentClick(card.id, card.title, "article")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(endPoint: String, deepLinkUri: Uri?): NewArticlesSectionFragmentMobile {
            val bundle = Bundle()
            val sections = NewArticlesSectionFragmentMobile()
            // These keys must match the ones read in onCreate.
            bundle.putString("ARG_ENDPOINT", endPoint)
            if(deepLinkUri != null) {
                bundle.putString("ARG_DEEPLINK", deepLinkUri.toString())
            }
            sections.arguments = bundle
            return sections
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before onCreate and any click, so analyticsManager is set
        // before it is used.
        CompetitionComponent.builder().appComponent(SSApplication.getAppComponent(context)).build().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            endPoint = it.getString("ARG_ENDPOINT", "")
            if(it.containsKey("ARG_DEEPLINK")) {
                // Guarded so the link stays null when none was passed, rather than parsing an
                // empty string.
                deepLinkUri = Uri.parse(it.getString("ARG_DEEPLINK", ""))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new adapter is made for each view, so its snapshot only holds items loaded for this
        // view.
        adapter = SectionsAdapter(actionListener, ItemDiffCallback())
        _binding = NewArticlesSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, since the fragment can outlive its
        // view.
        _binding = null
    }

    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

        /**
         * Full equality, and only between two items of the same model type. Mixed or other types
         * are never equal.
         */
        override fun a(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is SectionUiModel2 && newItem is SectionUiModel2) {
                return oldItem == newItem
            }
            if(oldItem is TileCardUiModel && newItem is TileCardUiModel) {
                return oldItem == newItem
            }
            return false
        }

        /**
         * Items of the same model type match by id alone. Any other pairing never counts as the
         * same item.
         */
        override fun b(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is SectionUiModel2 && newItem is SectionUiModel2) {
                return oldItem.id == newItem.id
            }
            if(oldItem is TileCardUiModel && newItem is TileCardUiModel) {
                return oldItem.id == newItem.id
            }
            return false
        }
    }

    private fun handleDeepLink() {
        // A null link gives a null string here, which counts as empty, so nothing is searched.
        if(!TextUtils.isEmpty(deepLinkUri?.toString())) {
            val list = adapter.snapshot().items
            for (item in list) {
                if (item is TileCardUiModel) {
                    // The link's last path segment must equal the card id, so a link ending in
                    // "/42" opens the card whose id is "42".
                    if (deepLinkUri?.lastPathSegment == item.id) {
                        val uriBuilder = Uri.parse("exampleapp://articles").buildUpon()
                        uriBuilder.appendQueryParameter("publishedUrl", item.publishedUrl.toString())
                        mainViewModel.openDeepLink(activity, uriBuilder.build(), deepLinkUri?.lastPathSegment, null)
                        // Cleared after the first match so the link opens only once, even though
                        // this runs on every load-state change.
                        deepLinkUri = null
                        return
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel =
            ViewModelHelper.getViewModel(SectionsViewModel::class.java, ComponentLocator.getComponent(activity, ActivityComponent::class.java), this)

        mainViewModel =
            ViewModelHelper.getViewModel(MainViewModel::class.java, ComponentLocator.getComponent(activity, ActivityComponent::class.java), this)

        // The messages are only observed when hosted by MainActivity, because the callback casts
        // the activity to it.
        if(activity is MainActivity) {
            viewModel.serviceMessages.observe(viewLifecycleOwner) { serviceMessages ->
                (activity as MainActivity).showServiceMessages(serviceMessages)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.h(ColorItemDecoration())
        binding.progressBar.visibility = View.VISIBLE

        // Load the section, submit each paging stream to the adapter and
        // resolve a pending deep link whenever the load states change
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.b()) {
                viewModel.loadSection(endPoint)
                viewModel.sectionFlow?.collectLatest {
                    adapter.submitData(viewLifecycleOwner.lifecycle, it)
                    lifecycleScope.launch {
                        adapter.loadStateFlow.h().collect {
                            handleDeepLink()
                        }
                    }
                }
            }
        }

        // Keep the progress bar shown until more than 100 items are loaded and nothing is loading
        adapter.j { loadStates ->
            if (adapter.getItemCount() > 100 && loadStates.c() is LoadState.NotLoading && loadStates.a() is LoadState.NotLoading && loadStates.b() is LoadState.NotLoading) {
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }
}
