/*
 * Plays decoded PCM through an AudioTrackRenderer that lives on its own urgent-audio handler
 * thread, and reports playback time to a SyncSource and FrameInfo updates to an output filter.
 * Control calls are posted to that thread and gated by the Fsm, while receive writes to the
 * renderer on the caller's thread. End of stream is tracked by a renderer marker at the end of the
 * last buffer; onMarkerReached then forwards the EOS FrameInfo and pushes the sync time to
 * Long.MAX_VALUE. onPeriodicNotification reports the rendered position every 960 frames.
 */
package com.amazonaws.ivs.player;

import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

class AudioRendererFilter extends SyncSource implements AudioFilter<DecodedAudioBuffer, FrameInfo>, AudioTrack.OnPlaybackPositionUpdateListener {

    AudioTrackRenderer renderer;
    final String TAG = "AudioRenderFilter";
    /**
     * Frame interval for the periodic position callbacks registered in play.
     */
    final int MIN_AUDIO_FRAMES_UPDATE_DURATION = 960;
    SyncSource syncSource = null;
    Handler handler;
    /**
     * Set once the EOS marker fires; while set, receive and periodic callbacks stop updating the
     * sync source.
     */
    boolean ended = false;
    private Filter<FrameInfo, ?> output = null;

    private FrameInfo eosInfo = null;
    private MediaFormat format = null;

    protected enum InternalState {
        STOPPED,
        RUNNING,
        PAUSED,
        RELEASED;

        /**
         * STOPPED can only go to RUNNING, so pause or stop before the first play is refused;
         * RELEASED has no exits. No state lists itself, so pausing while PAUSED is refused and
         * logged.
         */
        static Map<InternalState, List<InternalState>> transitions() {
            Map<InternalState, List<InternalState>> map = new HashMap<>();
            map.put(STOPPED, List.of(RUNNING));
            map.put(RUNNING, List.of(PAUSED, STOPPED, RELEASED));
            map.put(PAUSED, List.of(RUNNING, STOPPED, RELEASED));
            map.put(RELEASED, Collections.emptyList());
            return map;
        }
    }

    private final Fsm<InternalState> state = new Fsm<>(InternalState.transitions(), InternalState.STOPPED);

    AudioRendererFilter() {
        HandlerThread decoderThread = new HandlerThread("MediaSink.audio", Process.THREAD_PRIORITY_URGENT_AUDIO);
        decoderThread.start();
        handler = new Handler(decoderThread.getLooper());
        // The renderer is created on the audio thread, so it stays null until this task runs.
        handler.post(() -> renderer = new AudioTrackRenderer());
    }

    public void configure(MediaFormat format) {
        // The format is also kept so every play can reconfigure the renderer with it.
        this.format = format;
        handler.post(() -> {
            Log.d(TAG, "configure()");
            renderer.configure(format);
        });
    }

    public void setVolume(float volume) {
        handler.post(() -> renderer.setVolume(volume));
    }

    @Override
    public void setPlaybackRate(float rate) {
        handler.post(() -> renderer.setPlaybackRate(rate));
    }

    public void play() {
        handler.post(() -> {
            if (!state.changeState(InternalState.RUNNING)) {
                Log.w(TAG, "Failed to transition to RUNNING state from " + state.getCurrentState());
                return;
            }
            Log.d(TAG, "play()");
            // Each play clears any pending EOS and reconfigures with the stored format before
            // starting.
            eosInfo = null;
            renderer.configure(format);
            renderer.start();
            renderer.setPlaybackPositionUpdateListener(this, MIN_AUDIO_FRAMES_UPDATE_DURATION);
        });
    }

    public void pause() {
        handler.post(() -> {
            if (!state.changeState(InternalState.PAUSED)) {
                Log.w(TAG, "Failed to transition to PAUSED state from " + state.getCurrentState());
                return;
            }
            Log.d(TAG, "pause()");
            renderer.stop();
        });
    }

    public void stop() {
        handler.post(() -> {
            if (!state.changeState(InternalState.STOPPED)) {
                Log.w(TAG, "Failed to transition to STOPPED state from " + state.getCurrentState());
            } else {
                Log.d(TAG, "stop()");
                renderer.stop();
                renderer.flush();
            }
            // ended is cleared even when the transition is refused.
            ended = false;
        });
    }

    /**
     * Flushing is only a pause; the renderer's own flush runs only in stop.
     */
    public void flush() {
        pause();
    }

