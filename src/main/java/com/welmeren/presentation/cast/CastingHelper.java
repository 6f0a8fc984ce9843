/*
 * Hands playback over from the local player to a Cast receiver. Construction calls initCastPlayer.
 * If a session is already connected it goes straight to setCastSession; otherwise it creates a
 * CastPlayer whose first availability callback either does that or registers sessionListener,
 * whose start and resume callbacks also lead to setCastSession. startCastPlayback loads media at
 * the local player's current position, from a stream fetched through StreamRepository or from
 * streamUrl, and buildMediaInfo assembles its content type, stream type, metadata and custom data.
 * The first receiver status update opens ExpandedControlsActivity and finishes the activity.
 */
package com.welmeren.presentation.cast;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ext.cast.CastPlayer;
import com.google.android.exoplayer2.ext.cast.SessionAvailabilityListener;
import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.CastState;
import com.google.android.gms.cast.framework.SessionManagerListener;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.common.images.WebImage;
import com.npaw.youbora.lib6.YouboraUtil;
import com.npaw.youbora.lib6.plugin.Options;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.serendipity.SerendipityWrapper;
import com.welmeren.common.service.CastMediaItemConverter;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import uk.selrivik.app.R;

public class CastingHelper {

    public final Player player;
    public final FragmentActivity activity;
    public final CastContext castContext;
    /**
     * Chooses the load path in startCastPlayback: when non-null a PlayerStream is fetched, and
     * when null streamUrl is loaded directly.
     */
    public StreamRepository streamRepository;
    public final ResourceProvider resourceProvider;
    public final SystemServiceProvider systemServiceProvider;
    /**
     * Created only by initCastPlayer when no session was connected at that moment; otherwise it
     * stays null, which releaseCast checks for.
     */
    public CastPlayer castPlayer;
    public CompositeDisposable disposables = new CompositeDisposable();
    public CastSession castSession;
    public PlaybackItem playbackItem;
    /**
     * Used as the content id only when streamRepository is null; buildMediaInfo turns a null value
     * into an empty id.
     */
    public String streamUrl;
    public final YouboraRepository youboraRepository;

