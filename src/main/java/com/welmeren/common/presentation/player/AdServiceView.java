/*
 * Drives ads from the tv.freewheel library inside this FrameLayout and reports progress to an
 * AdListener. requestAds copies the config, computes the screen size in dp, builds the request and
 * registers one listener. Its success branch calls registerEventListeners and its failure branch
 * calls onAdsCompleted. Slot-ended events then form a chain: the splash slot, then the display
 * slot and video renderer, then prerolls one at a time until the list empties and onAdsCompleted
 * fires. Postrolls chain the same way, and playMidroll starts a midroll by content position.
 */
package com.welmeren.common.presentation.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

import tv.freewheel.ad.AdContext;
import tv.freewheel.ad.AdManager;
import tv.freewheel.ad.AdRenderer;
import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IAdManager;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEvent;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;
import tv.freewheel.ad.request.config.AdRequestConfiguration;
import tv.freewheel.ad.request.config.SiteSectionConfiguration;
import tv.freewheel.ad.request.config.VideoAssetConfiguration;
import tv.freewheel.ad.request.config.utils.Size;

/**
 * Needs an Activity context: initAdManager and requestAds both cast getContext() to Activity, so
 * any other context throws ClassCastException.
 */
public class AdServiceView extends FrameLayout {

    public static final String TAG = AdServiceView.class.getSimpleName();

    /**
     * onAdsCompleted is called from several paths: a failed request, the end of prerolls and the
     * end of postrolls. Implementations should tolerate more than one
     * call per request.
     */
    public interface AdListener {
        void onAdsCompleted();

        void onMidrollStarted();

        void onMidrollCompleted();
    }

    /**
     * These four are copied from the config by applyConfig at the start of each requestAds call.
     */
    private String profile;
    private int networkId;
    private String serverUrl;
    private String siteSectionId;
    private String videoAssetId;

    private IAdManager adManager;
    private IAdContext adContext;
    private IConstants constants;

    private FrameLayout adContainer = null;
    private AdListener adListener;

    /**
     * Screen size in dp, filled by loadDisplayMetrics and passed as the Size of the ad request.
     */
    private int widthDp;
    private int heightDp;

    /**
     * Filled only after a successful request. The preroll, postroll and midroll lists are consumed
     * by removal, so these methods start each slot at most once.
     */
    private List<ISlot> prerollSlots;
    private List<ISlot> postrollSlots;
    private List<ISlot> pauseMidrollSlots;
    private List<ISlot> midrollSlots;

    private ISlot displaySlot;
    private ISlot overlaySlot;

    private DisplayMetrics displayMetrics;

    public AdServiceView(Context context) {
        super(context);
    }

    public AdServiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void applyConfig(FreewheelVodConfig config) {
        serverUrl = config.getFwServerUrl();
        networkId = config.getNetworkId();
        profile = config.getProfile();
        siteSectionId = config.getSiteSectionId();
    }

    private void loadDisplayMetrics() {
        this.displayMetrics = new DisplayMetrics();

        // Uses the whole default display, not the size of this view.
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(this.displayMetrics);
        int height = this.displayMetrics.heightPixels;

        // dp is pixels divided by density, cast to int, so a 1080 px wide screen at density 2.625
        // gives 411.43 and then 411.
        this.widthDp = (int) (this.displayMetrics.widthPixels / this.displayMetrics.density);
        this.heightDp = (int) (height / this.displayMetrics.density);
    }

    private void initAdManager() {
        // Runs first because the request's Size is built from the widthDp and heightDp it sets.
        loadDisplayMetrics();

        this.adManager = AdManager.a(getContext().getApplicationContext());
        this.adManager.a(networkId);

        this.adContext = this.adManager.a();
        this.adContext.a((Activity) this.getContext());
        this.adContext.a(this);

        this.constants = adContext.a();
    }

    public void requestAds(String videoAssetId, int videoDuration, FreewheelVodConfig freewheelVodConfig) {

        // Must come before initAdManager, which reads the networkId set here.
        this.applyConfig(freewheelVodConfig);

        initAdManager();

        this.videoAssetId = videoAssetId;

        adContext = adManager.a();

        // override network Id
        networkId = freewheelVodConfig.getNetworkId();

        adContext.a((Activity) getContext());
        adContext.a(this); // set the surface for displaying ads
        adContext.c("tv.freewheel.extension.openmeasurement.OpenMeasurementExtension");

        this.constants = adContext.a();

        // Ad Request Configuration is needed to make an ad request.
        AdRequestConfiguration requestConfiguration = new AdRequestConfiguration(this.serverUrl,
                this.profile,
                new Size(widthDp, heightDp));
        requestConfiguration.a(new SiteSectionConfiguration(this.siteSectionId, IConstants.IdType.CUSTOM));
        // The asset id and duration come from the caller, and the duration is marked EXACT.
        VideoAssetConfiguration assetConfig = new VideoAssetConfiguration(this.videoAssetId, IConstants.IdType.CUSTOM,
                videoDuration,
                IConstants.VideoAssetDurationType.EXACT,
                IConstants.VideoAssetAutoPlayType.ATTENDED);

        requestConfiguration.a(assetConfig);

        // Success needs both an event type equal to constants.a() and a flag that Boolean.valueOf
        // reads as true. Only "true" in any letter case counts, so "1" or "yes" takes the failure
        // branch.
        adContext.a(constants.a(), new IEventListener() {
            @Override
            public void a(IEvent e) {
                String type = e.a();
                String success = e.b().
                        get(constants.af()).toString();

                if (constants != null) {
                    if (constants.a().equals(type) && Boolean.valueOf(success)) {
                        Log.d(TAG, "Request completed successfully");
                        Log.d(TAG, "Ads booked in placement 307877 are expected to return.");
                        registerEventListeners();
                    } else {
                        Log.d(TAG, "Request failed. Playing main content.");
                        adListener.onAdsCompleted();
                    }
                }
            }
        });

        // Request ads!
        adContext.a(requestConfiguration, 5.0);
    }


