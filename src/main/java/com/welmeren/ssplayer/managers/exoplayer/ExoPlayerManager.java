/*
 * Builds and drives one ExoPlayer instance for streamed or downloaded content, optionally
 * DRM-protected and preceded by a preroll clip. The prepare methods all funnel into startPlayback,
 * which records the preroll and content URIs in fields, fills a missing content URI from the
 * download listener's action for the stream id, creates the player once and reuses it afterwards,
 * sets the license URL on the DRM callback, and prepares the player with a media source. That
 * source is built per URI by file type (SmoothStreaming, DASH, HLS or plain file), narrowed to
 * downloaded tracks when a segment download exists, and played after a preroll when one is given.
 * setDownloadListener must come before any call with a null content URI, and release drops the
 * player so the next prepare builds a fresh one.
 */
package com.welmeren.ssplayer.managers.exoplayer;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.FilteringManifestParser;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.android.exoplayer2.offline.SegmentDownloadAction;
import com.google.android.exoplayer2.offline.StreamKey;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.dash.offline.DashDownloadAction;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.hls.offline.HlsDownloadAction;
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistParserFactory;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.google.android.exoplayer2.source.smoothstreaming.offline.SsDownloadAction;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.welmeren.ssplayer.managers.exoplayer.drm.DRMDashManifestParser;
import com.welmeren.ssplayer.managers.exoplayer.drm.WVMediaDrmCallback;
import com.welmeren.ssplayer.utils.ExoPlayerEventLogger;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ExoPlayerManager {
    /**
     * Deserializers for the four download action kinds that the player can also play back: DASH,
     * HLS, SmoothStreaming and progressive files.
     */
    public static final DownloadAction.Deserializer[] deserializers =
            new DownloadAction.Deserializer[]{
                    DashDownloadAction.DESERIALIZER,
                    HlsDownloadAction.DESERIALIZER,
                    SsDownloadAction.DESERIALIZER,
                    ProgressiveDownloadAction.DESERIALIZER
            };
    private final WVMediaDrmCallback drmCallback;
    private final DRMDashManifestParser manifestParser;
    private final CacheDataSourceFactory chunkSourceFactory;
    private final CacheDataSourceFactory manifestDataSourceFactory;
    private final DefaultTrackSelector trackSelector;
    private final LoadControl loadControl;
    private final DownloadManager downloadManager;
    private final File downloadDirectory;
    /**
     * Created by the first startPlayback and reused until release sets it back to null.
     */
    private SimpleExoPlayer player;
    private Context context;

    /**
     * Not final because release replaces it; a replacement reaches only a player built after that.
     */
    private DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager;
    private final ExoPlayerEventLogger eventLogger;

    private DefaultRenderersFactory renderersFactory;
    /**
     * Source of download actions keyed by stream id; null until setDownloadListener, and both
     * offline URI lookup and track filtering read it.
     */
    private SSDownloadManagerListener downloadListener;

    /**
     * Overwritten by each startPlayback and updateMediaSource; resolveOfflineUri may replace a
     * null contentUri with the downloaded one.
     */
    private Uri prerollUri;
    private Uri contentUri;

    public ExoPlayerManager(WVMediaDrmCallback drmCallback, DRMDashManifestParser manifestParser, DefaultDrmSessionManager<FrameworkMediaCrypto> drmSessionManager, ExoPlayerEventLogger eventLogger, CacheDataSourceFactory chunkSourceFactory, CacheDataSourceFactory manifestDataSourceFactory, DefaultTrackSelector trackSelector, LoadControl loadControl, DefaultRenderersFactory renderersFactory, DownloadManager downloadManager, File downloadDirectory, Context context) {
        this.drmCallback = drmCallback;
        this.manifestParser = manifestParser;
        this.drmSessionManager = drmSessionManager;
        this.eventLogger = eventLogger;
        this.chunkSourceFactory = chunkSourceFactory;
        this.manifestDataSourceFactory = manifestDataSourceFactory;
        this.trackSelector = trackSelector;
        this.loadControl = loadControl;
        this.renderersFactory = renderersFactory;
        this.downloadManager = downloadManager;
        this.downloadDirectory = downloadDirectory;
        this.context = context;
    }

    /**
     * Prepares the player with content url and streamId, without preroll ad or licence url
     *
     * @param streamId   The stream id, used to load offline content when contentUri is null
     * @param contentUri content Uri
     * @return The configured player
     */
    public SimpleExoPlayer preparePlayer(String streamId, Uri contentUri) {
        // Passes no preroll, license URL, bandwidth meter or custom load control, and leaves the
        // event logger off.
        return startPlayback(streamId, null, contentUri, null, false, null, null);
    }

    /**
     * Prepares the player with content url, licenseurl and streamId, without preroll ad.
     *
     * @param streamId   The stream id, used to load offline content when contentUri is null
     * @param contentUri Content Uri
     * @param licenseUrl Licence Url
     * @return The configured player
     */
    public SimpleExoPlayer preparePlayerWithLicense(String streamId, Uri contentUri, String licenseUrl, BandwidthMeter bandwidthMeter) {
        // The license URL goes to the DRM callback; the bandwidth meter only takes effect if this
        // call is the one that creates the player.
        return startPlayback(streamId, null, contentUri, licenseUrl, false, bandwidthMeter, null);
    }

    /**
     * Prepares the player with preroll ad, content uri and licenseurl.
     *
     * @param streamId    The stream id, used to load offline content when contentUri is null
     * @param prerollUri  Preroll Uri
     * @param contentUri  Content Uri
     * @param licenseUrl  Licence Url
     * @param bandwidth   BandwidthMeter (TransferListener)
     * @param loadControl load control to configure buffers
     * @return The configured player
     */
    public SimpleExoPlayer preparePlayerWithLoadControl(String streamId, Uri prerollUri, Uri contentUri, String licenseUrl, BandwidthMeter bandwidth, LoadControl loadControl) {
        // This loadControl parameter shadows the field and is used only when no player exists yet.
        return startPlayback(streamId, prerollUri, contentUri, licenseUrl, false, bandwidth, loadControl);
    }

    /**
     * The common workflow for both protected and unprotected content
     *
     * @param preroll          Preroll ad
     * @param contentUrl       Content url
     * @param licenseUrl       licenseUrl
     * @param withEventLogger  for debug info
     * @param bandwidthMeter   The transfer listener
     * @param customLoadControl
     * @return The configured player
     */
    public SimpleExoPlayer startPlayback(String streamId, Uri preroll, Uri contentUrl, String licenseUrl, boolean withEventLogger, BandwidthMeter bandwidthMeter, LoadControl customLoadControl) {
        // The fields are set first because resolveOfflineUri reads and may rewrite contentUri; it
        // throws before any player is created when content is neither given nor downloaded.
        this.prerollUri = preroll;
        this.contentUri = contentUrl;
        resolveOfflineUri(streamId);
        LoadControl loadControl = customLoadControl != null ? customLoadControl : this.loadControl;
        // An existing player is reused, so bandwidthMeter and customLoadControl are ignored after
        // the first call until release clears the player.
        if (player == null) {
            if (bandwidthMeter != null) {
                player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector, loadControl, drmSessionManager, bandwidthMeter);
            } else {
                player = ExoPlayerFactory.newSimpleInstance(context, renderersFactory, trackSelector, loadControl, drmSessionManager);
            }
        }
        // set the license url when one is given
        if (hasLicenseUrl(licenseUrl)) {
            // A null license URL leaves whatever URL the callback was given before.
            drmCallback.setLicenseUrl(licenseUrl);
        }
        // None of the three prepare wrappers passes true, so only direct startPlayback callers
        // attach the logger, and it is skipped when none was injected.
        if (withEventLogger && eventLogger != null) {
            player.a(eventLogger);
        }
        // No ads loader is passed on this path, so the source is never wrapped in AdsMediaSource
        // here.
        player.prepare(buildMediaSource(streamId, this.prerollUri, this.contentUri, null, null));
        return player;
    }

    /**
     * Acts only when contentUri is null: without a download listener it throws RuntimeException,
     * and with no action stored under streamId it throws IllegalArgumentException; otherwise
     * contentUri becomes that action's URI.
     */
    private void resolveOfflineUri(String streamId) {
        if (contentUri == null) {
            if (downloadListener != null) {
                HashMap<String, DownloadAction> allActions = downloadListener.getDownloadActions();
                DownloadAction downloadAction = allActions.get(streamId);
                if (downloadAction == null) {
                    throw new IllegalArgumentException("Uri cannot be null, unless content is available offline");
                }
                contentUri = downloadAction.uri;
            } else {
                throw new RuntimeException("initDownloadManager method need to be called before using the library");
            }
        }
    }

    private MediaSource buildMediaSource(String streamId, Uri preroll, Uri contentUrl, AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        // With a preroll, the two sources play back to back as one timeline: preroll first, then
        // content.
        if (preroll != null) {
            MediaSource[] mediaSources = new MediaSource[]{
                    createSingleMediaSource(streamId, preroll, adsLoader, adViewProvider),
                    createSingleMediaSource(streamId, contentUrl, adsLoader, adViewProvider)
            };
            return new ConcatenatingMediaSource(mediaSources);
        } else {
            return createSingleMediaSource(streamId, contentUrl, adsLoader, adViewProvider);
        }
    }

    private MediaSource createSingleMediaSource(String streamId, Uri uri, AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        // This works on the contentUri field, not on uri, so once startPlayback has filled that
        // field it changes nothing.
        resolveOfflineUri(streamId);
        // Util.inferContentType reads the file extension of the last path segment, e.g. a name
        // ending in .mpd gives TYPE_DASH and .m3u8 gives TYPE_HLS; an unrecognized name falls to
        // TYPE_OTHER and a plain extractor source.
        int type = Util.inferContentType(uri.getLastPathSegment());
        MediaSource mediaSource;
        switch (type) {
            case C.TYPE_SS:
                // SmoothStreaming and DASH wrap their manifest parser in FilteringManifestParser
                // so a downloaded stream keeps only its downloaded stream keys; an empty key list
                // leaves the manifest unchanged.
                mediaSource = new SsMediaSource.Factory(
                        new DefaultSsChunkSource.Factory(chunkSourceFactory), manifestDataSourceFactory)
                        .setManifestParser(new FilteringManifestParser<>(new SsManifestParser(), getStreamKeys(streamId)))
                        .createMediaSource(uri);
                break;
            case C.TYPE_DASH:
                mediaSource = new DashMediaSource.Factory(
                        new DefaultDashChunkSource.Factory(chunkSourceFactory), manifestDataSourceFactory)
                        .setManifestParser(new FilteringManifestParser<>(manifestParser, getStreamKeys(streamId)))
                        .createMediaSource(uri);
                break;
            case C.TYPE_HLS:
                // HLS applies the same stream keys through its playlist parser factory instead of
                // a manifest parser.
                mediaSource = new HlsMediaSource.Factory(chunkSourceFactory)
                        .setPlaylistParserFactory(new DefaultHlsPlaylistParserFactory(getStreamKeys(streamId)))
                        .createMediaSource(uri);
                break;
            case C.TYPE_OTHER:
                mediaSource = new ExtractorMediaSource.Factory(chunkSourceFactory).createMediaSource(uri);
                break;
            default:
                throw new IllegalStateException("Unsupported type: " + type);
        }
        // Ads wrapping needs both the loader and the view provider; with either one null the bare
        // source is returned.
        if (adsLoader != null && adViewProvider != null) {
            return new AdsMediaSource(mediaSource, chunkSourceFactory, adsLoader, adViewProvider);
        } else {
            return mediaSource;
        }
    }

    /**
     * Returns the keys of a segment-based download for streamId; progressive downloads, unknown
     * ids, a missing listener or a null action map all give an empty list, which means no
     * filtering.
     */
    private List<StreamKey> getStreamKeys(String streamId) {
        if (downloadListener != null) {
            HashMap<String, DownloadAction> allActions = downloadListener.getDownloadActions();
            if (allActions != null) {
                if (allActions.containsKey(streamId)) {
                    DownloadAction action = allActions.get(streamId);
                    if (action instanceof SegmentDownloadAction) {
                        return ((SegmentDownloadAction) action).keys;
                    }
                }
            }
        }
        return Collections.emptyList();
    }

    public void release() {
        try {
            // drmSessionManager is reassigned from the DRM callback before the player is dropped,
            // so the next player built by startPlayback gets the new value; on
            // UnsupportedDrmException the previous manager stays and the error is only printed.
            drmSessionManager = DefaultDrmSessionManager.a(drmCallback, null);
        } catch (UnsupportedDrmException e) {
            e.printStackTrace();
        }
        if (player != null) {
            player.u();
            // Clearing the field makes the next startPlayback build a new player and turns the
            // control methods into no-ops until then.
            player = null;
        }
    }

    /**
     * The URIs are stored even with no player, but nothing is prepared then and the next
     * startPlayback overwrites them; unlike startPlayback, this path passes the ads loader and
     * view provider through.
     */
    public void updateMediaSource(String streamId, Uri newPreroll, Uri content, AdsLoader adsLoader, AdsLoader.AdViewProvider adViewProvider) {
        this.prerollUri = newPreroll;
        this.contentUri = content;
        if (player != null) {
            resolveOfflineUri(streamId);
            player.prepare(buildMediaSource(streamId, this.prerollUri, this.contentUri, adsLoader, adViewProvider));
        }
    }

    public void play() {
        // play, pause and stop do nothing before the first startPlayback or after release.
        if (player != null) {
            player.a(true);
        }
    }

    public void pause() {
        if (player != null) {
            player.a(false);
        }
    }

    public void stop() {
        if (player != null) {
            player.d();
        }
    }

    public boolean isPlaying() {
        // False whenever no player exists.
        return player != null && player.p();
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Must be set before any playback with a null content URI, since resolveOfflineUri throws
     * without it; getStreamKeys also reads it to narrow downloaded tracks.
     */
    public void setDownloadListener(SSDownloadManagerListener listener) {
        this.downloadListener = listener;
        downloadManager.a(listener);
    }

    public DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public File getDownloadDirectory() {
        return downloadDirectory;
    }

    /**
     * Scans renderers in index order, skips any with no track groups, and returns the first index
     * for which player.c(rendererIndex) equals C.TRACK_TYPE_VIDEO; with no mapped track info yet,
     * no player, or no match it returns C.INDEX_UNSET.
     */
    public int findVideoRendererIndex() {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        if (mappedTrackInfo != null) {
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                if (trackGroups.length != 0) {
                    if (player != null && player.c(rendererIndex) == C.TRACK_TYPE_VIDEO) {
                        return rendererIndex;
                    }
                }
            }
        }
        return C.INDEX_UNSET;
    }


    public DefaultTrackSelector getTrackSelector() {
        return trackSelector;
    }

    /**
     * Only null counts as missing; an empty string is still passed on to the DRM callback.
     */
    private boolean hasLicenseUrl(String licenseUrl) {
        return licenseUrl != null;
    }
}
