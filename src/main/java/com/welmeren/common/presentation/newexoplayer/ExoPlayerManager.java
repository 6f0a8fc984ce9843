/*
 * Builds and owns the ExoPlayer instances used for streamed and downloaded playback, along with
 * their ad loaders, media source factory and Youbora analytics. createPlayer wires a new player to
 * a bandwidth meter, Dravoza load control, a client-side IMA loader provider and an IMA
 * server-side insertion factory. It then subscribes to mediaItemSubject so that each media item
 * change can set up Youbora through handleMediaItem and setupYoubora. A player must exist before
 * the add and play methods run, because they read mediaSourceFactory and the player fields.
 * releaseResources and releaseAll tear down the subscriptions, players and loaders that the create
 * methods registered.
 */
package com.welmeren.common.presentation.newexoplayer;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.ads.interactivemedia.v3.api.UiElement;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.welmeren.clientspecific.dravoza.ExoPlayerBandwidthMeterWrapper;
import com.welmeren.clientspecific.dravoza.DravozaWrapper;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.repositories.AmazonSsaiConfig;
import com.welmeren.common.data.repositories.AmazonSsaiSession;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.service.NewRadioService;
import com.welmeren.common.utils.ResourceProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class ExoPlayerManager {

    public final Context context;
    public final StreamRepository streamRepository;
    public final APIDataSource apiDataSource;
    public final YouboraRepository youboraRepository;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * As a BehaviorSubject it keeps the most recently created player, so a new subscriber receives
     * it at once. createPlayer pushes every player it builds, the secondary one included.
     */
    public final BehaviorSubject<ExoPlayer> playerSubject = BehaviorSubject.create();
    
    public Plugin youboraPlugin;
    /**
     * Created by the first setupYoubora call that has usable options and bound to that call's
     * player. It is cleared only by releaseAdapter with isFinishing true.
     */
    @Nullable public PlayerAdapter<ExoPlayer> adapter;

    @Nullable public ExoPlayer primaryPlayer;
    @Nullable public ExoPlayer secondaryPlayer;

    public SsMediaSourceFactory mediaSourceFactory;
    public AdsLoader adsLoader;
    public final SsDownloadsManager downloadsManager;
    public final AnalyticsManager analyticsManager;
    public final SharedPrefDataSource sharedPrefDataSource;
    public final ResourceProvider resourceProvider;
    public DravozaWrapper dravozaWrapper;
    public final String clientKey;
    @Nullable
    public ImaServerSideAdInsertionMediaSource.AdsLoader ssaiAdsLoader;
    /**
     * Shared by every player built in createPlayer. Each player's listener pushes into it and each
     * createPlayer call adds its own subscriber, so every subscriber receives items emitted by any
     * of the players.
     */
    public final PublishSubject<MediaItem> mediaItemSubject = PublishSubject.create();
    private final List<ImaServerSideAdInsertionMediaSource.AdsLoader> ssaiAdsLoaders = new ArrayList<>();
    /**
     * Set by each createPlayer call so initSecondaryPlayer can pick up the subscription just made
     * for the secondary player.
     */
    @Nullable private Disposable lastSubscription;
    /**
     * Kept separate so releaseSecondaryPlayer can drop the secondary player's handler without
     * clearing the primary's subscription in disposables.
     */
    @Nullable private Disposable secondarySubscription;

    public ExoPlayerManager(
            Context context,
            StreamRepository streamRepository,
            APIDataSource apiDataSource,
            YouboraRepository youboraRepository,
            SsDownloadsManager downloadsManager,
            AnalyticsManager analyticsManager,
            SharedPrefDataSource sharedPrefDataSource,
            ResourceProvider resourceProvider,
            String clientKey) {
        this.context = context;
        this.streamRepository = streamRepository;
        this.apiDataSource = apiDataSource;
        this.youboraRepository = youboraRepository;
        this.downloadsManager = downloadsManager;
        this.analyticsManager = analyticsManager;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.resourceProvider = resourceProvider;
        this.clientKey = clientKey;
    }

    /**
     * Starts playback as soon as the item is ready. No null check is made here, so primaryPlayer
     * must already exist.
     */
    private void playMediaItem(MediaItem mediaItem) throws Exception {
        primaryPlayer.setPlayWhenReady(true);
        primaryPlayer.setMediaItem(mediaItem);
    }
    
    /**
     * Only a final release disposes the adapter. With isFinishing false nothing changes, which
     * lets setupYoubora keep one adapter across items.
     */
    public final void releaseAdapter(boolean isFinishing, boolean isLastItem) {
        if (!isFinishing) return;
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
    }

    /**
     * CompositeDisposable.remove also disposes the subscription, so the secondary player's
     * handleMediaItem subscriber stops before the player is released. The primary player's
     * subscription stays in disposables.
     */
    public void releaseSecondaryPlayer() {
        if (secondaryPlayer != null) {
            if (secondarySubscription != null) {
                disposables.remove(secondarySubscription);
                secondarySubscription = null;
            }
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
    }
    
    /**
     * Replaces the primary playlist with a single item that starts at position, in milliseconds.
     * With no player it logs and returns.
     */
    public void playItemAtPosition(Object source, long position) {
        if (primaryPlayer == null) {
            Timber.e("Unable to play item, the player is not initialised");
            return;
        }
        // The URI is a fixed literal. The object to play travels as the item tag, and
        // SimpleMediaSource receives it together with mediaSourceFactory.
        MediaItem mediaItem = new MediaItem.Builder().setUri("dummy url").setTag(source).build();
        SimpleMediaSource simpleMediaSource = new SimpleMediaSource(mediaSourceFactory, mediaItem);
        primaryPlayer.setMediaSource(simpleMediaSource, position);
    }
    
    /**
     * Handed to the media source factory as its ads loader provider. Each call first releases the
     * previous client-side loader, so at most one loader created here is live. With a null config
     * the old loader is still released and null is returned.
     */
    public final AdsLoader createAdsLoader(@Nullable MediaItem.AdsConfiguration adsConfig) {
        if (adsLoader != null) adsLoader.release();
        if (adsConfig != null) {
            final Set<UiElement> adUiElements;
            // When this boolean resource is true, the IMA UI gets an empty element set; otherwise
            // countdown and attribution are both requested.
            if (context.getResources().getBoolean(R.bool.s)) {
                adUiElements = new HashSet<>();
            } else {
                adUiElements = new HashSet<>(Arrays.asList(UiElement.COUNTDOWN, UiElement.AD_ATTRIBUTION));
            }
            adsLoader = new ImaAdsLoader.Builder(context)
                    .setAdUiElements(adUiElements)
                    .setDebugModeEnabled(false)
                    .build();
            // The loader is attached to primaryPlayer as it stands at the time of this call.
            adsLoader.setPlayer(primaryPlayer);
            return adsLoader;
        }

        return null;
    }
    
    /**
     * CompositeDisposable.clear disposes every player subscription but leaves the container
     * reusable, so createPlayer can add new ones after a release. Subscriptions go first, so
     * events raised while the players are released reach no handleMediaItem subscriber.
     */
    public void releaseResources() {
        disposables.clear();
        releaseAdapter(true, false);
        if (primaryPlayer != null) {
            primaryPlayer.release();
            primaryPlayer = null;
        }
        if (secondaryPlayer != null) {
            secondaryPlayer.release();
            secondaryPlayer = null;
        }
        if (dravozaWrapper != null) {
            dravozaWrapper.release();
        }
        // Releases the SSAI loader from each createPlayer call, not only the one in ssaiAdsLoader.
        // The list is then emptied so a later release does not repeat them.
        for (ImaServerSideAdInsertionMediaSource.AdsLoader loader : ssaiAdsLoaders) {
            loader.release();
        }
        ssaiAdsLoaders.clear();
    }

    /**
     * Also releases the client-side IMA loader, which releaseResources leaves alone.
     */
    public void releaseAll() {
        if (adsLoader != null) adsLoader.release();
        releaseResources();
    }
    
    /**
     * Returns without change unless the stream carries a Youbora analytics response and the
     * repository builds options from it. The first successful call creates the adapter for the
     * given player, attaches it to a plugin from the repository, resets playback tracking and
     * fires init. Later calls keep that adapter and plugin, and only swap in the new options and
     * reset tracking.
     */
    public final void setupYoubora(ExoPlayer player, 
                              BandwidthMeter bandwidthMeter,
                              DefaultTrackSelector trackSelector,
                              @Nullable PlayerStream playerStream) {
        if (playerStream == null || playerStream.getYouboraAnalyticsResponse() == null) return;
        Options options = buildYouboraOptions(playerStream);
        if (options == null) return;
        
        if (adapter == null) {
            Exoplayer2Adapter exoplayer2Adapter = new Exoplayer2Adapter(player);
            exoplayer2Adapter.setBandwidthMeter(bandwidthMeter);
            exoplayer2Adapter.setTrackSelector(trackSelector);
            adapter = exoplayer2Adapter;
            youboraPlugin = createYouboraPlugin();
            youboraPlugin.setOptions(options);
            youboraPlugin.setAdapter(adapter);
            resetYoubora();
            youboraPlugin.fireInit();
        } else {
            // With isFinishing false the adapter stays in place, so one adapter spans consecutive
            // items.
            releaseAdapter(false, player.hasNextMediaItem());
            youboraPlugin.setOptions(options);
            resetYoubora();
        }
    }
    
    /**
     * Tells the repository that a new playback began; setupYoubora calls it after every options
     * change.
     */
    public final void resetYoubora() {
        youboraRepository.onPlaybackStarted();
    }
    
    public final Options buildYouboraOptions(@NonNull PlayerStream playerStream) {
        return youboraRepository.createOptions(playerStream);
    }
    
    public final Plugin createYouboraPlugin() {
        return youboraRepository.getPlugin();
    }
    
    /**
     * Runs for each distinct media item pushed to mediaItemSubject. Items whose tag is not a
     * PlayerStream are ignored.
     */
    private void handleMediaItem(ExoPlayer player, ExoPlayerBandwidthMeterWrapper bandwidthMeterWrapper, 
                                 DefaultTrackSelector trackSelector, MediaItem mediaItem) throws Exception {
        if (mediaItem.localConfiguration != null && 
                mediaItem.localConfiguration.tag != null &&
                mediaItem.localConfiguration.tag instanceof PlayerStream) {
            final PlayerStream playerStream = (PlayerStream) mediaItem.localConfiguration.tag;
            // A non-empty ident URL turns off the pause-at-end set in createPlayer, so playback
            // moves from one item to the next without stopping.
            if (!playerStream.getIdentUrl().isEmpty()) {
                player.setPauseAtEndOfMediaItems(false);
            }
            // With an ident, tracking starts only once playback has moved past the first item
            if (!playerStream.getIdentUrl().isEmpty()) {
                player.setPauseAtEndOfMediaItems(false);
                // Example: at index 0 nothing is set up; after the move to index 1, setupYoubora
                // runs for that item's stream.
                if (player.getCurrentMediaItemIndex() > 0) {
                    setupYoubora(player, bandwidthMeterWrapper.getBandwidthMeter(), trackSelector, playerStream);
                }
            } else {
                setupYoubora(player, bandwidthMeterWrapper.getBandwidthMeter(), trackSelector, playerStream);
            }
        }
    }

    /**
     * Built with the given view provider, which is null when createPlayer is reached from
     * initSecondaryPlayer.
     */
    public final ImaServerSideAdInsertionMediaSource.AdsLoader createSsaiAdsLoader(AdViewProvider adViewProvider) {
        return new ImaServerSideAdInsertionMediaSource.AdsLoader.Builder(context, adViewProvider).build();
    }

    /**
     * Each call overwrites dravozaWrapper, mediaSourceFactory and ssaiAdsLoader, so building
     * the secondary player points these fields at its instances rather than the primary's.
     */
    public final ExoPlayer createPlayer(@Nullable AdViewProvider adViewProvider, boolean isChromeCast) {
        // The same wrapper is handed to the factory and read for the player's bandwidth meter.
        ExoPlayerBandwidthMeterWrapper bandwidthMeterWrapper = new ExoPlayerBandwidthMeterWrapper(context);
        dravozaWrapper = new DravozaWrapper();
        mediaSourceFactory = new SsMediaSourceFactory(context,
                streamRepository,
                apiDataSource,
                playerSubject,
                bandwidthMeterWrapper,
                dravozaWrapper,
                analyticsManager,
                sharedPrefDataSource.getSettingsResponse().getAmazonSsaiVodEnabled(),
                sharedPrefDataSource.getSettingsResponse().getAmazonSsaiVodSettings(),
                resourceProvider,
                clientKey,
                isChromeCast);
        mediaSourceFactory.setAdViewProvider(adViewProvider);
        // Given as a method reference, so each client-side ad request from this factory runs
        // createAdsLoader and replaces the manager's shared adsLoader.
        mediaSourceFactory.setAdsLoaderProvider(this::createAdsLoader);


        ssaiAdsLoader = createSsaiAdsLoader(adViewProvider);
        // Recorded in ssaiAdsLoaders because the next createPlayer call overwrites ssaiAdsLoader.
        ssaiAdsLoaders.add(ssaiAdsLoader);
        // The SSAI factory wraps the inner media source factory taken from mediaSourceFactory, and
        // is then handed back to mediaSourceFactory.
        ImaServerSideAdInsertionMediaSource.Factory factory = new ImaServerSideAdInsertionMediaSource.Factory(
                ssaiAdsLoader,
                mediaSourceFactory.getMediaSourceFactory());

        mediaSourceFactory.setServerSideAdInsertionMediaSourceFactory(factory);

        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // The player starts with a pause at the end of each item, which handleMediaItem lifts for
        // streams with an ident. Both seek increments are 10 s, that is 10,000 ms.
        ExoPlayer player = new ExoPlayer.Builder(context)
                .setBandwidthMeter(bandwidthMeterWrapper.getBandwidthMeter())
                .setLoadControl(dravozaWrapper.getLoadControl())
                .setUseLazyPreparation(true)
                .setPauseAtEndOfMediaItems(true)
                .setTrackSelector(trackSelector)
                .setSeekForwardIncrementMs(TimeUnit.SECONDS.toMillis(10))
                .setSeekBackIncrementMs(TimeUnit.SECONDS.toMillis(10))
                .build();
        // Pushed before the listener and subscription are attached; playerSubject subscribers
        // receive this player as the latest value.
        playerSubject.onNext(player);
        ssaiAdsLoader.setPlayer(player);

        // Both timeline changes and item transitions feed mediaItemSubject, so the same item can
        // be pushed more than once. distinctUntilChanged below drops repeats that arrive in a row.
        player.addListener(new Player.Listener() {
            @Override
            public void onTimelineChanged(Timeline timeline, int reason) {
                if (player.getCurrentMediaItem() != null) {
                    mediaItemSubject.onNext(player.getCurrentMediaItem());
                }
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                if (mediaItem == null) {
                    return;
                }
                mediaItemSubject.onNext(mediaItem);
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // The client-side loader is released when playback ends on whichever player this
                // listener belongs to.
                if (state == Player.STATE_ENDED && adsLoader != null) {
                    adsLoader.release();
                }
            }
        });

        // Errors are printed and end this subscription. After an exception in handleMediaItem, no
        // later items reach it for this player.
        Disposable subscription = mediaItemSubject.distinctUntilChanged()
                .subscribe(mediaItem -> handleMediaItem(player,
                                bandwidthMeterWrapper,
                                trackSelector,
                                mediaItem),
                        Throwable::printStackTrace);
        disposables.add(subscription);
        // Stored so initSecondaryPlayer can tie this subscription to the secondary player.
        lastSubscription = subscription;

        return player;
    }

    /**
     * Stops the radio service on every call, even when the player already exists. The player
     * itself is built only once and reused until releaseResources clears it.
     */
    public ExoPlayer initPrimaryPlayer(@Nullable AdViewProvider adViewProvider, boolean isChromeCast) {
        NewRadioService.Companion.stop2(context);
        if (primaryPlayer == null) {
            primaryPlayer = createPlayer(adViewProvider, isChromeCast);
        }

        return primaryPlayer;
    }

    public ExoPlayer getSecondaryPlayer() {
        return secondaryPlayer;
    }

    /**
     * Built without an ad view provider. lastSubscription is read straight after createPlayer,
     * while it still holds this player's subscription.
     */
    public ExoPlayer initSecondaryPlayer(boolean isChromeCast) {
        if (secondaryPlayer == null) {
            secondaryPlayer = createPlayer(null, isChromeCast);
            secondarySubscription = lastSubscription;
        }

        return secondaryPlayer;
    }

    public ExoPlayer getPrimaryPlayer() {
        return primaryPlayer;
    }

    /**
     * Searches the current download list for the matching id and plays that download on
     * primaryPlayer. Its PlayerStream tag carries the download's Youbora response, so setupYoubora
     * can report it. take(1) uses only the first emitted list. If no id matches, map returns null,
     * which RxJava 2 turns into an error that reaches the Timber handler.
     */
    @SuppressLint("CheckResult")
    public void playDownload(String downloadId) {
        downloadsManager.getDownloadItems()
                .map(it -> {
                    for (DownloadShowUiModel downloadShowUiModel : it) {
                        if (downloadShowUiModel.getMetadata().getId().equals(downloadId)) {
                            final PlaybackItem playbackItem = PlaybackItem.fromShowSimple(
                                    downloadShowUiModel.getMetadata().toShowUiModel(),
                                    0L,
                                    "");
                            final PlayerStream playerStream = new PlayerStream(
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    "",
                                    new HeartBeatSettings(),
                                    "show",
                                    null,
                                    playbackItem,
                                    downloadShowUiModel.getMetadata().getDownloadsResponse().getYouboraAnalyticsResponse(),
                                    null,
                                    null,
                                    new AmazonSsaiConfig("",
                                            "",
                                            new AmazonSsaiSession(null, null)));
                            // The download request's media item keeps its own URI; only the tag is
                            // replaced.
                            return downloadShowUiModel.getDownload().request.toMediaItem().buildUpon().setTag(playerStream).build();
                        }
                    }

                    return null;
                })
                .take(1)
                .subscribe(this::playMediaItem, error -> Timber.e(error, "Download not found"));
    }

    /**
     * Appends to the primary playlist: the given item first if it is not null, then each up-next
     * tile in order. A null item with an empty up-next list appends nothing.
     */
    public void addPlaylistItems(PlaybackItem playItem, List<TileItemUiModel> upNextShowsList) {
        List<MediaSource> playlistItems = new ArrayList<>();

        if (playItem != null) {
            SimpleMediaSource playlistMediaItem = new SimpleMediaSource(
                    mediaSourceFactory,
                    new MediaItem.Builder().setUri("dummy url").setTag(playItem).build());
            playlistItems.add(playlistMediaItem);
        }

        for (TileItemUiModel model : upNextShowsList) {
            SimpleMediaSource itemMediaSource = new SimpleMediaSource(
                    mediaSourceFactory,
                    new MediaItem.Builder().setUri("dummy url").setTag(model).build());
            playlistItems.add(itemMediaSource);
        }

        primaryPlayer.addMediaSources(playlistItems);
    }

    /**
     * Appends one item to the end of the primary playlist without changing what is playing. With
     * no player it logs and returns.
     */
    public void addItem(Object source) {
        if (primaryPlayer == null) {
            Timber.e("Unable to play item, the player is not initialised");
            return;
        }
        MediaItem mediaItem = new MediaItem.Builder().setUri("dummy url").setTag(source).build();
        SimpleMediaSource simpleMediaSource = new SimpleMediaSource(mediaSourceFactory, mediaItem);
        primaryPlayer.addMediaSource(simpleMediaSource);
    }

    /**
     * Replaces the secondary player's content, so initSecondaryPlayer must have run.
     * mediaSourceFactory is, after initSecondaryPlayer, the instance built for the secondary
     * player.
     */
    public void playOnSecondaryPlayer(PlaybackItem item) {
        MediaItem mediaItem = new MediaItem.Builder().setUri("dummy url").setTag(item).build();
        SimpleMediaSource simpleMediaSource = new SimpleMediaSource(mediaSourceFactory, mediaItem);
        secondaryPlayer.setMediaSource(simpleMediaSource);
    }

    /**
     * This player is for downloaded content. It reads through the downloads data source factory
     * and has no ads or Dravoza load control.
     */
    public ExoPlayer createDefaultPlayer() {
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(context);
        // Overwrites primaryPlayer, so playDownload and the other primary-player methods act on
        // this player afterwards. Sources come from DefaultMediaSourceFactory over the downloads
        // data source factory, not from mediaSourceFactory. mediaItemSubject is therefore not fed,
        // and Youbora is set up from the listener below.
        primaryPlayer = new ExoPlayer.Builder(context)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(downloadsManager.getDataSourceFactory()))
                .setBandwidthMeter(DefaultBandwidthMeter.getSingletonInstance(context))
                .setTrackSelector(trackSelector)
                .setUseLazyPreparation(true)
                .build();
        primaryPlayer.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                if (mediaItem != null && mediaItem.localConfiguration != null) {
                    // Tags are cast straight to PlayerStream, as set by playDownload. A null tag
                    // passes through, and setupYoubora then returns early.
                    PlayerStream playerStream = (PlayerStream) mediaItem.localConfiguration.tag;
                    setupYoubora(primaryPlayer,
                            DefaultBandwidthMeter.getSingletonInstance(context),
                            trackSelector,
                            playerStream); 
                }
            }
        });
        return primaryPlayer;
    }
}
