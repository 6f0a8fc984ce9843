/*
 * Shows a paged video feed inside a RecyclerView, laid out as a grid, a horizontal row or a
 * vertical list according to view options read from XML attributes and optionally merged with
 * options passed to init. The view model, event tracker, error observable, impression trackers and
 * other helpers come from a DI scope built around a per-instance embed id. init rebuilds that
 * scope, wires the adapter and layout manager, and launches main-thread coroutines that push list
 * updates, loading state and view-model actions back into the view. Item clicks open the player
 * activity and fire tracking events, while the impression trackers report feed creation and each
 * newly ready thumbnail. destroy releases players, cancels the collectors and then either unbinds
 * the scope or hands it to the parent holder while the feed is fullscreen.
 */
package com.zendevia.videofeed

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.doOnAttach
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.SdkStateHolder
import com.zendevia.common.di.ParentScopeHolder
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.feed.FeedLayout
import com.zendevia.common.feed.Video
import com.zendevia.common.feed.videoId
import com.zendevia.common.getActivity
import com.zendevia.common.getCurrentLocale
import com.zendevia.common.isTalkbackEnabled
import com.zendevia.common.locale.LocaleController
import com.zendevia.datatracking.EventTracker
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.datatracking.TrackingEvent
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope as createScope
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.error.FwErrorListener
import com.zendevia.error.FwErrorObservable
import com.zendevia.error.sdk.SdkLevelError
import com.zendevia.feed.fullscreen.FullscreenStateHolder
import com.zendevia.imageloading.ImageLoader
import com.zendevia.player.common.AudioStateObservable
import com.zendevia.player.common.PlayerLaunchMode
import com.zendevia.player.common.pip.PipObservable
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.uikit.FireworkImageView
import com.zendevia.uikit.toPlayable
import com.zendevia.uikit.util.impressions.ItemViewReadyCriterion
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import com.zendevia.uikit.util.impressions.ViewImpressionsTracker
import com.zendevia.videofeed.databinding.FwVideoFeedViewVideoFeedBinding
import com.zendevia.videofeed.internal.AutoplayPlayerManager
import com.zendevia.videofeed.internal.EmptyFeedAction
import com.zendevia.videofeed.internal.EndOfFeedAction
import com.zendevia.videofeed.internal.LoadDataAction
import com.zendevia.videofeed.internal.LoadingAction
import com.zendevia.videofeed.internal.LoadingState
import com.zendevia.videofeed.internal.OpenPlayerAction
import com.zendevia.videofeed.internal.ScrollToPositionAction
import com.zendevia.videofeed.internal.VideoFeedViewModel
import com.zendevia.videofeed.internal.adapters.BaseFeedAdapter
import com.zendevia.videofeed.internal.adapters.BaseFeedViewHolder
import com.zendevia.videofeed.internal.adapters.FeedItem
import com.zendevia.videofeed.internal.adapters.GridAdapter
import com.zendevia.videofeed.internal.adapters.HorizontalAdapter
import com.zendevia.videofeed.internal.adapters.VerticalAdapter
import com.zendevia.videofeed.internal.common.ScrollEndListener
import com.zendevia.videofeed.internal.decoration.HorizontalTouchListener
import com.zendevia.videofeed.internal.decoration.ItemSpacingDecoration
import com.zendevia.videofeed.internal.di.FeedScopeModule
import com.zendevia.videofeed.internal.layoutmanagerwrappers.GridLayoutManagerWrapper
import com.zendevia.videofeed.internal.layoutmanagerwrappers.LinearLayoutManagerWrapper
import com.zendevia.feed.internal.log.FeedLogger
import com.zendevia.videofeed.options.ViewOptionsAttributesMapper
import com.zendevia.videofeed.options.ViewOptionsMerger
import com.zendevia.viewoptions.LayoutOption
import com.zendevia.viewoptions.ViewOptions
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Exposes itself as `view` and its current DI scope as `scope` for ViewScopeComponent, so other
 * code sees the replacement scope once init has run.
 */
public class FwVideoFeedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), VideoFeedController, ViewScopeComponent {

    override val view: View = this

    /**
     * A fresh random UUID is generated here and again on every successful init, so the id of the
     * first scope differs from the one used after init.
     */
    private var embedInstanceId: String = UUID.randomUUID().toString()

