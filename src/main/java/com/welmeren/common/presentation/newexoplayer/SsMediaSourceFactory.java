/*
 * Builds ExoPlayer media sources for catalogue tiles and playback items by fetching their stream
 * details first. createMediaSource turns the MediaItem tag into a PlaybackItem, fetching show info
 * synchronously when the tag is a tile. resolveSource then waits for both the stream response and
 * a player from playerSubject, and createSourceForStream picks the URI and adds DRM and ads
 * settings. It returns a plain source, an ident-then-content concatenation or an Amazon SSAI
 * wrapper. Every built source comes from one DefaultMediaSourceFactory, set up with the HTTP data
 * source in the constructor, and the setters forward ad and DRM settings to it. Failures travel
 * through the Rx chain as values and are rethrown as a RuntimeException.
 */
package com.welmeren.common.presentation.newexoplayer;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.ext.ima.ImaServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;
import com.welmeren.clientspecific.dravoza.ExoPlayerBandwidthMeterWrapper;
import com.welmeren.clientspecific.dravoza.DravozaWrapper;
import com.welmeren.common.R;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.mappers.ShowMapper;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.ShowResponse;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodEnabled;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.serendipity.SerendipityWrapper;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.util.concurrent.TimeUnit;

public class SsMediaSourceFactory implements MediaSource.Factory {

    public final StreamRepository streamRepository;
    public final APIDataSource apiDataSource;

    /**
     * resolveSource cannot finish until this subject has a player; being a BehaviorSubject, it
     * replays the current player to each new subscriber.
     */
    public final BehaviorSubject<ExoPlayer> playerSubject;
    public final ExoPlayerBandwidthMeterWrapper bandwidthMeter;
    public final DravozaWrapper dravozaWrapper;
    public final AnalyticsManager analyticsManager;
    public final AmazonSsaiVodEnabled ssaiVodEnabled;
    public final AmazonSsaiVodSettings ssaiVodSettings;
    public final ResourceProvider resourceProvider;
    /**
     * Passed unchanged to the Dravoza URI builder in resolveUri.
     */
    public final boolean contentFlag;

    public final DefaultMediaSourceFactory defaultFactory;
    /**
     * Kept here as well as in the default factory because AmazonSsaiMediaSource takes it directly
     * when created.
     */
    public AdViewProvider adViewProvider;

    public Context context;

    public SsMediaSourceFactory(
            Context context,
            StreamRepository streamRepository,
            APIDataSource apiDataSource,
            BehaviorSubject<ExoPlayer> playerSubject,
            ExoPlayerBandwidthMeterWrapper bandwidthMeter,
            DravozaWrapper dravozaWrapper,
            AnalyticsManager analyticsManager,
            AmazonSsaiVodEnabled ssaiVodEnabled,
            AmazonSsaiVodSettings ssaiVodSettings,
            ResourceProvider resourceProvider,
            String userAgent,
            boolean contentFlag) {
        this.context = context;
        this.streamRepository = streamRepository;
        this.apiDataSource = apiDataSource;
        this.playerSubject = playerSubject;
        this.bandwidthMeter = bandwidthMeter;
        this.dravozaWrapper = dravozaWrapper;
        this.analyticsManager = analyticsManager;
        this.ssaiVodEnabled = ssaiVodEnabled;
        this.ssaiVodSettings = ssaiVodSettings;
        this.resourceProvider = resourceProvider;
        this.contentFlag = contentFlag;
        DefaultHttpDataSource.Factory dataSourceFactory =
                new DefaultHttpDataSource.Factory().setUserAgent(userAgent);
        // One minute converts to 60000 ms, well within int range; cross-protocol redirects let a
        // stream URL redirect between http and https.
        dataSourceFactory
                .setConnectTimeoutMs((int) TimeUnit.MINUTES.toMillis(1))
                .setReadTimeoutMs((int) TimeUnit.MINUTES.toMillis(1))
                .setAllowCrossProtocolRedirects(true);
        this.defaultFactory = new DefaultMediaSourceFactory(dataSourceFactory);
    }

