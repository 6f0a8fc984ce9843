/*
 * Shows a paged list of article cards for one endpoint, opens a tapped article in a web view, and
 * hands a pending deep link to the shared main view model once its card has loaded. newInstance
 * stores the endpoint and optional deep link as arguments, and onCreate reads them back.
 * onCreateView builds the adapter and binding, and onViewCreated wires the view models, the list
 * and paging. Each paging stream goes to the adapter, and every load-state change re-checks the
 * deep link against the loaded items. The binding exists only between onCreateView and
 * onDestroyView.
 */
package com.welmeren.presentation.sections

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.welmeren.common.SSApplication
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.di.DaggerUtils
import com.welmeren.common.di.SSViewModelFactory
import com.welmeren.common.di.component.SSActivityComponent
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.serendipity.SerendipityWrapper
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.webview.WebViewActivity

import com.welmeren.presentation.sections.adapters.NewArticleSectionMainAdapter
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter

import com.welmeren.common.analytics.AnalyticsManager

import com.welmeren.databinding.NewArticlesSectionBinding

import com.welmeren.presentation.main.MainViewModel

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class NewArticlesSectionFragmentMobile : Fragment() {

    private lateinit var viewModel: SectionsViewModel
    private lateinit var mainViewModel: MainViewModel
    private var _binding: NewArticlesSectionBinding? = null
    /**
     * Throws if read while no view exists, because onDestroyView sets the backing field to null.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private lateinit var adapter: NewArticleSectionMainAdapter
    /**
     * Stays empty unless the arguments carry ARG_ENDPOINT.
     */
    private var endPoint: String = ""
    /**
     * Set once in onCreate and cleared after a matching card is found, so a deep link is handed on
     * at most once per fragment.
     */
    private var deepLinkUri: Uri? = null

    /**
     * Only ARTICLE cards with a non-null publishedUrl react; any other tap does nothing, not even
     * tracking or analytics.
     */
    private val actionListener = object: NewSectionMainAdapter.ItemClick {
        override fun cardClicked(sectionId: String?, card: CardUiModel, index: Int) {
            if(card.displayType == DisplayType.ARTICLE) {
                card.publishedUrl?.let { url ->
                    SerendipityWrapper.getInstance(binding.root.context.applicationContext)
                        .trackCardClick(card)
                    var sets = HashMap<String, String>()
                    // Only items loaded so far are in the snapshot. Cards with a null id or URL
                    // are skipped, and a repeated id keeps the last URL.
                    for (sectionItem in this@NewArticlesSectionFragmentMobile.adapter.snapshot().items){
                        if(sectionItem is CardUiModel){
                            sectionItem.id?.let { id -> sectionItem.publishedUrl?.let { sets.put(id, it) } }
                        }
                    }
                    // The web view gets the tapped URL plus the id-to-URL map of every loaded
                    // article.
                    WebViewActivity.startWithArticleMap(binding.root.context, url, "", true, sets)
                    analyticsManager.logArticleClick(card.id, card.title, "article")
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(endPoint: String, deepLinkUri: Uri?): NewArticlesSectionFragmentMobile {
            // The keys written here must match the ones onCreate reads.
            val bundle = Bundle()
            val sections = NewArticlesSectionFragmentMobile()
            bundle.putString("ARG_ENDPOINT", endPoint)
            // With no deep link the key is left out, so the containsKey check in onCreate keeps
            // deepLinkUri null.
            if(deepLinkUri != null) {
                bundle.putString("ARG_DEEPLINK", deepLinkUri.toString())
            }
            sections.arguments = bundle
            return sections
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, before any view exists, so analyticsManager is set before a
        // card can be tapped.
        DaggerSectionsComponent.builder().setAppComponent(SSApplication.getAppComponent(context)).build().injectArticlesSection(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            endPoint = it.getString("ARG_ENDPOINT", "")
            if(it.containsKey("ARG_DEEPLINK")) {
                deepLinkUri = Uri.parse(it.getString("ARG_DEEPLINK", ""))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A new adapter is built for each new view, so items from an earlier view of this fragment
        // are not reused.
        adapter = NewArticleSectionMainAdapter(actionListener, ItemDiffCallback())
        _binding = NewArticlesSectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The list mixes section and card models; a pair of different types never matches, so DiffUtil
     * treats such a change as a removal plus an insertion.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<Any>() {

        override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is CardSectionUiModel && newItem is CardSectionUiModel) {
                return oldItem == newItem
            }
            if(oldItem is CardUiModel && newItem is CardUiModel) {
                return oldItem == newItem
            }
            return false
        }

        override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
            if(oldItem is CardSectionUiModel && newItem is CardSectionUiModel) {
                return oldItem.id == newItem.id
            }
            if(oldItem is CardUiModel && newItem is CardUiModel) {
                return oldItem.id == newItem.id
            }
            return false
        }
    }

    private fun handleDeepLink() {
        if(!TextUtils.isEmpty(deepLinkUri?.toString())) {
            val list = adapter.snapshot().items
            for (item in list) {
                if (item is CardUiModel) {
                    if (deepLinkUri?.lastPathSegment == item.id) {
                        val uriBuilder = Uri.parse("exampleapp://articles").buildUpon()
                        uriBuilder.appendQueryParameter("publishedUrl", item.publishedUrl.toString())
                        mainViewModel.handleDeepLink(requireActivity(), uriBuilder.build(), deepLinkUri?.lastPathSegment, null)
                        deepLinkUri = null
                        return
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val factory = SSViewModelFactory(DaggerUtils.getActivityComponent(requireActivity(), SSActivityComponent::class.java))
        // Scoped to this fragment, while the MainViewModel below is scoped to the activity and
        // shared with it.
        viewModel = ViewModelProvider(this, factory)[SectionsViewModel::class.java]

        mainViewModel = ViewModelProvider(requireActivity(), factory)[MainViewModel::class.java]

        // Service messages are forwarded only when the host is MainActivity.
        if(activity is MainActivity) {
            viewModel.distinctServiceMessages.observe(viewLifecycleOwner) { serviceMessages ->
                (activity as MainActivity).onServiceMessages(serviceMessages)
            }
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(context,  LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ArticleItemDecoration())
        binding.progressBar.visibility = View.VISIBLE

        // Load the section, submit each paging stream to the adapter and
        // resolve a pending deep link whenever the load states change
        viewLifecycleOwner.lifecycleScope.launch {
            withContext(Dispatchers.IO) {
                viewModel.fetchArticleCards(endPoint)
                // collectLatest cancels the previous block when a new paging stream arrives. That
                // matters because the inner load-state collect never ends on its own. If
                // cachedArticleCards is null, nothing is collected.
                viewModel.cachedArticleCards?.collectLatest {
                    adapter.submitData(viewLifecycleOwner.lifecycle, it)
                    // The switch to the main thread is needed because handleDeepLink reads the
                    // adapter snapshot and starts navigation from the activity.
                    withContext(Dispatchers.Main) {
                        adapter.loadStateFlow.distinctUntilChanged().collect {
                            handleDeepLink()
                        }
                    }
                }
            }
        }

        // Keep the progress bar shown until more than 100 items, or the whole section, are loaded and nothing is loading
        adapter.addLoadStateListener { loadStates ->
            if ((adapter.getItemCount() > 100 || loadStates.append.endOfPaginationReached) && loadStates.refresh is LoadState.NotLoading && loadStates.append is LoadState.NotLoading && loadStates.prepend is LoadState.NotLoading) {
                // For example, if 40 items are loaded, the end of the list is reached and nothing
                // is loading, the bar is hidden. With 150 items but an append still loading, it
                // stays visible.
                binding.progressBar.visibility = View.GONE
            } else {
                binding.progressBar.visibility = View.VISIBLE
            }
        }
    }
}