    /**
     * Starts from the XML attributes only; init may replace it with a merge in which the init
     * argument wins.
     */
    private var viewOptions: ViewOptions = ViewOptionsAttributesMapper.from(context, attrs)

    /**
     * Built from the constructor-time id and attribute options, then replaced in init; fields
     * resolved lazily bind to whichever scope is current at their first access.
     */
    override var scope: DiScope = createScope(FeedScopeModule(embedInstanceId, viewOptions))

    /**
     * Inflated with attachToParent set to true, so the layout is already a child of this
     * FrameLayout.
     */
    private val binding: FwVideoFeedViewVideoFeedBinding =
        FwVideoFeedViewVideoFeedBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved from `scope` on first access and fails with an error if the scope has no binding;
     * later scope swaps do not re-resolve it.
     */
    private val eventTracker: EventTracker by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", EventTracker::class.java), ParametersHolder())
            ?: error("No value found for type " + EventTracker::class.java)) as EventTracker
    }, null)

    private val clientErrorObservable: FwErrorObservable by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", FwErrorObservable::class.java), ParametersHolder())
            ?: error("No value found for type " + FwErrorObservable::class.java)) as FwErrorObservable
    }, null)

    private val pipObservable: PipObservable by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", PipObservable::class.java), ParametersHolder())
            ?: error("No value found for type " + PipObservable::class.java)) as PipObservable
    }, null)

    /**
     * Kept as a Lazy rather than a delegate, so callers read `.value`; only
     * releaseAudioStateObservable reads it, and the scope must provide a Boolean under this
     * qualifier.
     */
    private val rememberUserAudioState: Lazy<Boolean> = SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(
            createKey("REMEMBER_USER_AUDIO_STATE_QUALIFIER", Boolean::class.javaObjectType),
            ParametersHolder()
        ) ?: error("No value found for type " + Boolean::class.javaObjectType)) as Boolean
    }, null)

    /**
     * First read in init before the scope is rebuilt, so this instance comes from the
     * constructor-time scope.
     */
    private val localeController: LocaleController by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", LocaleController::class.java), ParametersHolder())
            ?: error("No value found for type " + LocaleController::class.java)) as LocaleController
    }, null)

    /**
     * Receives the visibility percentage and duration constants from the companion as qualified
     * parameters, so impressions need 50% visibility for 1000 ms.
     */
    private val viewImpressionsTracker: ViewImpressionsTracker by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(
            createKey("", ViewImpressionsTracker::class.java),
            ParametersHolder(
                listOf(
                    DiParameter(IMPRESSION_VISIBILITY_PERCENTAGE, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                    DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER"),
                )
            )
        ) ?: error("No value found for type " + ViewImpressionsTracker::class.java)) as ViewImpressionsTracker
    }, null)

    private val recyclerViewItemsImpressionsTracker: RecyclerViewItemsImpressionsTracker by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(
            createKey("", RecyclerViewItemsImpressionsTracker::class.java),
            ParametersHolder(
                listOf(
                    DiParameter(IMPRESSION_VISIBILITY_PERCENTAGE, "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"),
                    DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER"),
                )
            )
        ) ?: error("No value found for type " + RecyclerViewItemsImpressionsTracker::class.java))
            as RecyclerViewItemsImpressionsTracker
    }, null)

    /**
     * Ids of feed elements already reported as thumbnail impressions; the impressions listener
     * filters these out so each id is sent once per view instance.
     */
    private val trackedImpressions = mutableSetOf<String>()

    /**
     * Main-dispatcher scope used by every collector in init; destroy cancels only its children, so
     * the scope stays usable if init runs again.
     */
    private val uiScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Main) }

    private val logger: FeedLogger by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", FeedLogger::class.java), ParametersHolder())
            ?: error("No value found for type " + FeedLogger::class.java)) as FeedLogger
    }, null)

    private val autoplayPlayerManager: AutoplayPlayerManager by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("", AutoplayPlayerManager::class.java), ParametersHolder())
            ?: error("No value found for type " + AutoplayPlayerManager::class.java)) as AutoplayPlayerManager
    }, null)

    /**
     * Resolved as a function and invoked on every player launch, so the launch mode is read at
     * click time rather than once.
     */
    @Suppress("UNCHECKED_CAST")
    private val getPlayerLaunchMode: () -> PlayerLaunchMode by SynchronizedLazyImpl({
        (scope.provideOrNull<Any>(createKey("PLAYER_ACTIVITY_LAUNCH_MODE_QUALIFIER", Function0::class.java), ParametersHolder())
            ?: error("No value found for type " + Function0::class.java)) as () -> PlayerLaunchMode
    }, null)

    private lateinit var listAdapter: BaseFeedAdapter

    private var feedItemClickListener: FeedItemClickListener? = null
    private var feedViewStateListener: FeedViewStateListener? = null

    /**
     * Set only at the very end of a successful init and cleared by destroy; setOnErrorListener and
     * destroy branch on it.
     */
    private var isInitialised: Boolean = false

    private var errorListener: FwErrorListener? = null

    private lateinit var viewModel: VideoFeedViewModel

    /**
     * Returns the current embed id, so its value changes after init replaces the id.
     */
    public val feedId: String
        get() {
            return embedInstanceId
        }

    private lateinit var fullscreenStateHolder: FullscreenStateHolder

    /**
     * Keeps the embed-created impression to a single send per view instance, even if init runs
     * more than once.
     */
    private var isEmbedCreatedImpressionEventSent: Boolean = false
    private lateinit var parentScopeHolder: ParentScopeHolder

    @JvmOverloads
    public fun init(initViewOptions: ViewOptions? = null) {
        // Without an initialized SDK, init reports SdkNotInitialized to a listener registered
        // earlier and leaves every lateinit field unset.
        if (!SdkStateHolder.isSdkInitialized()) {
            errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            return
        }
        /**
         * Priority based merge between view attributes and options provided
         * [initViewOptions] are provided by the customer in [init] method
         */
        if (initViewOptions != null) {
            // Attribute options are used only to fill what the init argument leaves open.
            viewOptions = ViewOptionsMerger.prioritizedMerge(initViewOptions, viewOptions)
        }
        // Runs before the scope is rebuilt, so it sets the locale on the controller from the first
        // scope.
        getCurrentLocale()?.let {
            localeController.locale = it
        }
        /**
         * Recreate the scope so that it is built with the merged [viewOptions]
         */
        unbindDi()
        // The new id and scope must exist before any collaborator below is resolved, so that the
        // view model, adapters and player intent all share the same scope id.
        embedInstanceId = UUID.randomUUID().toString()
        scope = createScope(FeedScopeModule(embedInstanceId, viewOptions))
        bindDi()

        // A listener stored by setOnErrorListener before init is registered here, on the
        // observable from the rebuilt scope.
        errorListener?.let {
            clientErrorObservable.addListener(it)
        }

        // These three lateinit fields are resolved from the new scope, and init fails with an
        // error if any binding is missing.
        viewModel = (scope.provideOrNull<Any>(createKey("", VideoFeedViewModel::class.java), ParametersHolder())
            ?: error("No value found for type " + VideoFeedViewModel::class.java)) as VideoFeedViewModel
        fullscreenStateHolder = (scope.provideOrNull<Any>(createKey("", FullscreenStateHolder::class.java), ParametersHolder())
            ?: error("No value found for type " + FullscreenStateHolder::class.java)) as FullscreenStateHolder
        parentScopeHolder = (scope.provideOrNull<Any>(createKey("", ParentScopeHolder::class.java), ParametersHolder())
            ?: error("No value found for type " + ParentScopeHolder::class.java)) as ParentScopeHolder

        viewOptions.layoutOption.backgroundColor?.let {
            // The option is stored as a number and converted with toInt into an ARGB color int.
            binding.parentLayout.setBackgroundColor(it.toInt())
        }

        /**
         * Build adapter and set it to RecyclerView
         */
        listAdapter = getAdapter(viewOptions)
        // Called before any collector starts, so the adapter already has its click, focus and
        // scroll hooks when the first list arrives.
        setupRecyclerView(listAdapter)

        uiScope.launch {
            // collectLatest drops an unfinished handler when a newer list arrives; after each
            // submit, the first fully visible position is reported to the view model.
            viewModel.feedItems.collectLatest {
                listAdapter.submitList(it)
                notifyFirstVisibleItemChange()
            }
        }

        uiScope.launch {
            // Rechecks the visible item whenever the repository's current index changes, keeping
            // the selection aligned with what is on screen.
            viewModel.feedRepository.currentFeedElementIndex.collectLatest {
                notifyFirstVisibleItemChange()
            }
        }

        /**
         * Observe view model state and update UI accordingly.
         */
        observeViewModelState(listAdapter)

        /**
         * Observe view model actions and update feed view accordingly.
         */
        observeViewModelActions()

        /**
         * Sets and starts impressions tracking for component
         */
        setupImpressionsTracking()

        if (!isEmbedCreatedImpressionEventSent) {
            // Tracked only after the trackers are set up and only once, guarded by the flag above.
            eventTracker.track(TrackingEvent.VisitorEvent.EmbedInstanceCreatedImpression)
            isEmbedCreatedImpressionEventSent = true
        }

        /**
         * Update view model initial state
         */
        viewModel.updateInitialState(isAutoplayEnabled(viewOptions), isFocused)

        // Placed last so that an early return or an exception above leaves the view marked
        // uninitialised.
        isInitialised = true
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        // Window focus can change before init has run, so the lateinit view model is checked
        // first.
        if (::viewModel.isInitialized) {
            if (hasWindowFocus) {
                // On regaining focus, scrolls back to the repository's current index, for example
                // after returning from the player.
                viewModel.sendAction(ScrollToPositionAction(viewModel.feedRepository.currentFeedElementIndex.value))
            }
            if (viewModel.autoplayEnabled) {
                // With autoplay on, losing window focus pauses playback and regaining it resumes.
                viewModel.isPaused.value = !hasWindowFocus
            }
        }
    }

    override fun refresh() {
        if (!SdkStateHolder.isSdkInitialized()) {
            errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            return
        }
        // Clears the shown list before asking the view model to reload, so stale items disappear
        // at once; viewModel must already be initialized by init.
        getRecyclerViewAdapter()?.submitList(null)
        viewModel.refreshFeed()
    }

    /**
     * Notifies the view model about the first completely visible item
     * unless it is already the selected one or TalkBack is enabled.
     */
    private fun notifyFirstVisibleItemChange() {
        // NO_POSITION (-1) falls back to 0, so an empty or fully clipped list selects index 0.
        val newIndex = getFirstCompletelyVisibleItemPosition().let { if (it != RecyclerView.NO_POSITION) it else 0 }
        // With TalkBack on, focus follows accessibility focus through onAccessibilityFocused
        // instead. For example, selected 2 and first fully visible 4 gives notifyFocusApplied(4).
        if (newIndex != viewModel.selectedIndex.value && !context.isTalkbackEnabled()) {
            viewModel.notifyFocusApplied(newIndex)
        }
    }

    public fun destroy() {
        if (!SdkStateHolder.isSdkInitialized()) {
            errorListener?.onFwError(SdkLevelError.SdkNotInitialized)
            return
        }
        // Stops the view-level tracker before players and collectors are torn down.
        viewImpressionsTracker.destroy()
        if (::listAdapter.isInitialized) {
            // Iterates a copied list; each entry that is a BaseFeedViewHolder has its player view
            // and its autoplay player released.
            listAdapter.items
                .toList()
                .filterIsInstance<BaseFeedViewHolder>()
                .forEach {
                    it.getPlayerView().release()
                    it.autoplayPlayerManager.releasePlayer()
                }
        }

        if (::viewModel.isInitialized) {
            viewModel.destroy()
        }

        // Cancelling uiScope's children stops every collector launched by init. These are the list,
        // index, state and action observers.
        uiScope.coroutineContext.cancelChildren()
        // Stopped after the collectors are cancelled, so no submitted list can trigger new
        // impression callbacks.
        recyclerViewItemsImpressionsTracker.destroy()

        // Runs while the scope is still bound, because it resolves the audio observable from the
        // scope.
        releaseAudioStateObservable()

        if (isInitialised) {
            // fullscreenStateHolder and parentScopeHolder are lateinit fields set only by init, so
            // they are read only when isInitialised is true.
            if (fullscreenStateHolder.isFullscreen(embedInstanceId)) {
                // Hand the scope over while the feed is shown fullscreen
                parentScopeHolder.setScope(scope)
            } else {
                // If the feed is not fullscreen, or init never completed, the scope is unbound
                // here.
                unbindDi()
            }
        } else {
            unbindDi()
        }

        // Lets a later init rebuild everything and makes setOnErrorListener store listeners again.
        isInitialised = false
    }

    override fun setOnFeedItemClickListener(feedItemClickListener: FeedItemClickListener) {
        this.feedItemClickListener = feedItemClickListener
    }

    override fun setOnErrorListener(listener: FwErrorListener) {
        // Before init, only the last listener is kept, and init registers it; calling this again
        // replaces it.
        if (isInitialised.not()) {
            errorListener = listener
            return
        }
        // adds the listener now if attached, otherwise once on the next attach
        doOnAttach {
            clientErrorObservable.addListener(listener)
        }
    }

    override fun setOnFeedViewStateListener(feedViewStateListener: FeedViewStateListener) {
        this.feedViewStateListener = feedViewStateListener
    }

    /**
     * Order matters: the adapter hooks are installed before the layout manager and the spacing
     * decoration, all on the same RecyclerView.
     */
    private fun setupRecyclerView(listAdapter: BaseFeedAdapter) {
        binding.recyclerView.apply {
            viewOptions.layoutOption.roundedCorner?.let {
                // A rounded-corner option is applied as the RecyclerView's clipToPadding flag.
                clipToPadding = it
            }
            setHasFixedSize(true)
            adapter = listAdapter

            if (viewOptions.layoutOption.feedLayout == FeedLayout.HORIZONTAL) {
                // Added only for the horizontal layout, which is the one that scrolls sideways
                // inside the host.
                addOnItemTouchListener(HorizontalTouchListener(binding.recyclerView))
            }

            // The view model opens the player first; then a click payload is built and the client
            // listener is called if set. Non-Video elements report a duration of 0.
            listAdapter.onItemClicked = { feedItem: FeedItem, position: Int ->
                val feedElement = feedItem.feedElement

                viewModel.openPlayerPage(feedElement, position)

                val feedResourceInfoProvider = FeedResourceInfoProvider(feedElement.feedResource)
                val videoInfo: VideoInfo = feedElement.toVideoInfo(
                    embedInstanceId,
                    feedResourceInfoProvider.feedType,
                    feedResourceInfoProvider.channelId,
                    feedResourceInfoProvider.playlistId,
                )

                val clickEvent = FeedItemClickListener.FeedItem(
                    feedElement.videoId,
                    feedElement.caption,
                    position,
                    (feedElement as? Video)?.duration?.toLong() ?: 0L,
                    videoInfo,
                )

                feedItemClickListener?.onItemClicked(clickEvent)
            }

            // Syncs the selection to the accessibility-focused item and smoothly scrolls that view
            // to the centre.
            listAdapter.onAccessibilityFocused = { view, position ->
                if (position != viewModel.selectedIndex.value) {
                    viewModel.notifyFocusApplied(position)
                }
                binding.recyclerView.smoothScrollToViewToCenter(view)
            }

            isHorizontalScrollBarEnabled = true
            addOnScrollListener(
                ScrollEndListener {
                    // Paging is requested only once the adapter holds at least one item, so an
                    // empty list never triggers loadNextPage.
                    if (binding.recyclerView.adapter!!.isNotEmpty()) {
                        viewModel.loadNextPage()
                    }
                },
            )

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                        when (newState) {
                            // Only the idle state matters: the selection is recomputed once
                            // scrolling stops, not on every frame.
                            RecyclerView.SCROLL_STATE_IDLE -> notifyFirstVisibleItemChange()
                        }
                    }
                },
            )

            // Only grid or linear managers are created, which
            // getFirstCompletelyVisibleItemPosition depends on.
            layoutManager = getLayoutManager(viewOptions)

            viewOptions.layoutOption.itemSpacing?.let {
                // The spacing option is converted with toInt into the pixel value passed to the
                // decoration.
                addItemDecoration(ItemSpacingDecoration(it.toInt()))
            }
        }
    }

    /**
     * A missing autoplay option counts as disabled.
     */
    private fun isAutoplayEnabled(viewOptions: ViewOptions): Boolean = viewOptions.playerOption.autoplay ?: false

    /**
     * Returns null when no adapter is set or the adapter is not a BaseFeedAdapter.
     */
    private fun getRecyclerViewAdapter() = binding.recyclerView.adapter as? BaseFeedAdapter

    private fun getAdapter(viewOptions: ViewOptions): BaseFeedAdapter {
        // All three adapters get the same image loader, scope id, options and autoplay manager; a
        // missing layout falls back to LayoutOption.DEFAULT_FEED_LAYOUT.
        val imageLoader: ImageLoader = (scope.provideOrNull<Any>(createKey("", ImageLoader::class.java), ParametersHolder())
            ?: error("No value found for type " + ImageLoader::class.java)) as ImageLoader
        val layout: FeedLayout = viewOptions.layoutOption.feedLayout ?: LayoutOption.DEFAULT_FEED_LAYOUT
        return when (layout) {
            FeedLayout.GRID -> GridAdapter(context, scope.scopeId, imageLoader, viewOptions, autoplayPlayerManager)
            FeedLayout.HORIZONTAL -> HorizontalAdapter(context, scope.scopeId, imageLoader, viewOptions, autoplayPlayerManager)
            FeedLayout.VERTICAL -> VerticalAdapter(context, scope.scopeId, imageLoader, viewOptions, autoplayPlayerManager)
        }
    }

    private fun getFirstCompletelyVisibleItemPosition(): Int {
        // GridLayoutManager extends LinearLayoutManager, so both branches call the same method;
        // any other manager yields 0.
        return when (binding.recyclerView.layoutManager) {
            is GridLayoutManager -> (binding.recyclerView.layoutManager as GridLayoutManager).findFirstCompletelyVisibleItemPosition()
            is LinearLayoutManager -> (binding.recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            else -> 0
        }
    }

    private fun getLayoutManager(viewOptions: ViewOptions): LinearLayoutManager {
        val layout: FeedLayout = viewOptions.layoutOption.feedLayout ?: LayoutOption.DEFAULT_FEED_LAYOUT
        // Column count matters only for the grid; a missing value uses
        // LayoutOption.DEFAULT_COLUMN_COUNT.
        val columnCount: Int = viewOptions.layoutOption.columnCount ?: LayoutOption.DEFAULT_COLUMN_COUNT
        return when (layout) {
            FeedLayout.GRID -> GridLayoutManagerWrapper(context, columnCount)
            FeedLayout.HORIZONTAL -> LinearLayoutManagerWrapper(context, LinearLayoutManager.HORIZONTAL)
            FeedLayout.VERTICAL -> LinearLayoutManagerWrapper(context, LinearLayoutManager.VERTICAL)
        }
    }

    private fun RecyclerView.Adapter<*>.isNotEmpty() = this.itemCount > 0

    /**
     * Chooses where the spinner shows. With items, the top progress bar hides and the last item
     * shows the loading flag. With none, the adapter flag is cleared and the top bar follows
     * isLoading.
     */
    private fun setLoading(adapter: BaseFeedAdapter, isLoading: Boolean) {
        if (adapter.isNotEmpty()) {
            /**
             * Do not use component single progressBar situated on top of feed if there are some items in the feed
             * Use feed item with progressBar instead
             */
            binding.progressBar.visibility = View.GONE
            adapter.isLoading = isLoading
            // Rebinds only the last position so its loading footer reflects the new flag; for
            // example, 10 items rebinds position 9.
            adapter.notifyItemChanged(adapter.itemCount - 1)
        } else {
            adapter.isLoading = false
            adapter.notifyItemChanged(adapter.itemCount - 1)
            binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    private fun observeViewModelState(listAdapter: BaseFeedAdapter) {
        // Every state other than LoadingState, including errors and loaded states, ends loading.
        uiScope.launch {
            viewModel.uiState.collect {
                when (it) {
                    LoadingState -> setLoading(listAdapter, isLoading = true)
                    else -> setLoading(listAdapter, isLoading = false)
                }
            }
        }
    }

    private fun startPlayerPager(event: OpenPlayerAction) {
        // Does nothing when no Activity can be found from this view's context.
        getActivity()?.apply {
            // Passes the scope id and embed id so the player can work on the same feed data; the
            // launch-mode function is called here, at click time.
            val intent = PlayerActivity.getIntent(
                context,
                scope.scopeId,
                embedInstanceId,
                PlayerActivity.EntryPoint.FEED_VIEW,
                event.position,
                getPlayerLaunchMode()
            )
            startActivity(intent)
            var feedItemsIds = mutableSetOf<String>()
            // After launch, collects the ids of items currently in the viewport for the click
            // event; positions without an adapter item or id are skipped, and the set drops
            // duplicates.
            recyclerViewItemsImpressionsTracker.getViewPortItemsPositions().forEach {
                val feedItemId = (binding.recyclerView.adapter as? BaseFeedAdapter)?.getFeedItem(it)?.feedElement?.id
                if (feedItemId != null) {
                    feedItemsIds.add(feedItemId)
                }
            }
            eventTracker.track(
                TrackingEvent.VisitorEvent.VideoClicked(
                    event.feedElement.toPlayable(),
                    event.variant,
                    event.posterId,
                    feedItemsIds
                )
            )
        }
    }

    private fun observeViewModelActions() {
        uiScope.launch {
            // Each action is handled in order on the main thread: scroll and open-player actions
            // drive the view, and the four load actions are forwarded to the state listener if one
            // is set.
            viewModel.events.collect { action ->
                when (action) {
                    is ScrollToPositionAction -> binding.recyclerView.scrollToPosition(action.index)
                    is OpenPlayerAction -> startPlayerPager(action)
                    EmptyFeedAction -> {
                        feedViewStateListener?.onLoadStateChanged(FeedViewState.EmptyFeed)
                    }
                    EndOfFeedAction -> {
                        feedViewStateListener?.onLoadStateChanged(FeedViewState.EndOfFeed)
                    }
                    LoadDataAction -> {
                        feedViewStateListener?.onLoadStateChanged(FeedViewState.LoadData)
                    }
                    LoadingAction -> {
                        feedViewStateListener?.onLoadStateChanged(FeedViewState.Loading)
                    }
                }
            }
        }
    }

    private fun releaseAudioStateObservable() {
        // When the user's audio choice is not remembered, the shared audio state is released with
        // the feed; otherwise it is kept.
        if (!rememberUserAudioState.value) {
            val audioStateObservable: AudioStateObservable =
                (scope.provideOrNull<Any>(createKey("", AudioStateObservable::class.java), ParametersHolder())
                    ?: error("No value found for type " + AudioStateObservable::class.java)) as AudioStateObservable
            audioStateObservable.release()
        }
    }

    private fun sendThumbnailImpressions(thumbnailVideos: List<FeedElement>) {
        // Ids are recorded in the same call that tracks them, so later listener batches filter
        // them out.
        trackedImpressions.addAll(thumbnailVideos.map { it.id })
        eventTracker.track(TrackingEvent.VisitorEvent.ThumbnailImpression(thumbnailVideos))
    }

    private fun setupImpressionsTracking() {
        // An item counts as ready when its thumbnail has loaded or its player view is playing; a
        // missing thumbnail or player view counts as false.
        val itemViewReadyCriterion = ItemViewReadyCriterion { itemView ->
            val thumbnail = itemView.findViewById<FireworkImageView>(R.id.thumbnail)
            val videoPlayer = itemView.findViewById<View>(R.id.playerView) as? VideoPlayerView
            thumbnail?.isLoaded ?: false || videoPlayer?.isPlaying ?: false
        }
        viewImpressionsTracker.apply {
            // Tracks FeedCreationImpression through the view-level tracker attached to this whole
            // view.
            init(
                this@FwVideoFeedView,
                {
                    eventTracker.track(TrackingEvent.VisitorEvent.FeedCreationImpression)
                },
            )
        }
        recyclerViewItemsImpressionsTracker.apply {
            init(
                binding.recyclerView,
                listOf(itemViewReadyCriterion),
                true,
                RecyclerViewItemsImpressionsTracker.ImpressionsListener { items ->
                    getRecyclerViewAdapter()?.let { adapter ->
                        val feedElements = items.map { adapter.getFeedItem(it).feedElement }
                        // Maps reported positions to feed elements and drops those already
                        // recorded; for example, ids A, B, C where B was sent before yields a
                        // batch of A and C.
                        feedElements.filterNot {
                            trackedImpressions.contains(it.id)
                        }.let { newElements ->
                            if (newElements.isNotEmpty()) {
                                logger.v { "Thumbnail impressions: $newElements" }
                                sendThumbnailImpressions(newElements)
                            }
                        }
                    }
                },
            )
        }
    }

    public companion object {
        /**
         * Passed into both impression trackers as the required on-screen duration.
         */
        private const val IMPRESSION_DURATION_MILLIS = 1000L
        /**
         * Passed into both impression trackers as the required visible percentage.
         */
        private const val IMPRESSION_VISIBILITY_PERCENTAGE = 50
    }
}