    public void seekTo(long position) {
        Log.d(TAG, "seekTo " + position);
        // pause and play are posted and run in order on the audio thread, while the sync time and
        // ended are updated at once on the caller's thread.
        flush();
        syncSource.notifyTargetTimeChanged(position);
        ended = false;
        play();
    }

    public void setOutput(Filter<FrameInfo, ?> output) {
        this.output = output;
    }

    public int getAudioSessionId() {
        // Blocks up to one second for the audio thread; returns -1 if the renderer is not yet
        // created, the wait times out, or it is interrupted.
        CountDownLatch latch = new CountDownLatch(1);
        AtomicInteger sessionId = new AtomicInteger(-1);
        Log.d(TAG, "getAudioSessionId, renderer=" + renderer);
        handler.post(() -> {
            if (renderer != null) {
                sessionId.set(renderer.getAudioSessionId());
                Log.d(TAG, "getAudioSessionId=" + renderer.getAudioSessionId());
            }
            latch.countDown();
        });
        try {
            latch.await(1, TimeUnit.SECONDS);
        } catch (InterruptedException e) {

        }
        return sessionId.get();
    }

    public void setSyncSource(SyncSource syncSource) {
        // Passing the current source does nothing; otherwise the old one is disconnected before
        // the new one is connected.
        if (this.syncSource == syncSource) return;
        if (this.syncSource != null) this.syncSource.setConnected(false);
        if (syncSource != null) syncSource.setConnected(true);
        this.syncSource = syncSource;
    }

    public void receive(DecodedAudioBuffer buffer) {
        // The marker sits at the end of the EOS buffer: pts 10,000,000 µs with duration 21,333 µs
        // gives 10,021,333. It is set only when a sync source exists.
        if (buffer.info.isEndOfStream && syncSource != null) {
            long eosTs = buffer.info.presentationTimeUs + buffer.info.durationUs;
            Log.d(TAG, "EOS. Setting marker for " + eosTs + " pts=" + buffer.info.presentationTimeUs + " dur=" + buffer.info.durationUs);
            renderer.setMarkerPosition(eosTs);
            eosInfo = buffer.info;
        }

        if (state.getCurrentState() == InternalState.RUNNING) {
            if (buffer.bytesSize > 0) {
                renderer.render(buffer.buffer, buffer.bytesSize, buffer.info.presentationTimeUs);
            } else {
                // An empty buffer is replaced with 1024 zero bytes at the same timestamp.
                ByteBuffer buffer2 = ByteBuffer.allocate(1024);
                for(int i = 0; i < 1024; ++i) {
                    buffer2.put((byte)0);
                }
                buffer2.rewind();
                renderer.render(buffer2, 1024, buffer.info.presentationTimeUs);
            }
        }

        if (syncSource != null && !ended)
            syncSource.notifyTargetTimeChanged(buffer.info.presentationTimeUs);

        // The buffer is released in every state, so buffers arriving while paused or stopped are
        // dropped rather than queued.
        buffer.release();
    }

    public void release(Handler renderHandler){
        if (renderHandler != null) {
            renderHandler.post(() -> {
                renderer.release();
                // quitSafely lets messages already due on the audio thread run before the looper
                // stops.
                handler.getLooper().quitSafely();
                Log.d(TAG, "Releasing track");
            });
        } else {
            renderer.release();
            handler.getLooper().quitSafely();
        }
    }

    @Override
    public void onMarkerReached(AudioTrack audioTrack) {
        // Acts only when an EOS is pending; eosInfo is cleared afterwards, so a later marker
        // without a new EOS does nothing.
        if (output != null && eosInfo != null) {
            Log.d(TAG, "Marker reached, setting EOS ts=" + renderer.getRenderedPresentationTime());
            ended = true;
            output.receive(eosInfo);
        }
        if (syncSource != null && eosInfo != null) {
            syncSource.notifyTargetTimeChanged(Long.MAX_VALUE);
        }
        eosInfo = null;
    }

    @Override
    public void onPeriodicNotification(AudioTrack audioTrack) {
        long renderedPts = renderer.getRenderedPresentationTime();
        // While an EOS is pending and the rendered time has not passed that buffer's start, no
        // FrameInfo goes downstream.
        boolean afterEnd = eosInfo != null && eosInfo.presentationTimeUs >= renderedPts;
        if (syncSource != null && !ended) {
            syncSource.notifyTargetTimeChanged(renderedPts);
        }
        if (output != null && !afterEnd) {
            FrameInfo info = new FrameInfo(renderedPts, MIN_AUDIO_FRAMES_UPDATE_DURATION, false);
            output.receive(info);
        }
    }

}