    /**
     * The repository call runs on Schedulers.io(), and results arrive on the main thread.
     */
    public final Observable<PlayerStream> loadStreams(PlaybackItem playbackItem) {
        // Ad metadata keys come from the SerendipityWrapper singleton built from the application
        // context.
        return streamRepository.getPlayerStream(playbackItem, false,
                SerendipityWrapper.getInstance(context.getApplicationContext()).getAdMetaKeys())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public DefaultMediaSourceFactory getMediaSourceFactory() {
        return defaultFactory;
    }

    private Object resolveSource(PlaybackItem playbackItem) throws Exception {
        // combineLatest emits only after both the stream response and a player have arrived, and
        // blockingFirst keeps the first result and disposes the subscription. Mapping errors to
        // values lets one Object type carry either a MediaSource or the Throwable.
        Object result = Observable.combineLatest(loadStreams(playbackItem), playerSubject, this::createSourceForStream)
                .onErrorReturn(SsMediaSourceFactory::returnError)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .blockingFirst();
        // Errors are passed through as values; rethrow them here
        if (!(result instanceof MediaSource)) {
            Throwable error = (Throwable) result;
            error.printStackTrace();
            // Only the message is carried over; the original stack trace is printed on the line
            // above instead.
            throw new RuntimeException(error.getMessage());
        }
        return result;
    }

    public final Uri resolveUri(ExoPlayer player, String streamUrl, String dravozaContentId,
                                boolean contentFlag) {
        // TextUtils.isEmpty treats null as empty, so a missing content id also takes the plain URL
        // path and tells the bandwidth meter false.
        if (TextUtils.isEmpty(dravozaContentId)) {
            bandwidthMeter.onNetworkChange(false);
            return Uri.parse(streamUrl);
        }
        bandwidthMeter.onNetworkChange(true);
        return dravozaWrapper.buildUri(context, player, streamUrl, dravozaContentId, bandwidthMeter,
                contentFlag);
    }

    private Object createSourceForStream(PlayerStream stream, ExoPlayer player) throws Exception {
        // With a non-empty SSAI manifest URL, the URI is the prefix and manifest joined directly,
        // e.g. prefix "a/" and manifest "b.m3u8" give "a/b.m3u8". Otherwise the stream URL goes
        // through resolveUri.
        Uri uri = !TextUtils.isEmpty(stream.getAmazonSsaiConfig().getSession().getManifestUrl())
                ?
                Uri.parse(stream.getAmazonSsaiConfig().getPrefixUrl() +
                        stream.getAmazonSsaiConfig().getSession().getManifestUrl())
                :
                resolveUri(player, stream.getStreamUrl(), stream.getDravozaContentId(),
                        contentFlag);

        MediaItem.Builder itemBuilder = new MediaItem.Builder()
                .setUri(uri)
                .setTag(stream);
        // A licence URL turns on Widevine DRM for the main item.
        if (!TextUtils.isEmpty(stream.getLicenceUrl())) {
            itemBuilder.setDrmConfiguration(
                    new MediaItem.DrmConfiguration.Builder(C.WIDEVINE_UUID)
                            .setLicenseUri(stream.getLicenceUrl())
                            .build());
        }
        if (!TextUtils.isEmpty(stream.getGoogleAdsUrl())) {
            itemBuilder.setAdsConfiguration(
                    new MediaItem.AdsConfiguration.Builder(Uri.parse(stream.getGoogleAdsUrl()))
                            .build());
        }
        MediaItem item = itemBuilder.build();

        // With an ident URL, the ident plays first and the main item second. The ident item
        // carries no DRM or ads settings, and SSAI wrapping is skipped even when the URI came from
        // the SSAI manifest.
        if (!TextUtils.isEmpty(stream.getIdentUrl())) {
            MediaItem identItem = new MediaItem.Builder()
                    .setUri(stream.getIdentUrl())
                    .setTag(stream)
                    .build();
            return new ConcatenatingMediaSource(
                    defaultFactory.createMediaSource(identItem),
                    defaultFactory.createMediaSource(item));
        } else {
            // SSAI wrapping needs both the platform flag and a manifest URL; with a manifest but
            // the flag off, the manifest URI still plays through a plain source.
            if (isSsaiEnabled(ssaiVodEnabled) && !TextUtils.isEmpty(
                    stream.getAmazonSsaiConfig().getSession().getManifestUrl())) {
                return new AmazonSsaiMediaSource(defaultFactory.createMediaSource(item), player,
                        adViewProvider, streamRepository, resourceProvider, ssaiVodSettings);
            } else {
                return defaultFactory.createMediaSource(item);
            }
        }
    }

    public final boolean isSsaiEnabled(AmazonSsaiVodEnabled ssaiVodEnabled) {
        // Each platform has its own optional flag, and a null flag or an unlisted platform yields
        // false.
        switch (Utils.getPlatform()) {
            case "android":
                return ssaiVodEnabled.getAndroid() != null ?
                        ssaiVodEnabled.getAndroid().booleanValue() : false;
            case "androidtv":
                return ssaiVodEnabled.getAndroidTv() != null ?
                        ssaiVodEnabled.getAndroidTv().booleanValue() : false;
            case "firetv":
                return ssaiVodEnabled.getFireTv() != null ?
                        ssaiVodEnabled.getFireTv().booleanValue() : false;
            default:
                return false;
        }
    }

    @Override
    public MediaSource createMediaSource(MediaItem mediaItem) {
        PlaybackItem playbackItem = null;
        // With no local configuration the PlaybackItem stays null and resolveSource receives null.
        if (mediaItem.localConfiguration != null) {
            Object tag = mediaItem.localConfiguration.tag;
            if (tag instanceof TileItemUiModel) {
                TileItemUiModel item = (TileItemUiModel) tag;
                // Show info is fetched synchronously on Schedulers.io() to build a PlaybackItem.
                // The path is the tile's info path followed by its id.
                ShowResponse info = apiDataSource
                        .getShow(getInfoPath(item.getTileType()) + item.getContentId(), Utils.getPlatform())
                        .map(APIResponse::getResponse)
                        .subscribeOn(Schedulers.io())
                        .blockingFirst();
                playbackItem = PlaybackItem.fromShowSimple(ShowMapper.toShowUiModel(info, "", false), 0, "");
                // Playback items built from tiles do not start playing automatically.
                playbackItem.autoPlay = false;
            } else {
                // A null tag stays null; any other tag type fails this cast with a
                // ClassCastException.
                playbackItem = (PlaybackItem) tag;
            }
        }
        // Copied into a local variable because the lambda below needs an effectively final value.
        PlaybackItem item = playbackItem;
        // fromCallable runs resolveSource on the calling thread, so this method blocks;
        // blockingFirst rethrows runtime exceptions as they are and wraps checked ones.
        return (MediaSource) Observable.fromCallable(() -> resolveSource(item))
                .blockingFirst();
    }

    @Override
    public int[] getSupportedTypes() {
        return defaultFactory.getSupportedTypes();
    }

    @Override
    public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
        defaultFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
        return this;
    }

