/*
 * Runs an Android service that streams one radio item at a time through the secondary ExoPlayer
 * held by ExoPlayerManager, and publishes its state through the playingStatus and radioStatus
 * LiveData fields. An item arrives through onBind extras, onStartCommand extras or playItem.
 * preparePlayer then rebuilds the player, starts Youbora tracking when an account code exists, and
 * hands a PlaybackItem to the subclass through onItemReady. When the player is ready with
 * play-when-ready set, fetchMetadata subscribes to the current song and updateNotification
 * refreshes notification 154. Subclasses supply the notification actions, the content type and the
 * instance the binder returns, and onCreate injects the fields that almost every other method
 * reads.
 */
package com.welmeren.common.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.MutableLiveData;
import androidx.media.session.MediaButtonReceiver;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.npaw.youbora.lib6.exoplayer2.Exoplayer2Adapter;
import com.npaw.youbora.lib6.plugin.Options;
import com.npaw.youbora.lib6.plugin.Plugin;
import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.Stream;
import com.welmeren.common.data.models.moovdigital.CurrentSongMetaData;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackAnalytics;
import com.welmeren.common.data.models.api.models.AnalyticsV2;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public abstract class RadioServiceBase extends Service {

    /**
     * Supplies the secondary ExoPlayer. This class never keeps its own reference to the player; it
     * asks the manager each time, and preparePlayer releases and re-creates the player through it.
     */
    protected ExoPlayerManager playerManager;
    protected YouboraRepository youboraRepository;
    protected ResourceProvider resourceProvider;
    /**
     * These fields are package-private, unlike the protected ones above, so
     * RadioServiceBase_MembersInjector can still assign them from the same package.
     */
    MoovDigitalRepository moovDigitalRepository;
    AnalyticsManager analyticsManager;
    ClientBuildDataSource clientBuildDataSource;

    /**
     * Options of the Youbora plugin from the last startYouboraPlugin call. It stays null until an
     * item is prepared while a non-empty account code is set.
     */
    protected Options youboraOptions;
    /**
     * URL that preparePlayer loads. It is set to an empty string when the item has no Stream.
     */
    protected String streamUrl;
    private RadioBinder binder = new RadioBinder();
    /**
     * Holds the song metadata subscription. Many paths dispose it, but only fetchMetadata replaces
     * it with a new instance, because a disposed CompositeDisposable disposes anything added to it
     * afterwards.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Item being played. play replays it, and every status update, notification and listening-time
     * event reads its title.
     */
    private TileItemUiModel currentItem;
    private MediaSessionCompat mediaSession;
    private Exoplayer2Adapter youboraAdapter;
    /**
     * Activity class that the notification's content intent opens. startForegroundPlayback stores
     * it so later updateNotification calls can reuse it.
     */
    private Class targetClass;
    /**
     * Set to true only when startForegroundPlayback actually goes foreground, and set back to
     * false by stopForegroundNotification. While it is false, updateNotification clears
     * notifications instead of refreshing them.
     */
    private boolean foreground;
    /**
     * Image loaded by Glide for the current item. Until that load finishes it is null, so
     * notifications built from it have no large icon and the media session has no art.
     */
    private Bitmap artwork;
    /**
     * Title from playItemWithTitle, sent as the first field of every listening-time event. It
     * stays null when only playItem has been used.
     */
    private String contentTitle;

    /**
     * Posted with setValue from main-thread callbacks, and with postValue from stopPlayback.
     */
    public MutableLiveData<PlayingStatus> playingStatus = new MutableLiveData<>();
    /**
     * Title, artist, song, image and id shown for the item. After onCreate it is never null, which
     * the Glide callback relies on.
     */
    public MutableLiveData<RadioStatus> radioStatus = new MutableLiveData<>();

    /**
     * Pauses only when a secondary player exists and is set to play, so a noisy event while the
     * service is stopped does nothing.
     */
    private BroadcastReceiver noisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (playerManager != null && playerManager.getSecondaryPlayer() != null && isPlaying()) {
                pause();
            }
        }
    };

    /**
     * Acts only when ActivityManager lists the class as running. It then cancels notification 154,
     * the id used by every notification this class posts.
     */
    public static void stopRadioService(Context context, Class<? extends RadioServiceBase> serviceClass) {
        if (isServiceRunning(serviceClass, context)) {
            Intent serviceIntent = new Intent(context, serviceClass);
            context.stopService(serviceIntent);
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(154);
        }
    }

    /**
     * Check if the service is Running
     *
     * @param serviceClass the service class to check
     * @return true if the service is running else false
     */
    public static boolean isServiceRunning(Class<?> serviceClass, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Compares fully qualified class names, so a subclass and its base class count as
            // different services.
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reports the play-when-ready flag, not whether audio is heard, so it is also true while
     * buffering. It needs playerManager to have been injected.
     */
    public boolean isPlaying() {
        ExoPlayer player = playerManager.getSecondaryPlayer();
        return player != null && player.getPlayWhenReady();
    }

    /**
     * Restarts currentItem from the beginning through playItem rather than resuming, because pause
     * stops the player. It does nothing when no item is set, and reports ERROR only when there is
     * no secondary player.
     */
    public void play() {
        if (playerManager != null && playerManager.getSecondaryPlayer() != null) {
            if (currentItem != null) {
                playItem(currentItem);
            }
        } else {
            playingStatus.setValue(PlayingStatus.ERROR);
        }
    }

    public void pause() {
        // Position in whole seconds, rounded down. For example, 90500 ms becomes 90.
        long duration = TimeUnit.MILLISECONDS.toSeconds(playerManager.getSecondaryPlayer().getCurrentPosition());
        analyticsManager.trackListeningTime(contentTitle, "?", currentItem.getTitle(), duration);
        playingStatus.setValue(PlayingStatus.PAUSED);
        if (youboraAdapter != null) {
            youboraAdapter.dispose();
        }
        if (playerManager != null) {
            playerManager.getSecondaryPlayer().setPlayWhenReady(false);
            playerManager.getSecondaryPlayer().stop();
        }
        // Ends the metadata subscription. The disposed container then stays unusable until
        // fetchMetadata replaces it.
        disposables.dispose();
    }

    /**
     * Full teardown. It logs listening time only while playing, releases the player, blanks
     * radioStatus, ends Youbora tracking and the metadata subscription, then stops the service.
     */
    public void stopPlayback() {
        if (isPlaying()) {
            long duration = TimeUnit.MILLISECONDS.toSeconds(playerManager.getSecondaryPlayer().getCurrentPosition());
            analyticsManager.trackListeningTime(contentTitle, "?", currentItem.getTitle(), duration);
        }
        playerManager.releaseSecondaryPlayer();
        radioStatus.setValue(new RadioStatus("", "", "", ""));
        // Posted rather than set, so observers receive STOPPED on a later main-thread pass, after
        // the blank radioStatus above.
        playingStatus.postValue(PlayingStatus.STOPPED);
        if (youboraAdapter != null) {
            youboraAdapter.dispose();
        }
        disposables.dispose();
        stopSelf();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first, because play, pause, preparePlayer and onDestroy all
        // dereference the injected fields.
        DaggerTraceRadioServiceComponent.builder().setAppComponent(SSApplication.getAppComponent(this)).build().inject(this);
        // Registered under the same check that onDestroy uses before unregistering, so the two
        // conditions must stay the same.
        if (Utils.shouldHandleNoisyAudio(this)) {
            registerNoisyReceiver();
        }
        playingStatus.setValue(PlayingStatus.STOPPED);
        radioStatus.setValue(new RadioStatus("", "", "", ""));
        // Creates the session before any notification is built, because buildNotification needs
        // its token.
        setupMediaSession();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A bind with no extras only leaves the foreground. A bind with extras sets currentItem
        // from PLAYBACK_ITEM and plays it; if that key is missing, currentItem becomes null and
        // nothing plays.
        if (intent.getExtras() == null) {
            stopForegroundNotification();
        } else {
            currentItem = (TileItemUiModel) intent.getExtras().get("PLAYBACK_ITEM");
            if (currentItem != null) {
                playItem(currentItem);
            }
        }

        return binder;
    }

    /**
     * Switches to a new item. It logs listening time if something is playing, then rebuilds the
     * player. An item with no Stream loads an empty URL.
     */
    public void playItem(TileItemUiModel item) {
        Stream stream = item.getStream();
        streamUrl = stream != null ? stream.getUrl() : "";
        currentItem = item;
        if (isPlaying()) {
            long duration = TimeUnit.MILLISECONDS.toSeconds(playerManager.getSecondaryPlayer().getCurrentPosition());
            analyticsManager.trackListeningTime(contentTitle, "?", currentItem.getTitle(), duration);
        }
        preparePlayer();
    }

    /**
     * Records the title used in listening-time events before playing the item.
     */
    public void playItemWithTitle(TileItemUiModel item, String title) {
        contentTitle = title;
        playItem(item);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system passes a null intent when it restarts a sticky service, so nothing is
        // replayed.
        if (intent == null) {
            return START_STICKY;
        }
        if (intent.getAction() != null) {
            switch (intent.getAction()) {
                // close leaves the foreground, ends the service and asks not to be restarted. play
                // and stop return without reading any extras, and an unknown action falls through
                // to the extras checks below.
                case "action.close":
                    stopForegroundNotification();
                    stopSelf();
                    return START_NOT_STICKY;
                case "action.play":
                    play();
                    return START_STICKY;
                case "action.stop":
                    pause();
                    return START_STICKY;
            }

        }
        // Unlike playItem, this path logs no listening time and leaves contentTitle unchanged.
        if (intent.getExtras() != null && intent.hasExtra("PLAYBACK_ITEM")) {
            currentItem = (TileItemUiModel) intent.getExtras().get("PLAYBACK_ITEM");
            Stream stream = currentItem != null ? currentItem.getStream() : null;
            streamUrl = stream != null ? stream.getUrl() : "";
            preparePlayer();
        }
        // Checked after the item is loaded, so an intent with both extras prepares the player
        // first. startForegroundPlayback still does nothing unless the player is already set to
        // play.
        if (intent.getExtras() != null && intent.hasExtra("START_FOREGROUND")) {
            startForegroundPlayback((Class) intent.getSerializableExtra("TARGET_CLASS"), getClass());
        }
        return START_STICKY;
    }

    /**
     * Goes foreground only while something is playing. It first posts notification 154 with the
     * default logo, then replaces it when Glide delivers the item's image.
     */
    public void startForegroundPlayback(Class target, Class<? extends RadioServiceBase>  serviceClass) {
        targetClass = target;
        if (isPlaying() && currentItem != null) {
            foreground = true;
            // startForegroundService obliges the service to call startForeground soon afterwards,
            // which the next lines do.
            ContextCompat.startForegroundService(getApplicationContext(), new Intent(getApplicationContext(), serviceClass));
            showNotification(target);
            // Uses the same id 154 as showNotification, so the foreground notification replaces
            // the one just posted instead of adding a second.
            startForeground(154, buildNotification(
                    getApplicationContext(),
                    currentItem.getTitle(),
                    "",
                    true,
                    mediaSession.getSessionToken(),
                    target,
                    BitmapFactory.decodeResource(getResources(), R.drawable.logo_main))
            );

            GlideApp.with(this)
                    .asBitmap()
                    .load(currentItem.getImageUrl())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Stored so later updateNotification calls reuse the image. The
                            // session is then rebuilt so its metadata carries the art.
                            artwork = resource;
                            setupMediaSession();
                            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(RadioServiceBase.this);
                            notificationManager.notify(154, buildNotification(
                                    RadioServiceBase.this,
                                    currentItem.getTitle(),
                                    radioStatus.getValue().title,
                                    isPlaying(),
                                    mediaSession.getSessionToken(),
                                    target,
                                    resource
                            ));
                        }
                    });
        }
    }

    /**
     * stopForeground(true) also removes the foreground notification.
     */
    public void stopForegroundNotification() {
        foreground = false;
        stopForeground(true);
    }

    /**
     * Always starts from a new player: it releases the old one, builds a new one that does not
     * auto-play, loads streamUrl, and lets the player handle audio focus. Nothing here sets
     * play-when-ready; attachPlayerListener does that.
     */
    private void preparePlayer() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
                .build();
        playerManager.releaseSecondaryPlayer();
        ExoPlayer player = playerManager.initSecondaryPlayer(false);
        player.setMediaItem(MediaItem.fromUri(streamUrl));
        player.prepare();
        player.setAudioAttributes(audioAttributes, true);

        // Analytics come from an empty AnalyticsV2 builder. Tags default to an empty list when the
        // item has none.
        PlaybackItem playbackItem = PlaybackItem.builder()
                .setTitle(currentItem.getTitle())
                .setDescription(currentItem.getSynopsis())
                .setImageUrl(currentItem.getImageUrl())
                .setTileType(TileType.RADIO)
                .setAssetType(AssetType.AUDIO)
                .setSeriesTitle("")
                .setAnalytics(PlaybackAnalytics.fromAnalytics(AnalyticsV2.newBuilder().build()))
                .setTags(currentItem.getTags() != null ? currentItem.getTags() : new ArrayList<>())
                .build();

        // The old adapter is disposed before a new one can be attached to the new player.
        if (youboraAdapter != null) {
            youboraAdapter.dispose();
        }
        startYouboraPlugin(player, playbackItem);
        // Ends the previous item's metadata subscription. A new one starts only when the player
        // reports READY with play-when-ready set.
        disposables.dispose();
        onItemReady(playbackItem);
    }

    /**
     * Sets play-when-ready and adds a listener that maps player events onto playingStatus,
     * radioStatus and the notification. Each call adds one more listener to the current player.
     */
    protected void attachPlayerListener() {
        ExoPlayer player = playerManager.getSecondaryPlayer();
        player.setPlayWhenReady(true);
        player.addListener(new Player.Listener() {

            @Override
            public void onIsLoadingChanged(boolean isLoading) {
                // While loading, radioStatus carries only the item's title, image and id, with
                // artist and song left blank, and the status is BUFFERING.
                if (isLoading) {
                    radioStatus.setValue(new RadioStatus(currentItem.getTitle(), "", "", currentItem.getImageUrl(), currentItem.getContentId()));
                    playingStatus.setValue(PlayingStatus.BUFFERING);
                } else {
                    // When loading stops, the state mapping below is reused with the player's
                    // current flags, so the status can leave BUFFERING.
                    onPlayerStateChanged(player.getPlayWhenReady(), player.getPlaybackState());
                    radioStatus.setValue(new RadioStatus(currentItem.getTitle(), "", "", currentItem.getImageUrl(), currentItem.getContentId()));
                }
            }

            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

                // STATE_IDLE has no case, so it leaves playingStatus unchanged.
                switch (playbackState) {
                    case Player.STATE_BUFFERING:
                        playingStatus.setValue(PlayingStatus.BUFFERING);
                        break;
                    // The end of the stream is treated as a full stop and ends the service.
                    case Player.STATE_ENDED:
                        disposables.dispose();
                        stopPlayback();
                        break;
                    case Player.STATE_READY:
                        if (playWhenReady) {
                            playingStatus.setValue(PlayingStatus.PLAYING);
                            // Runs on every READY with play-when-ready set, and restarts the
                            // subscription each time.
                            fetchMetadata(currentItem.getMoovDigitalId());
                            updateNotification(currentItem.getTitle(), "", true);
                        } else {
                            playingStatus.setValue(PlayingStatus.PAUSED);
                            disposables.dispose();
                            updateNotification(currentItem.getTitle(), "", false);
                        }
                        break;
                }
            }

            @Override
            public void onPlayerError(PlaybackException error) {
                playingStatus.setValue(PlayingStatus.ERROR);
            }

        });
    }

    protected abstract void onItemReady(PlaybackItem item);

    private void registerNoisyReceiver() {
        //handle when plug/unplug headphones for example
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(noisyReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        // The status is set to stopped only if it is playing; the player is always released.
        if (isPlaying()) {
            playingStatus.setValue(PlayingStatus.STOPPED);
        }
        playerManager.releaseSecondaryPlayer();
        disposables.dispose();
        // Uses the same check as onCreate, so only a receiver that was registered is unregistered.
        if (Utils.shouldHandleNoisyAudio(this)) {
            unregisterReceiver(noisyReceiver);
        }
        if (mediaSession != null) {
            mediaSession.release();
        }
    }

    /**
     * Posts only while playing. On API 26 and later it first creates the low-importance channel,
     * named after the item or after the app when the title is empty.
     */
    public void showNotification(Class target) {
        if (isPlaying()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                CharSequence name = !currentItem.getTitle().isEmpty() ? currentItem.getTitle() : getString(R.string.app_name);

                NotificationChannel notificationChannel = new NotificationChannel(
                        "com.welmeren.common_radio_service",
                        name,
                        NotificationManager.IMPORTANCE_LOW
                );
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
            notificationManager.notify(154, buildNotification(
                    getApplicationContext(),
                    currentItem.getTitle(),
                    "",
                    true,
                    mediaSession.getSessionToken(),
                    target,
                    BitmapFactory.decodeResource(getResources(), R.drawable.logo_main)
            ));
        }
    }

    /**
     * Items with no id are skipped. Otherwise the earlier subscription is replaced, the song
     * arrives on the main thread, and errors are only printed.
     */
    private void fetchMetadata(String id) {
        if (id != null && !id.isEmpty()) {
            disposables.dispose();
            disposables = new CompositeDisposable();
            disposables.add(moovDigitalRepository.getCurrentSong(id).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::updateMetadata, RadioServiceBase::printError));
        }
    }

    /**
     * Artist and title go into radioStatus, while the notification shows getSong as its subtitle.
     */
    private void updateMetadata(CurrentSongMetaData data) throws Exception {
        radioStatus.postValue(new RadioStatus(currentItem.getTitle(), data.getArtist(), data.getTitle(), currentItem.getImageUrl()));
        updateNotification(currentItem.getTitle(), data.getSong(), isPlaying());
    }

    private static void printError(Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }

    /**
     * When not in the foreground, cancelAll removes every notification this app has posted, not
     * only 154.
     */
    private void updateNotification(String title, String subTitle, Boolean isPlaying) {
        if (foreground) {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.notify(154, buildNotification(this, title, subTitle, isPlaying, mediaSession.getSessionToken(), targetClass, artwork));
        } else {
            NotificationManagerCompat manager = NotificationManagerCompat.from(this);
            manager.cancelAll();
        }
    }

    /**
     * The delete and cancel intents send a stop media button event to RadioServiceBase's
     * component. The content intent opens targetClass; FLAG_UPDATE_CURRENT with request code 0
     * makes repeated builds update one shared PendingIntent.
     */
    public Notification buildNotification(Context context, String title, String subTitle, Boolean isPlaying, MediaSessionCompat.Token token, Class targetClass, Bitmap artwork) {
        PendingIntent playToggleIntent = MediaButtonReceiver.buildMediaButtonPendingIntent(context, new ComponentName(this, RadioServiceBase.class), PlaybackStateCompat.ACTION_STOP);
        Intent notificationIntent = new Intent(getBaseContext(), targetClass);
        // The channel given to the builder is the app name string, but setChannelId below
        // overrides it with the service channel.
        NotificationCompat.Builder notification = new NotificationCompat.Builder(context, getString(R.string.app_name));

        notification.setChannelId("com.welmeren.common_radio_service")
                .setSmallIcon(R.drawable.ic_alert)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentTitle(getResources().getString(R.string.radio_notification_title, title))
                .setContentText(subTitle)
                .setLargeIcon(artwork)
                .setTicker(subTitle)
                .setAutoCancel(!isPlaying)
                .setOngoing(isPlaying)
                .setCategory("transport")
                .setDeleteIntent(playToggleIntent)
                .setContentIntent(PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        // The first action is stop or play depending on state, both with request code 1. The
        // second is close, with request code 2. The compact view shows both.
        if (isPlaying) {
            notification.addAction(new NotificationCompat.Action(
                    R.drawable.ic_stop_black_24dp,
                    context.getString(R.string.stop),
                    createAction(1, isPlaying))
            );
        } else {
            notification.addAction(new NotificationCompat.Action(
                    R.drawable.ic_play_arrow_black_24dp,
                    context.getString(R.string.play),
                    createAction(1, isPlaying))
            );
        }

        notification.addAction(new NotificationCompat.Action(
                R.drawable.ic_close_black_24dp,
                context.getString(R.string.close),
                createAction(2, isPlaying))
        );

        notification.setStyle(
                new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(token)
                        .setShowActionsInCompactView(0, 1)
                        .setShowCancelButton(true)
                        .setCancelButtonIntent(playToggleIntent)
        );

        return notification.build();
    }

    protected abstract PendingIntent createAction(int requestCode, boolean isPlaying);

    protected abstract String getContentType();

    /**
     * Rebuilds the session on every call and releases the previous one first, so the calls from
     * onCreate and from the Glide callback never leave two sessions open.
     */
    private void setupMediaSession() {
        Intent mediaButtonIntent = new Intent(Intent.ACTION_MEDIA_BUTTON);
        mediaButtonIntent.setClass(this, MediaButtonReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, mediaButtonIntent, PendingIntent.FLAG_IMMUTABLE);
        ComponentName componentName = new ComponentName(this, MediaButtonReceiver.class);
        if (mediaSession != null) {
            mediaSession.release();
        }
        mediaSession = new MediaSessionCompat(this, "Trace", componentName, pendingIntent);
        if (artwork != null) {
            mediaSession.setMetadata(new MediaMetadataCompat.Builder()
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, artwork)
                    .putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork)
                    .build());
        }
        // The callback only forwards to the superclass.
        mediaSession.getController().registerCallback(new MediaControllerCompat.Callback() {
            @Override
            public void onPlaybackStateChanged(PlaybackStateCompat state) {
                super.onPlaybackStateChanged(state);
            }
        });
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_MEDIA_BUTTONS | MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);
        mediaSession.setActive(true);
    }

    /**
     * Tracking starts only with a non-empty account code. The content is always marked live, and
     * its type comes from the subclass.
     */
    private void startYouboraPlugin(ExoPlayer player, PlaybackItem playbackItem) {
        if (!clientBuildDataSource.getYouboraAccountCode().isEmpty()) {
            youboraAdapter = new Exoplayer2Adapter(player);
            youboraAdapter.setBandwidthMeter(new DefaultBandwidthMeter.Builder(this).build());
            Plugin plugin = youboraRepository.getPlugin();
            youboraOptions = plugin.getOptions();
            youboraOptions.setContentTitle(playbackItem.getTitle());
            youboraOptions.setContentType(getContentType());
            youboraOptions.setContentIsLive(true);
            plugin.setAdapter(youboraAdapter);
            plugin.fireInit();
        }
    }

    /**
     * CASTING is never set in this class.
     */
    public enum PlayingStatus {
        BUFFERING, PLAYING, PAUSED, STOPPED, ERROR, CASTING
    }

    /**
     * Returns whatever the subclass's getServiceInstance gives, so a client must ask for the
     * matching type T.
     */
    public class RadioBinder<T extends RadioServiceBase> extends Binder {
        public T getService() {
            return getServiceInstance();
        }
    }

    /**
     * The instance that RadioBinder hands to bound clients.
     */
    protected abstract <T extends RadioServiceBase> T getServiceInstance();

}