    // ========================================
    // Methods- Event listeners
    // ========================================

    private void registerEventListeners() {

        Log.d(TAG, "Playing preroll slots");
        // Retrieve pre/mid/post roll slots
        prerollSlots = adContext.a(IConstants.TimePositionClass.PREROLL);
        postrollSlots = adContext.a(IConstants.TimePositionClass.POSTROLL);
        pauseMidrollSlots = adContext.a(IConstants.TimePositionClass.PAUSE_MIDROLL);
        midrollSlots = adContext.a(IConstants.TimePositionClass.MIDROLL);

        // Slot started
        adContext.a(constants.d(), new IEventListener() {
            @Override
            public void a(IEvent e) {
                String customId = (String) e.b().get(constants.K());
                ISlot slt = adContext.b(customId);
                Log.d(TAG, "Started playing slot: " + customId);
                // Each non-DISPLAY slot is held in overlaySlot while it plays, and the ended
                // listener clears it.
                if (slt.S_() != IConstants.TimePositionClass.DISPLAY) {
                    overlaySlot = slt;
                    if (slt.S_() != IConstants.TimePositionClass.OVERLAY) {
                        new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 30, Gravity.TOP);
                    }
                }
            }
        });

        // Slot ended
        adContext.a(constants.e(), new IEventListener() {
            @Override
            public void a(IEvent e) {
                String customId = (String) e.b().get(constants.K());
                ISlot slt = adContext.b(customId);
                Log.d(TAG, "Completed playing slot: " + customId);
                // A custom id with no matching slot stops here, before any chaining.
                if (slt == null) return;

                if (slt.S_() != IConstants.TimePositionClass.DISPLAY) {
                    overlaySlot = null;
                    if (slt.S_() == IConstants.TimePositionClass.OVERLAY) {
                    }
                }
                // A preroll or postroll starts the next one in its list, and a pause midroll does
                // nothing. The splash slot moves on to showDisplaySlot, and a midroll reports
                // onMidrollCompleted. The id check comes after the class checks, so a slot in one
                // of those classes is never routed by its id.
                if (slt.S_() == IConstants.TimePositionClass.PREROLL) {
                    playNextPreroll();
                } else if (slt.S_() == IConstants.TimePositionClass.POSTROLL) {
                    playNextPostroll();
                } else if (slt.S_() == IConstants.TimePositionClass.PAUSE_MIDROLL) {
                } else if (slt.a().equals("splash_slot")) {
                    showDisplaySlot();
                } else if (slt.S_() == IConstants.TimePositionClass.MIDROLL) {
                    adListener.onMidrollCompleted();
                }
            }
        });

