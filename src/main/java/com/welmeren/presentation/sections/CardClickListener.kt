/*
 * Turns clicks on section cards and "show more" headers into navigation, playback or analytics
 * calls. The resume path in onCardClicked loads a show, builds a PlaybackItem from it (with
 * following tiles when the show has a series id), then either plays it or opens the show page.
 * cardClicked dispatches on the card's TileType to a details, series, show-more, web, radio or
 * player screen, logging most clicks first. Live tiles are checked for access and may go through
 * an auth dialog whose result calls playTile. Subscriptions are added to the injected
 * CompositeDisposable, so its owner decides when they are disposed.
 */
package com.welmeren.presentation.sections

import io.reactivex.Observable
import io.reactivex.ObservableSource
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.auth.AuthUtils
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.models.api.models.AnalyticsV2
import com.welmeren.common.data.models.api.models.Tile
import com.welmeren.common.data.models.base.LiveEventPayload
import com.welmeren.common.data.models.base.ShowPayload
import com.welmeren.common.data.repositories.AuthRepository
import com.welmeren.common.data.repositories.SeriesRepository
import com.welmeren.common.data.repositories.ShowRepository
import com.welmeren.common.data.repositories.YouboraRepository
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.ShowUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.presentation.player.model.PlaybackItem
import com.welmeren.common.serendipity.SerendipityWrapper
import com.welmeren.common.service.NewRadioService
import com.welmeren.presentation.details.competition.CompetitionActivity
import com.welmeren.presentation.details.show.NewShowActivity
import com.welmeren.presentation.live.LiveEventActivity
import com.welmeren.presentation.main.MainActivity
import com.welmeren.presentation.player.ExoPlayerActivity
import com.welmeren.presentation.showmore.NewShowMoreActivity
import com.welmeren.presentation.webview.WebViewActivity
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter
import io.reactivex.disposables.CompositeDisposable
import com.welmeren.common.utils.getNextPlayableTiles
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.datasources.SharedPrefDataSource
import io.reactivex.schedulers.Schedulers
import uk.selrivik.app.R
import timber.log.Timber

/**
 * Click handler for the section adapter; it owns no subscriptions of its own. The constructor
 * sectionId is the screen-level section forwarded to the players and details screens, while the
 * sectionId parameters of the click methods are passed separately.
 */