    public CastingHelper(PlaybackItem playbackItem,
                         Player player,
                         FragmentActivity activity,
                         CastContext castContext,
                         StreamRepository streamRepository,
                         ResourceProvider resourceProvider,
                         SystemServiceProvider systemServiceProvider,
                         YouboraRepository youboraRepository) {
        this.playbackItem = playbackItem;
        this.player = player;
        this.activity = activity;
        this.castContext = castContext;
        this.streamRepository = streamRepository;
        this.resourceProvider = resourceProvider;
        this.systemServiceProvider = systemServiceProvider;
        this.youboraRepository = youboraRepository;
        // With a null activity no observer is registered, so releaseCast is never triggered by the
        // lifecycle.
        if (activity != null) {
            activity.getLifecycle().addObserver(new LifecycleEventObserver() {
                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        // The observer detaches itself so that the destroyed activity's lifecycle
                        // no longer refers to this helper.
                        source.getLifecycle().removeObserver(this);
                        releaseCast();
                    }
                }
            });
        }
        // Runs after the observer is attached, so anything set up here is still released when the
        // activity is destroyed.
        initCastPlayer();
    }

    /**
     * Tears down in three steps: it stops session callbacks, drops any pending stream fetch, then
     * detaches and releases the CastPlayer if one was created.
     */
    private void releaseCast() {
        castContext.getSessionManager().removeSessionManagerListener(sessionListener, CastSession.class);
        disposeSubscriptions();
        if (castPlayer != null) {
            castPlayer.setSessionAvailabilityListener(null);
            castPlayer.release();
        }
    }

    /**
     * Reacts only to settled outcomes. Start and resume hand the session to setCastSession, while
     * end, suspend and both failure callbacks clear pending fetches so that a late result is not
     * loaded onto a lost session. It is registered only from onCastSessionAvailable, when the
     * state is not yet connected.
     */
    public final SessionManagerListener<CastSession> sessionListener = new SessionManagerListener<CastSession>() {
        @Override
        public void onSessionEnded(CastSession castSession, int i) {
            disposeSubscriptions();
        }

        @Override
        public void onSessionResumed(CastSession castSession, boolean b) {
            setCastSession(castSession);
        }

        @Override
        public void onSessionResumeFailed(CastSession castSession, int i) {
            disposeSubscriptions();
        }

        @Override
        public void onSessionStarted(CastSession castSession, String s) {
            setCastSession(castSession);
        }

        @Override
        public void onSessionSuspended(CastSession castSession, int i) {
            disposeSubscriptions();
        }

        @Override
        public void onSessionStartFailed(CastSession castSession, int i) {
            disposeSubscriptions();
        }

        @Override
        public void onSessionEnding(CastSession castSession) {
        }

        @Override
        public void onSessionResuming(CastSession castSession, String s) {
        }

        @Override
        public void onSessionStarting(CastSession castSession) {
        }
    };

    /**
     * The session is stored first because startCastPlayback reads the field, not an argument; a
     * null session makes that method do nothing.
     */
    public final void setCastSession(CastSession castSession) {
        this.castSession = castSession;
        startCastPlayback();
    }

    /**
     * Does nothing unless both the session and its RemoteMediaClient exist.
     */
    public final void startCastPlayback() {
        if (this.castSession != null && this.castSession.getRemoteMediaClient() != null) {
            RemoteMediaClient remoteMediaClient = this.castSession.getRemoteMediaClient();
            remoteMediaClient.addListener(new RemoteMediaClient.Listener() {
                // Once the receiver reports a status, hand over to the expanded controls screen
                @Override
                public void onStatusUpdated() {
                    if(activity != null) {
                        Intent intent = new Intent(activity, ExpandedControlsActivity.class);
                        activity.startActivity(intent);
                        // Removing this listener and sessionListener before finishing stops later
                        // status updates and session events from reaching this helper.
                        remoteMediaClient.removeListener(this);
                        castContext.getSessionManager()
                                .removeSessionManagerListener(sessionListener, CastSession.class);
                        activity.finish();
                    }
                }

                @Override
                public void onMetadataUpdated() {

                }

                @Override
                public void onQueueStatusUpdated() {

                }

                @Override
                public void onPreloadStatusUpdated() {

                }

                @Override
                public void onSendingRemoteMediaRequest() {

                }

                @Override
                public void onAdBreakStatusUpdated() {

                }
            });
            // The position is read before the stream fetch, so the receiver starts where local
            // playback was when casting began. It is in milliseconds; for example, 95000 starts at
            // 1:35.
            int startPos = (int)player.getCurrentPosition();

            if(streamRepository != null) {
                // The fetch runs on the io scheduler and is delivered on the main thread.
                // singleOrError turns an empty result, or more than one emission, into an error
                // that goes to onLoadError. Holding the subscription in disposables lets a lost
                // session cancel it.
                disposables.add(streamRepository.getPlayerStream(playbackItem, true, SerendipityWrapper.getInstance(activity.getApplicationContext()).getAdMetaKeys())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .singleOrError()
                        .subscribe(stream -> loadStream(remoteMediaClient, startPos, stream),
                                this::onLoadError));
            } else {
                // Without a repository there is no licence URL or stream, so custom data holds
                // only whatever youboraRepository gives for a null stream.
                remoteMediaClient.load(buildMediaInfo(streamUrl, null, null, playbackItem), true, startPos);
            }
        }
    }

    private void loadStream(RemoteMediaClient remoteMediaClient, int startPos, PlayerStream stream)
            throws Exception {
        // Autoplay is true, so the receiver starts playing from startPos as soon as the media
        // loads.
        remoteMediaClient.load(
                buildMediaInfo(stream.getStreamUrl(), stream.getLicenceUrl(), stream, playbackItem),
                true, startPos);
    }

    /**
     * Ends the session with stopCasting set to true, then shows the cast_error string to the user.
     */
    private void onLoadError(Throwable throwable) throws Exception {
        castContext.getSessionManager().endCurrentSession(true);
        Toast.makeText(activity.getApplicationContext(), resourceProvider.getString(R.string.cast_error), Toast.LENGTH_LONG).show();
        throwable.printStackTrace();
    }

    /**
     * The content type follows the text from the last dot of the URL before any query: ".aac" gives audio/mp4, ".mpd"
     * gives dash, anything else gives the m3u8 type. For example, ".../live.mpd" yields ".mpd" and
     * "dash". A null URL leaves the extension empty and the content id "".
     */
    public final MediaInfo buildMediaInfo(String streamUrl, String licenceUrl, PlayerStream stream, PlaybackItem playbackItem) {

        MediaMetadata movieMetadata = new MediaMetadata(MediaMetadata.MEDIA_TYPE_GENERIC);
        movieMetadata.putString(MediaMetadata.KEY_TITLE, playbackItem.getTitle());
        movieMetadata.addImage(new WebImage(Uri.parse(playbackItem.getImageUrl())));

        String fileExtension = "";
        if(streamUrl != null) {
            int queryStart = streamUrl.indexOf('?');
            String urlPath = queryStart >= 0 ? streamUrl.substring(0, queryStart) : streamUrl;
            // The query is stripped first so that a dot inside a parameter is not chosen. For
            // .../index.m3u8?v=1.2 the path is .../index.m3u8, which gives .m3u8 rather than .2.
            fileExtension = urlPath.substring(urlPath.lastIndexOf("."));
        }
        fileExtension.equalsIgnoreCase(".mpd");
        String contentType = fileExtension.equals(".aac")?
                        "audio/mp4"
                        :fileExtension.equals(".mpd")?
                            "dash":"videos/m3u8";
        MediaInfo.Builder mediaInfo = new MediaInfo.Builder(streamUrl != null? streamUrl:"")
                .setStreamType(getStreamType(playbackItem))
                .setContentType(contentType)
                .setMetadata(movieMetadata)
                .setStreamDuration(TimeUnit.SECONDS.toMillis(playbackItem.getDurationSeconds()));
        // Starts as an empty object, so custom data is still a JSON object when no analytics
        // options exist.
        JSONObject options = new JSONObject();
        Options youboraOptions = youboraRepository.createOptions(stream);
        if(youboraOptions != null) {
            // Replaces the empty object entirely with the options converted from their Bundle
            // form.
            options = YouboraUtil.bundleToJson(youboraOptions.toBundle());
        }
        // The null check covers a null result from bundleToJson; in that case the licence URL is
        // dropped and setCustomData receives null.
        if(!TextUtils.isEmpty(licenceUrl) && options != null) {
            try {
                // The key is licenseUrl, spelled differently from the parameter. A JSONException
                // is only printed, and the media is still built without the key.
                options.put("licenseUrl", licenceUrl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        mediaInfo.setCustomData(options);
        return mediaInfo.build();
    }

    /**
     * LIVE, LIVE_EVENT and PROGRAMME tiles are sent as live streams; any other tile type, null
     * included, is sent as buffered.
     */
    public final int getStreamType(PlaybackItem playbackItem) {
        return playbackItem.getTileType() == TileType.LIVE ||
                playbackItem.getTileType() == TileType.LIVE_EVENT ||
                playbackItem.getTileType() == TileType.PROGRAMME ?
                MediaInfo.STREAM_TYPE_LIVE : MediaInfo.STREAM_TYPE_BUFFERED;
    }

    /**
     * If a session is already connected, CastPlayer creation is skipped and playback starts at
     * once. Once a player exists, the castPlayer check makes later calls do nothing.
     */
    public final void initCastPlayer() {

        if (castContext.getCastState() ==
                CastState.CONNECTED) {
            setCastSession(castContext.getSessionManager().getCurrentCastSession());
            return;
        }
        if (castPlayer != null) {
            return;
        }

        castPlayer = new CastPlayer(castContext,
                new CastMediaItemConverter());

        castPlayer.setSessionAvailabilityListener(new SessionAvailabilityListener() {
            @Override
            public void onCastSessionAvailable() {

                // Only the first availability callback acts; nothing in this class resets the
                // flag.
                if(sessionAvailable) {
                    return;
                }

                sessionAvailable = true;
                if (castContext.getCastState() ==
                        CastState.CONNECTED) {
                    setCastSession(castContext.getSessionManager().getCurrentCastSession());
                    return;
                }

                // Once registered, playback starts from onSessionStarted or onSessionResumed when
                // the connection completes.
                castContext.getSessionManager().addSessionManagerListener(sessionListener,
                        CastSession.class);
            }

            @Override
            public void onCastSessionUnavailable() {

            }
        });
    }

    /**
     * clear is used rather than dispose because it keeps the container usable, so a later
     * startCastPlayback can still add a new fetch.
     */
    public final void disposeSubscriptions() {
        disposables.clear();
    }

    public boolean sessionAvailable = false;

    /**
     * Takes the item carried by the stream. It affects the next fetch or buildMediaInfo, not media
     * that is already loaded.
     */
    public void setPlaybackItem(PlayerStream stream) {
        this.playbackItem = stream.getPlaybackItem();
    }
}