        adContext.a(constants.g(), new IEventListener() {
            @Override
            public void a(IEvent e) {
                String customId = (String) e.b().get(constants.K());
                ISlot slt = adContext.b(customId);
                int adId = (int) e.b().get(constants.N());
                Log.d(TAG, "Ad event: " + e.a() + ", slot customId: " + customId + ", adId: " + adId);

                // The splash slot gets a one-shot five second timer. run() cancels its own Timer
                // so the timer thread ends after this single task, then calls i() on the slot from
                // that thread, not the main thread.
                if (customId.equals("splash_slot")) {
                    final Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            timer.cancel();
                            ISlot alertSlot = adContext.b("splash_slot");
                            alertSlot.i();
                        }
                    }, 5000L); // 5 seconds (in milliseconds)

                } else if (slt.S_() != IConstants.TimePositionClass.PAUSE_MIDROLL) {
                    if (slt.S_() == IConstants.TimePositionClass.MIDROLL) {
                    }
                }
            }
        });

        adContext.a(constants.b(), new IEventListener() {
            @Override
            public void a(IEvent e) {
            }
        });

        adContext.a(constants.P(), new IEventListener() {
            @Override
            public void a(IEvent e) {
            }
        });

        adContext.a(constants.c(), new IEventListener() {
            @Override
            public void a(IEvent e) {
            }
        });

        // With a splash slot whose l() list has entries, h() is called on it and the rest waits
        // for its slot-ended event; otherwise showDisplaySlot runs at once.
        ISlot splashSlt = adContext.b("splash_slot");

        if (splashSlt != null && splashSlt.l().size() > 0) {
            splashSlt.h();
        } else {
            showDisplaySlot();
        }
    }

    private void addVideoRenderer() {
        // Every showDisplaySlot call builds one more renderer and adds it to the o list. The cast
        // needs adContext to be an AdContext.
        AdRenderer videoRender = new AdRenderer((AdContext) adContext,
                "class://tv.freewheel.renderers.temporal.VideoRenderer",
                "slate,video",
                "",
                "video/mp4-mpeg4_simple,video/mp4,video/mp4-mpeg4-640-480-less_eq_2500_kbps-aaclc,video/m4v,video/m4v-h264_less_eq_level_3_baseline-640-480-less_eq_1500_kbps-aaclc,video/mov-h264_less_eq_level_3_baseline-640-480-less_eq_1500_kbps-aaclc,video/mp4-mpeg4,video/m4v-h264_less_level_1.3_baseline-320-240-less_eq_768_kbps-aaclc,video/m4v-mpeg4-640-480-less_eq_2500_kbps-aaclc,video/3gpp,application/x-mpegurl,video/mov-h264_less_level_1.3_baseline-320-240-less_eq_768_kbps-aaclc,video/mp4-h264_less_level_1.3_baseline-320-240-less_eq_768_kbps-aaclc,video/mp4-h264-baseline,video/mov-mpeg4-640-480-less_eq_2500_kbps-aaclc,video/mp4-h264",
                "postroll,midroll,preroll",
                "none",
                "g_android_video_w_m3u8_since_5.5",
                new HashMap<>());

        ((AdContext) adContext).o.add(videoRender);

        playNextPreroll();
    }

    private void playNextPreroll() {
        // Each call starts at most one preroll. For two prerolls: the first call removes and
        // starts the first, its end removes and starts the second, and its end finds the list
        // empty and calls onAdsCompleted.
        if (prerollSlots != null) {
            if (prerollSlots.size() > 0) {
                ISlot slot = prerollSlots.remove(0);
                Timber.d("Playing preroll slot: %s", slot.a());
                slot.h();
            } else {
                Timber.d("Finished all prerolls. Starting main content.");
                adContext.a(IConstants.VideoState.PLAYING);
                adListener.onAdsCompleted();
            }
        } else {
            // A null list, as before any successful request, is handled like an empty one.
            adContext.a(IConstants.VideoState.PLAYING);
            adListener.onAdsCompleted();
        }
    }

    private void playNextPostroll() {
        // Unlike prerolls, a null postroll list sends no onAdsCompleted.
        if (postrollSlots != null) {
            if (postrollSlots.size() > 0) {
                ISlot slot = postrollSlots.remove(0);
                Timber.d("Playing postroll slot: %s", slot.a());
                slot.h();
            } else {
                Timber.d("Finished all postrolls.");
                adListener.onAdsCompleted();
            }
        }
    }

    private void showDisplaySlot() {

        displaySlot = adContext.b("display_slot");

        if (displaySlot != null) {

            // Created on the first call that finds a display slot, then reused.
            if (adContainer == null) {
                adContainer = new FrameLayout(getContext());
                addView(adContainer);
            }

            adContainer.addView(displaySlot.g(), ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);

            // An empty l() list leaves the slot's view added but with no h() call.
            if (displaySlot.l().size() > 0) {
                displaySlot.h();
            }

            // Shown only in portrait. In landscape it is INVISIBLE rather than GONE, so the
            // container keeps its layout space. Orientation is read only here, so a later rotation
            // does not update it.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                adContainer.setVisibility(View.VISIBLE);
            } else {
                adContainer.setVisibility(View.INVISIBLE);
            }
        }

        // Runs whether or not a display slot exists, so the preroll chain always continues from
        // here.
        addVideoRenderer();
    }

    /**
     * resumeAds and pauseAds do nothing until a request has set adContext, so calling them earlier
     * is harmless.
     */
    public void resumeAds() {
        if (adContext != null) {
            adContext.a(IConstants.VideoState.PLAYING);
            adContext.a(IConstants.ActivityState.RESUMED);
        }
    }

    public void pauseAds() {
        if (adContext != null) {
            adContext.a(IConstants.VideoState.PAUSED);
            adContext.a(IConstants.ActivityState.PAUSED);
        }
    }

    /**
     * Set this before requestAds: the failure and completion paths call adListener without a null
     * check.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // play mid roll

    public void playMidroll(long contentPosition) {
        // Takes the first slot whose R_() is within one of contentPosition, inclusive, so at 30 it
        // accepts 29 to 31. Breaking right after the remove keeps the for-each loop from throwing
        // ConcurrentModificationException. The removal also stops the same slot starting again on
        // a nearby call.
        if (midrollSlots != null) {
            for (ISlot slot : midrollSlots) {
                if (slot.R_() >= (contentPosition - 1) && slot.R_() <= (1 + contentPosition)) {
                    Timber.d("playing midroll ad");
                    adListener.onMidrollStarted();
                    slot.h();
                    midrollSlots.remove(slot);
                    break;
                }
            }
        }
    }
}
