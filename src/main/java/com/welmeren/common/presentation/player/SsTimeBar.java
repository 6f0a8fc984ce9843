/*
 * Wraps an ExoPlayer time bar in a constraint layout and adds a scrub preview, a floating
 * thumbnail and time label that follow the finger. On scrub start it opens a region decoder over a
 * cached sprite image and parses a cached cue file on an IO thread, and scrub moves push
 * positions. The three values meet in a combineLatest pipeline, which finds the cue whose time
 * range holds the position, decodes that region and shows it on the main thread. onFinishInflate
 * must run first to bind the child views and build that pipeline, and releaseResources disposes
 * it.
 */
package com.welmeren.common.presentation.player;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.TimeBar;

import resources.ViewIds;

import io.reactivex.BackpressureStrategy;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import java.io.FileReader;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import androidx.core.util.Pair;

import timber.log.Timber;

/**
 * Wraps DefaultTimeBar and forwards TimeBar calls to it. Adds a scrub label and a thumbnail
 * preview cut from a sprite image cached as thumbnail_previews, located by cues cached as
 * vtt_cues.
 */
public class SsTimeBar extends ConstraintLayout implements TimeBar {

    private DefaultTimeBar timeBar;
    private ImageView thumbView;
    private TextView scrubLabel;
    private TextView elapsedLabel;
    private TextView totalLabel;
    private TextView extraLabel;

    /**
     * When true the label shows time left to the end; otherwise it shows the signed offset from
     * playerPositionMs.
     */
    private boolean showRemaining;
    private boolean showScrubLabel;
    private long durationMs;
    private long playerPositionMs;
    private long keyTimeIncrement;

    /**
     * Publish subjects keep no history, so combineLatest emits nothing until a decoder, a cue map
     * and a position have each arrived at least once.
     */
    private PublishSubject<BitmapRegionDecoder> decoderSubject = PublishSubject.create();
    private PublishSubject<Map<Pair<Long, Long>, Rect>> cuesSubject = PublishSubject.create();
    private PublishSubject<Long> positionSubject = PublishSubject.create();
    private CompositeDisposable disposables = new CompositeDisposable();

    public SsTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean handleSeekKey(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // Only fast-forward and rewind are handled here; other keys and key-up events return false
        // and go on to super.dispatchKeyEvent.
        if (!isSeekKey(keyCode)) {
            return false;
        }

        int action = event.getAction();

        if (action == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) { // fast forward seeks like D-pad right
                timeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) { // rewind seeks like D-pad left
                timeBar.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
                return true;
            }
        }

