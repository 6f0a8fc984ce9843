/*
 * Defers building the real media source until ExoPlayer prepares it, so the item can be queued
 * before its stream is resolved. Before preparation, and again after release, the delegate is null
 * and each method returns a placeholder or does nothing. prepareSource asks the factory for a new
 * delegate and attaches every listener recorded so far, then hands preparation on to it. While a
 * delegate exists, calls pass straight through to it. The listener lists persist across release,
 * so a later prepare gets the same listeners again.
 */
package com.welmeren.common.presentation.newexoplayer;

import android.os.Handler;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.PlayerId;
import com.google.android.exoplayer2.drm.DrmSessionEventListener;
import com.google.android.exoplayer2.source.MediaPeriod;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.SilenceMediaSource;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SimpleMediaSource implements MediaSource {

    /**
     * Null until prepareSource and set back to null by releaseSource; every forwarding method
     * checks it first.
     */
    public MediaSource delegate;

    public final SsMediaSourceFactory sourceFactory;
    public final MediaItem mediaItem;

    /**
     * Kept so listeners added before preparation, or after a release, can be attached to each new
     * delegate.
     */
    public final List<MediaSourceEventListener> eventListeners = new ArrayList<>();
    public final List<DrmSessionEventListener> drmEventListeners = new ArrayList<>();
    /**
     * Holds the handler from the latest addEventListener call and is used for both event and DRM
     * listeners in prepareSource; addDrmEventListener does not record its handler.
     */
    public Handler eventHandler;

    public SimpleMediaSource(
            SsMediaSourceFactory sourceFactory,
            MediaItem mediaItem) {
        this.sourceFactory = sourceFactory;
        this.mediaItem = mediaItem;
    }

    @Override
    public void addDrmEventListener(Handler handler, DrmSessionEventListener eventListener) {
        drmEventListeners.add(eventListener);
        if (delegate != null) {
            delegate.addDrmEventListener(handler, eventListener);
        }
    }

    @Override
    public void addEventListener(Handler handler, MediaSourceEventListener eventListener) {
        if (delegate != null) {
            delegate.addEventListener(handler, eventListener);
        }
        eventListeners.add(eventListener);
        this.eventHandler = handler;
    }

    @Override
    public MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator, long startPositionUs) {
        if (delegate != null) {
            return delegate.createPeriod(id, allocator, startPositionUs);
        }
        // Not prepared yet: hand out a one-second silent period instead
        return new SilenceMediaSource(1000 * 1000)
                .createPeriod(new MediaPeriodId(0), null, 0);
    }

    @Override
    public void disable(MediaSourceCaller caller) {
        if (delegate != null) {
            delegate.disable(caller);
        }
    }

    @Override
    public void enable(MediaSourceCaller caller) {
        if (delegate != null) {
            delegate.enable(caller);
        }
    }

    @Override
    public Timeline getInitialTimeline() {
        // Returns null until prepared.
        return delegate != null ? delegate.getInitialTimeline() : null;
    }

    @Override
    public MediaItem getMediaItem() {
        // Before preparation this is the item given to the constructor; afterwards the delegate's,
        // which the factory builds with a resolved URI.
        return delegate != null ? delegate.getMediaItem() : mediaItem;
    }

    @Override
    public boolean isSingleWindow() {
        // Before preparation this reports a single window.
        return delegate != null ? delegate.isSingleWindow() : true;
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() throws IOException {
        if (delegate != null) {
            delegate.maybeThrowSourceInfoRefreshError();
        }
    }

    @Override
    public void prepareSource(MediaSourceCaller caller, TransferListener mediaTransferListener) {
        // Uses the interface's default implementation, which in ExoPlayer forwards to the
        // three-argument overload below.
        MediaSource.super.prepareSource(caller, mediaTransferListener);
    }

    @Override
    public void prepareSource(MediaSourceCaller caller, TransferListener mediaTransferListener,
                              PlayerId playerId) {
        // The factory's createMediaSource blocks until the stream has loaded and a player has been
        // emitted, so this call does not return before then and throws if resolution failed.
        this.delegate = sourceFactory.createMediaSource(mediaItem);
        for (MediaSourceEventListener listener : eventListeners) {
            delegate.addEventListener(eventHandler, listener);
        }
        for (DrmSessionEventListener listener : drmEventListeners) {
            delegate.addDrmEventListener(eventHandler, listener);
        }
        // Listeners are attached before preparing so that events raised during preparation reach
        // them.
        delegate.prepareSource(caller, mediaTransferListener, playerId);
    }

    @Override
    public void releasePeriod(MediaPeriod mediaPeriod) {
        if (delegate != null) {
            delegate.releasePeriod(mediaPeriod);
        }
    }

    @Override
    public void releaseSource(MediaSourceCaller caller) {
        if (delegate != null) {
            delegate.releaseSource(caller);
            // Clearing the delegate makes the next prepareSource build a fresh one and returns
            // other methods to their unprepared behaviour.
            delegate = null;
        }
    }

    @Override
    public void removeDrmEventListener(DrmSessionEventListener eventListener) {
        if (delegate != null) {
            delegate.removeDrmEventListener(eventListener);
        }
        drmEventListeners.remove(eventListener);
    }

    @Override
    public void removeEventListener(MediaSourceEventListener eventListener) {
        if (delegate != null) {
            delegate.removeEventListener(eventListener);
        }
        eventListeners.remove(eventListener);
    }
}