class CardClickListener(private val context: FragmentActivity,
                        private val showRepository: ShowRepository,
                        private val seriesRepository: SeriesRepository,
                        private val accountDataSource: AccountDataSource,
                        private val resourceProvider: ResourceProvider,
                        private val authRepository: AuthRepository,
                        private val youboraRepository: YouboraRepository,
                        private val externalPlayerManager: ExternalPlayerManager,
                        private val featureFlags: FeatureFlagDataSource,
                        private val sharedPrefDataSource: SharedPrefDataSource,
                        private val sectionId: String?,
                        private val analyticsManager: AnalyticsManager,
                        private val disposable: CompositeDisposable) : NewSectionMainAdapter.ItemClick {
    /**
     * Resume or start a tile: the show is fetched, turned into a PlaybackItem, and played if the
     * account has access, else the show page opens. card.data must be a TileItemUiModel or the
     * cast throws.
     */
    override fun onCardClicked(sectionId: String?, card: CardUiModel) {
        val model = card.data as TileItemUiModel
        // Loaded from the tile's type, version and series title; analytics events emitted during
        // loading go to onAnalyticsEvent.
        val show = showRepository.fetchShowUiModel(model.tileType,
                model.version,
                model.seriesTitle) { v: AnalyticsV2 -> onAnalyticsEvent(v) }
        // A non-empty seriesId loads the series so the item carries the next playable tiles and
        // the series title, and the parameter sectionId (not the property) goes into the item. A
        // null or empty seriesId falls through to the simple item below.
        val resumeItem: (ShowUiModel) -> ObservableSource<PlaybackItem> = {
            it.seriesId?.takeIf { id -> id.isNotEmpty() }?.let { seriesID ->
                seriesRepository.fetchSeries(seriesID).map { seriesUiModel ->
                    PlaybackItem.fromShow(
                        it,
                        model.lastWatchedMillis,
                        getNextPlayableTiles(
                            accountDataSource,
                            featureFlags,
                            seriesUiModel,
                            model
                        ),
                        sectionId,
                        "",
                        seriesUiModel.title
                    )
                }
            } ?: run {
                // Without a series the item holds only the show and the last watched position, so
                // no following tiles are queued.
                Observable.just(PlaybackItem.fromShowSimple(
                    it,
                    model.lastWatchedMillis,
                    ""
                ))
            }
        }
        // The tags are cast to List<String>? before the access check; with access the player
        // starts, otherwise the click is logged and the show page is opened instead.
        val startPlaybackItem: (PlaybackItem) -> Unit = { playbackItem ->
            if (AuthUtils.hasAccess(
                    (playbackItem.tags as List<String>?),
                    accountDataSource,
                    featureFlags
                )
            ) {
                ExoPlayerActivity.start(context, playbackItem, this@CardClickListener.sectionId)
            } else {
                youboraRepository.logSectionClick(
                    card.tileType?.stringValue,
                    card.npawPath
                )
                NewShowActivity.start(context, ShowPayload(model), this@CardClickListener.sectionId)
            }
        }
        // Any error in loading, mapping or singleOrError leads here, so a failed resume still
        // opens the show page with a logged click.
        val openShow: (Throwable) -> Unit = {
            youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)
            NewShowActivity.start(context, ShowPayload(model), this@CardClickListener.sectionId)
        }
        // switchMap keeps only the newest show emission, and singleOrError makes an upstream with
        // zero or several items fail, which sends the click to openShow instead of playback.
        disposable.add(
            show
                .switchMap(resumeItem)
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .subscribe(startPlaybackItem, openShow)
        )
    }

    /**
     * An article section selects the saved tab, and does so only when the host is a MainActivity;
     * other sections open the show-more list with their URL, title and live-event flag.
     */
    override fun onSectionClicked(card: CardSectionUiModel) {
        youboraRepository.logShowMoreClick(TileType.SHOW_ALL.stringValue, card.npawPath)

        if (card.displayType == DisplayType.ARTICLE) {
            (context as? MainActivity)?.selectSavedTab()
        } else {
            NewShowMoreActivity.start(context, card.showAllUrl, card.title, card.isLiveEventSection)
        }
    }

    override fun cardClicked(sectionId: String?, card: CardUiModel, position: Int) {

        // Carousel clicks are logged before dispatch; the display type is the lower-cased tile
        // type string, or null when tileType is null.
        if (card.displayType == DisplayType.CAROUSEL) {
            val displayType = card.tileType?.stringValue?.lowercase()
            analyticsManager.logCarouselClick(card.id, card.title, displayType)
        }

        when (card.tileType) {
            // REPLAY, PROGRAMME and VOD share one rule: an empty or null slug opens the show page
            // from the tile, and a present slug opens the series page with position and rating.
            // Cards whose data is not a TileItemUiModel do nothing.
            TileType.REPLAY -> {
                if (card.data is TileItemUiModel) {
                    youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)

                    val item = card.data as TileItemUiModel
                    if (item.slug.isNullOrEmpty()) {
                        NewShowActivity.startWithSection(
                            context,
                            ShowPayload(item), sectionId, this.sectionId
                        )
                    } else {
                        NewSeriesActivity.start(
                            context, item.slug, card.title, item.position, item.rating,
                            sectionId, card.sectionTitle, this.sectionId
                        )
                    }
                }
            }

            TileType.SHOW_ALL -> {
                youboraRepository.logShowMoreClick(card.tileType?.stringValue, card.npawPath)
                NewShowMoreActivity.start(context, card.showAllUrl, card.title, false)
            }

            TileType.PROGRAMME -> {
                if (card.data is TileItemUiModel) {
                    youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)

                    val item = card.data as TileItemUiModel
                    if (item.slug.isNullOrEmpty()) {
                        NewShowActivity.startWithSection(
                            context,
                            ShowPayload(item), sectionId, this.sectionId
                        )
                    } else {
                        NewSeriesActivity.start(
                            context, item.slug, card.title, item.position, item.rating,
                            sectionId, card.sectionTitle, this.sectionId
                        )
                    }
                }
            }

            // When card.data is present it must be a Tile and supplies the series id, season and
            // episode. With null data the card id is used with season 0 and no episode.
            TileType.SERIES -> {
                youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)
                card.data?.let { item ->
                    item as Tile
                    NewSeriesActivity.start(context,
                            item.seriesId,
                            card.title,
                            item.season,
                            item.episode,
                            sectionId,
                            card.sectionTitle,
                            this.sectionId)
                } ?: NewSeriesActivity.start(context, card.id, card.title, 0, null,
                        sectionId, card.sectionTitle, this.sectionId)
            }

            // Playback starts directly only with access and the inline player disabled. With the
            // inline player enabled the live tab opens (when the host is a MainActivity) whatever
            // the access. Otherwise a rentals-aware check decides between the auth dialog and a
            // not-allowed toast.
            TileType.LIVE -> {
                val model = card.data as TileItemUiModel
                if (AuthUtils.hasAccess(
                        (model.tags as List<String>?),
                        accountDataSource,
                        featureFlags
                    ) && !resourceProvider.getBoolean(R.bool.enable_inline_player)
                ) {
                    playTile(model, this@CardClickListener.sectionId)
                } else {
                    if (resourceProvider.getBoolean(R.bool.enable_inline_player)) {
                        (context as? MainActivity)?.openLiveTab(model.seriesTitle)
                    } else if (AuthUtils.hasAccessWithRentals(
                            ((card.data as TileItemUiModel).tags as List<String>?),
                            emptyList(),
                            authRepository,
                            featureFlags
                        )
                    ) {
                        // The dialog's callback goes to onAuthResult, which plays the tile only if
                        // access now holds.
                        AuthDialogMobile.showWithEntitlements((context.supportFragmentManager),
                            (model.tags as List<String>?), null
                        ) { state, entitlements -> onAuthResult(model, this, state, entitlements) }
                    } else {
                        Toast.makeText(context, resourceProvider.getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            TileType.COMPETITION -> {
                if (card.data is CompetitionUiModel) {
                    youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)
                    context.startActivity(CompetitionActivity
                            .createIntent(context, card.data as CompetitionUiModel))
                }
            }

            TileType.LIVE_EVENT -> {
                if (card.data is LiveEventPayload) {
                    youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)
                    context.startActivity(LiveEventActivity
                            .createIntent(context, card.data as LiveEventPayload))
                }
            }

            // Radio tiles start the radio service without logging a section click; other data is
            // logged as an error.
            TileType.RADIO -> {
                if (card.data is TileItemUiModel) {
                    NewRadioService.start(context, card.data as TileItemUiModel)
                } else {
                    Timber.e("invalid radio data")
                }
            }

            TileType.VOD -> {
                if (card.data is TileItemUiModel) {
                    youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)

                    val item = card.data as TileItemUiModel
                    if (item.slug.isNullOrEmpty()) {
                        NewShowActivity.startWithSection(
                            context,
                            ShowPayload(item), sectionId, this.sectionId
                        )
                    } else {
                        NewSeriesActivity.start(
                            context, item.slug, card.title, item.position, item.rating,
                            sectionId, card.sectionTitle, this.sectionId
                        )
                    }
                }
            }

            // Articles need a publishedUrl; without it nothing is logged or opened. With it, the
            // click is tracked, the URL opens in the web view, and an article event is logged.
            TileType.ARTICLE -> {
                card.publishedUrl?.let {
                    youboraRepository.logSectionClick(card.tileType?.stringValue, card.npawPath)
                    SerendipityWrapper.getInstance(context.applicationContext).trackCardClick(card)
                    WebViewActivity.start(context, it, "", true)
                    analyticsManager.logArticleClick(card.id, card.title, "article")
                }
            }

            else -> {
                // the message is built but not logged
                "other card clicked: ${card.tileType}"
            }
        }
    }

    /**
     * Only the plain access check is repeated after the dialog; state and entitlements do not
     * change the outcome.
     */
    private fun onAuthResult(model: TileItemUiModel, listener: CardClickListener, state: Boolean, entitlements: List<ApiSubscription>) {
        if (AuthUtils.hasAccess((model.tags as List<String>?), accountDataSource, featureFlags)) {
            listener.playTile(model, listener.sectionId)
        }
    }

    /**
     * Channel tiles open the external player when the feature flag is on; every other case,
     * including a null channelType, plays in ExoPlayerActivity from a PlaybackItem built from the
     * tile.
     */
    fun playTile(tileItem: TileItemUiModel, sectionId: String?) {
        if (tileItem.channelType != null && featureFlags.isExternalPlayerEnabled) {
            externalPlayerManager.launch(context, tileItem.channelType, tileItem.channelName, resourceProvider)
        } else {
            ExoPlayerActivity.start(context, PlaybackItem.fromTile(tileItem), sectionId)
        }
    }

    // analytics from loading the show are ignored
    private fun onAnalyticsEvent(event: AnalyticsV2) {

    }
}