        return false;
    }

    private void setupScrubListener() {
        timeBar.addListener(new OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                // Example: position 30000 of 120000 ms gives 0.25, so on an 800-wide bar the thumb
                // is centred at x 200 before clamping.
                float percentage = (float) position / durationMs;
                thumbView.setX(clampThumbX((percentage * getWidth())));
                updateScrubLabel(position, percentage);

                // The preview fades in and rises 50 px over 100 ms, and onScrubStop plays the
                // reverse.
                PropertyValuesHolder fadeInHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f);
                PropertyValuesHolder slideUpHolder = PropertyValuesHolder.ofFloat("translationY", 0f, -50f);

                ObjectAnimator fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(thumbView, fadeInHolder, slideUpHolder)
                        .setDuration(100);

                fadeInAnimator.setInterpolator(new AccelerateInterpolator());
                fadeInAnimator.start();

                try {
                    // A new decoder is opened on each scrub start and becomes the latest value in
                    // the pipeline. If the file cannot be opened, only a warning is logged and any
                    // earlier decoder stays in use.
                    BitmapRegionDecoder decoder =
                            BitmapRegionDecoder.newInstance(
                                    getContext().getCacheDir() + File.separator + "thumbnail_previews", true);

                    decoderSubject.onNext(decoder);
                } catch (IOException e) {
                    Timber.w("failed to load thumbnail sprite sheet");
                }

                disposables.add(Single.fromCallable(() -> {
                    // LinkedHashMap keeps cues in file order, and decodeThumbnail binary-searches
                    // that order, so the file must list cues by ascending start.
                    Map<Pair<Long, Long>, Rect> cues = new LinkedHashMap<>();
                    File file = new File(getContext().getCacheDir() + File.separator + "vtt_cues");
                    try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
                        String line;

                        while ((line = reader.readLine()) != null) {
                            if (line.contains("-->")) {
                                // UTC keeps parsed values as plain offsets from zero, e.g.
                                // 00:01:05.500 becomes 65500 ms.
                                DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss.SSS").withZoneUTC();
                                String[] bounds = line.split("-->");

                                Long start = formatter.parseMillis(bounds[0].trim());
                                Long end = formatter.parseMillis(bounds[1].trim());
                                Pair<Long, Long> cuePair = new Pair<>(start, end);
                                // The line after each timing line must carry x, y, width and
                                // height after xywh=; e.g. 160,90,160,90 becomes Rect(160, 90,
                                // 320, 180).
                                String[] coords = reader.readLine().split("xywh=")[1].split(",");

                                int left = Integer.parseInt(coords[0]);
                                int top = Integer.parseInt(coords[1]);
                                int right = left + Integer.parseInt(coords[2]);
                                int bottom = top + Integer.parseInt(coords[3]);

                                cues.put(cuePair, new Rect(left, top, right, bottom));
                            }
                        }
                    } catch (IOException e) {
                        Timber.w("failed to load thumbnail or sprite sheet is missing");
                    }

                    // Emitted even after a read error, so the pipeline may get a partial or empty
                    // map, and an empty one yields no thumbnail.
                    cuesSubject.onNext(cues);

                    // Single cannot emit null, so a placeholder is returned and ignored by the
                    // subscriber.
                    return new Object();
                }).subscribeOn(Schedulers.io())
                        .subscribe(ignored -> { }, Throwable::printStackTrace));
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {
                float percentage = (float) position / durationMs;
                thumbView.setX(clampThumbX(percentage * getWidth()));
                // Each new position re-runs the pipeline with the latest decoder and cues.
                positionSubject.onNext(position);
                updateScrubLabel(position, percentage);
            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                PropertyValuesHolder fadeOutHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f);
                PropertyValuesHolder slideDownHolder = PropertyValuesHolder.ofFloat("translationY", -50f, 0f);

                ObjectAnimator.ofPropertyValuesHolder(thumbView, fadeOutHolder, slideDownHolder)
                        .setDuration(100)
                        .start();

                scrubLabel.setVisibility(View.GONE);
            }
        });

        // The decode runs on the thread that delivered the newest value, and results then move to
        // the main thread. Maybe.fromCallable turns a null bitmap into an empty result, so
        // positions outside every cue leave the previous thumbnail in place.
        disposables.add(
                Flowable.combineLatest(decoderSubject.toFlowable(BackpressureStrategy.DROP), cuesSubject.toFlowable(BackpressureStrategy.DROP), positionSubject.toFlowable(BackpressureStrategy.DROP),
                                (decoder, cues, position) -> Maybe.fromCallable(() -> decodeThumbnail(decoder, cues, position)))
                        .flatMapMaybe(thumbnail -> thumbnail)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> setThumbBitmap(result),
                                throwable -> throwable.printStackTrace()));
    }

    /**
     * Comparator for Arrays.binarySearch, which passes the array cue first and the probe
     * (position, position) second. It returns 0 when the cue contains the position, -1 when the
     * cue starts before it, and 1 otherwise. Example: with cues 0-5000 and 5000-10000, position
     * 7000 gets -1 at index 0 and then matches index 1, while 5000 matches index 0 because index 0
     * is probed first.
     */
    public static int compareRange(Pair<Long, Long> target, Pair<Long, Long> range) {
        if (target.first <= range.first && target.second >= range.second) {
            return 0;
        }

        return target.first < range.first ? -1 : 1;
    }

    public static Bitmap decodeThumbnail(BitmapRegionDecoder decoder, Map<Pair<Long, Long>, Rect> cues, Long position) {
        @SuppressWarnings("unchecked")
        Pair<Long, Long>[] keys = new Pair[cues.size()];
        cues.keySet().toArray(keys);

        // A negative index means no cue holds the position; the null returned becomes an empty
        // Maybe upstream.
        int index = Arrays.binarySearch(keys, new Pair<>(position, position), SsTimeBar::compareRange);
        if (index < 0) {
            return null;
        }
        Rect rect = cues.get(keys[index]);
        BitmapFactory.Options options = new BitmapFactory.Options();

        return decoder.decodeRegion(rect, options);
    }

    private long[] splitTime(long durationMs) {
        // Hours are not wrapped, e.g. 3725000 ms splits into 1, 2 and 5.
        long hours = durationMs / (60 * 60 * 1000);
        long minutes = (durationMs / (60 * 1000)) % 60;
        long seconds = (durationMs / 1000) % 60;

        return new long[]{hours, minutes, seconds};
    }

    private float clampThumbX(float x) {
        // Centres the thumb on x and keeps it inside the bar: with width 800 and thumb 160, x 40
        // gives 0 and x 780 gives 640.
        float halfThumbWidth = thumbView.getWidth() / 2f;
        float adjustedX = x - halfThumbWidth;

        float minX = 0f;
        float maxX = getWidth() - thumbView.getWidth();

        return Math.max(minX, Math.min(maxX, adjustedX));
    }

    private float clampLabelX(float tapX) {
        float halfLabelWidth = scrubLabel.getWidth() / 2f;
        float adjustedX = tapX - halfLabelWidth;

        // Unlike the thumb, the label may extend half its width past either edge, so its centre
        // can reach both ends of the bar.
        float minX = -halfLabelWidth;
        float maxX = getWidth() - halfLabelWidth;

        if (adjustedX > minX && adjustedX < maxX) {
            return adjustedX;
        }

        return Math.max(minX, Math.min(maxX, adjustedX));
    }

    private String formatTime(long position) {
        // Example: a 600000 ms duration at position 450000 shows -02:30; hours appear only when at
        // least one hour is left.
        if (showRemaining) {
            long[] time = splitTime(durationMs - position);
            return time[0] > 0 ? String.format("-%02d:%02d:%02d", time[0], time[1], time[2]) : String.format("-%02d:%02d", time[1], time[2]);
        }

        // With the player at 60000 and the finger at 45000 the label reads -00:15, and a position
        // at or after the player gets a plus sign.
        long[] time = splitTime(Math.abs(position - playerPositionMs));
        String sign = (position - playerPositionMs >= 0) ? "+" : "-";

        return (time[0] > 0) ? String.format("%s%02d:%02d:%02d", sign, time[0], time[1], time[2]) : String.format("%s%02d:%02d", sign, time[1], time[2]);
    }

    private void updateScrubLabel(long position, float percentage) {
        if (showScrubLabel) {
            scrubLabel.setVisibility(View.VISIBLE);
            scrubLabel.setText(formatTime(position));
            scrubLabel.setX(clampLabelX((percentage * getWidth())));
        }
    }

    public static boolean isSeekKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        timeBar = findViewById(ViewIds.time_bar);
        thumbView = findViewById(ViewIds.thumb_view);
        scrubLabel = findViewById(ViewIds.scrub_label);
        elapsedLabel = findViewById(ViewIds.elapsed_label);
        extraLabel = findViewById(ViewIds.extra_label);
        totalLabel = findViewById(ViewIds.total_label);

        // Must follow the lookups, because the listener and pipeline use the fields just bound.
        setupScrubListener();
    }

    public void releaseResources() {
        // Disposes pending cue parses and the thumbnail pipeline together; nothing in this class
        // rebuilds the pipeline afterwards.
        disposables.clear();
    }

    public boolean dispatchKeyEvent(KeyEvent event) {
        // Seek keys handled above are consumed before the base layout or its children see them.
        return handleSeekKey(event) || super.dispatchKeyEvent(event);
    }

    public void setTimeDisplay(boolean remaining, boolean showScrubLabel) {
        this.showRemaining = remaining;
        this.showScrubLabel = showScrubLabel;
    }

    public void setCurrentPlayerPosition(long currentPosition) {
        // Baseline for the signed offsets in the scrub label.
        this.playerPositionMs = currentPosition;
    }

    public void setControlsVisibility(boolean visible) {
        // The labels are hidden whatever the argument; the bar itself goes only when visible is
        // false, and the argument is passed on to hideScrubber.
        if (!visible) {
            timeBar.setVisibility(View.GONE);
        }

        timeBar.hideScrubber(visible);
        elapsedLabel.setVisibility(View.GONE);
        totalLabel.setVisibility(View.GONE);

        // The extra label may be absent from the layout, leaving findViewById's result null.
        if (extraLabel != null) {
            extraLabel.setVisibility(View.GONE);
        }
    }

    public void showControls(boolean visible) {
        elapsedLabel.setVisibility(View.VISIBLE);
        totalLabel.setVisibility(View.VISIBLE);
        timeBar.setVisibility(View.VISIBLE);
        timeBar.showScrubber();

        if (extraLabel != null) {
            extraLabel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void addListener(OnScrubListener listener) {
        timeBar.addListener(listener);
    }

    @Override
    public void removeListener(OnScrubListener listener) {
        timeBar.removeListener(listener);
    }

    @Override
    public void setAdGroupTimesMs(long[] adGroupTimesMs, boolean[] playedAdGroups, int adGroupCount) {
        timeBar.setAdGroupTimesMs(adGroupTimesMs, playedAdGroups, adGroupCount);
    }

    public void setAdMarkerColor(@ColorInt int adMarkerColor) {
        timeBar.setAdMarkerColor(adMarkerColor);
    }

    @Override
    public void setKeyCountIncrement(int count) {
        timeBar.setKeyCountIncrement(count);
    }

    @Override
    public void setDuration(long durationMs) {
        // Kept here because the scrub handlers need it for percentages and remaining time.
        this.durationMs = durationMs;
        timeBar.setDuration(durationMs);
    }

    @Override
    public void setKeyTimeIncrement(long time) {
        // Stored so getKeyTimeIncrement can return it.
        this.keyTimeIncrement = time;
        timeBar.setKeyTimeIncrement(time);
    }

    public long getKeyTimeIncrement() {
        return keyTimeIncrement;
    }

    @Override
    public void setPosition(long position) {
        timeBar.setPosition(position);
    }

    private void setThumbBitmap(Bitmap bitmap) {
        thumbView.setImageBitmap(bitmap);
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        timeBar.setBufferedPosition(bufferedPosition);
    }

    @Override
    public long getPreferredUpdateDelay() {
        // Returns zero itself rather than asking the wrapped bar.
        return 0;
    }

    public void setPlayedAdMarkerColor(int adMarkerColor) {
        timeBar.setPlayedAdMarkerColor(adMarkerColor);
    }
}