    @Override
    public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
        // The policy is not passed to the default factory, which keeps its own; returning this
        // keeps the builder chain going.
        return this;
    }

    public void setAdViewProvider(AdViewProvider adViewProvider) {
        // Must be set before createMediaSource, because AmazonSsaiMediaSource reads this field
        // when it is created.
        this.adViewProvider = adViewProvider;
        defaultFactory.setAdViewProvider(adViewProvider);
    }

    public void setAdsLoaderProvider(AdsLoader.Provider adsLoaderProvider) {
        // Used by the default factory for items that carry an ads configuration, which
        // createSourceForStream adds when a Google ads URL is present.
        defaultFactory.setAdsLoaderProvider(adsLoaderProvider);
    }

    public void setServerSideAdInsertionMediaSourceFactory(
            ImaServerSideAdInsertionMediaSource.Factory serverSideAdInsertionMediaSourceFactory) {
        defaultFactory.setServerSideAdInsertionMediaSourceFactory(serverSideAdInsertionMediaSourceFactory);
    }

    public final String getInfoPath(TileType tileType) {
        String path;
        // A null tile type makes this switch throw a NullPointerException.
        switch (tileType) {
            case LIVE:
            case PROGRAMME:
            case EPG_UPCOMING:
                // Live, programme and upcoming EPG tiles share the EPG info path, which starts
                // with a prefix read from string resources.
                path = context.getString(R.string.epg_path_prefix) + "epg/info/";
                break;
            case REPLAY:
                path = "replay/info/";
                break;
            default:
                path = "show/";
                break;
        }
        return path;
    }

    /**
     * Used with onErrorReturn, returning the Throwable itself as the value so resolveSource can
     * tell it apart from a MediaSource with instanceof.
     */
    public static Object returnError(Throwable error) throws Exception {
        return error;
    }

}
