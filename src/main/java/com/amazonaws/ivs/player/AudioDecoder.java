/*
 * Decodes the audio track with a MediaCodec and passes each decoded PCM buffer on as a
 * DecodedAudioBuffer. onOutputBufferAvailable filters codec output by state, end of stream and
 * playhead, then copies the accepted bytes into a pooled direct ByteBuffer and hands it to the
 * output filter. The codec output index stays held until the DecodedAudioBuffer's releaseCallback
 * runs, and the copy returns to audioBuffers through a task posted to handler. Teardown starts
 * only after release moves the state to RELEASED; it then stops and releases the codec and quits
 * the handler's looper.
 */
package com.amazonaws.ivs.player;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Process;
import android.util.Log;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.CountDownLatch;

class AudioDecoder extends Decoder implements Filter<Pullable<MediaSample>, DecodedAudioBuffer> {
    private final static String TAG = "AudioDecoder";

    private Filter<DecodedAudioBuffer, ?> outputFilter;
    /**
     * Pool of copy buffers; entries are added only by tasks posted to handler and taken in
     * onOutputBufferAvailable.
     */
    private final ArrayDeque<ByteBuffer> audioBuffers = new ArrayDeque<>();

    AudioDecoder(Decoder.Listener listener) {
        super(listener, MediaSample.TrackID.AUDIO, "MediaSink.audio", Process.THREAD_PRIORITY_AUDIO);
    }

    protected String tag() {
        return TAG;
    }

    /**
     * The state passes through CONFIGURED, where the listener sees the new input format, and ends
     * at FLUSHED.
     */
    protected void configure() {
        try {
            decoder.configure(decoderFormat, null, mediaCrypto, 0);
            changeState(Decoder.InternalState.CONFIGURED);
            if (listener != null) {
                listener.onInputFormatChanged(trackId, this, decoderFormat);
            }
            changeState(Decoder.InternalState.FLUSHED);
        } catch (MediaCodec.CodecException e) {
            onError(decoder, e);
        } catch (IllegalStateException e) {
            IllegalStateException t = new IllegalStateException("MediaCodec state out of sync with decoder (configure)", e);
            onError(new DecoderException(t, false, -1));
        }
    }

    public void processException(Exception e) {
        if (outputFilter != null) {
            outputFilter.processException(e);
        }
    }

    public void setOutput(Filter<DecodedAudioBuffer, ?> output) {
        outputFilter = output;
    }

    public void receive(Pullable<MediaSample>  upstream) {
        this.upstream = upstream;
    }

    /**
     * Only the call that wins the change to RELEASED tears down; a later call just logs. With a
     * renderHandler the teardown runs on that thread instead of the caller's.
     */
    public void release(Handler renderHandler){
        if (changeState(InternalState.RELEASED)) {
            if (renderHandler != null)   {
                renderHandler.post(this::releaseInternal );
            } else {
                releaseInternal();
            }
        } else {
            Log.d(TAG, "Release failed - decoder already in RELEASED state");
        }
    }

    private void releaseInternal() {
        // We must be in RELEASED state to come in here
        if (getCurrentState() != InternalState.RELEASED) return;
        Log.i(TAG, "Releasing Audio Codec");
        clearBufferQueue();
        try {
            decoder.stop();
        } catch(Exception e) {
            Log.e(TAG,"Caught error stopping decoder: " + e);
        }
        try {
            decoder.release();
        } catch(Exception e) {
            Log.e(TAG,"Caught error releasing decoder: " + e);
        }
        // The latch task is queued behind every task already posted to handler, so awaiting it
        // lets those tasks, such as pool returns, run before the looper quits.
        CountDownLatch latch = new CountDownLatch(1);
        handler.post(latch::countDown);
        try {
            latch.await();
        } catch (Exception e) {
        }
        handler.getLooper().quit();
        Log.i(TAG, "Done releasing Audio Codec");
    }

    @Override
    public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
        InternalState state = getCurrentState();
        // Outside RUNNING and PAUSED nothing goes downstream, and an index whose timestamp is no
        // longer expected is left alone.
        if (state != InternalState.RUNNING && state != InternalState.PAUSED) {
            Log.e(TAG, "Not running, releasing buffer");
            try {
                if (isExpected(info.presentationTimeUs)) {
                    removeExpected(info.presentationTimeUs);
                    codec.releaseOutputBuffer(index, false);
                }
            } catch (MediaCodec.CodecException e) {
                onError(decoder, e);
            } catch (IllegalStateException e) {
                // This may occur if the buffer index has already been released back to the codec
                // due to it having been flushed itself
            }
            return;
        }

        boolean eos = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0;
        if (eos) {
            Log.d(TAG, "onOutputBufferAvailable EOS");
            // An expected end-of-stream buffer while awaitingReconfigure is consumed here and
            // triggers handleReconfiguration instead of going downstream.
            if (awaitingReconfigure && isExpected(info.presentationTimeUs)) {
                try {
                    removeExpected(info.presentationTimeUs);
                    codec.releaseOutputBuffer(index, false);
                } catch (MediaCodec.CodecException e) {
                    onError(decoder, e);
                    return;
                } catch (IllegalStateException e) {
                    // This may occur if the buffer index has already been released back to the codec
                    // due to it having been flushed itself
                    Log.w(TAG, "Attempted to release a discarded index after flush");
                }
                handleReconfiguration();
                return;
            }
        }

        // A buffer goes on only if it is still expected and not older than the playhead; end of
        // stream always goes on. Example: with currentPlayhead at 1,000,000 µs, a non-EOS buffer
        // at 980,000 µs is handed back to the codec unrendered.
        boolean rendered = ((info.presentationTimeUs >= currentPlayhead) && isExpected(info.presentationTimeUs)) || eos;

        ByteBuffer outputBuffer;
        try {
            outputBuffer = decoder.getOutputBuffer(index);
        } catch (MediaCodec.CodecException e) {
            onError(decoder, e);
            return;
        } catch (IllegalStateException e) {
            // This may occur if the buffer index has already been released back to the codec
            // due to it having been flushed itself
            Log.w(TAG, "Attempted to get a buffer for a stale index");
            return;
        }

        // We got a null buffer?!, for now, do best effort... return the buffer back and carry on
        if (outputBuffer == null || !rendered) {
            try {
                removeExpected(info.presentationTimeUs);
                codec.releaseOutputBuffer(index, false);
            } catch (MediaCodec.CodecException e) {
                onError(decoder, e);
            } catch (IllegalStateException e) {
                // This may occur if the buffer index has already been released back to the codec
                // due to it having been flushed itself
                Log.w(TAG, "Attempted to release a discarded index after flush");
            }
            return;
        }

        ByteBuffer buffer = null;

        // A pooled buffer is reused when big enough; otherwise a direct buffer of exactly
        // info.size is allocated and the too-small pooled one is dropped.
        if (!audioBuffers.isEmpty()) {
            buffer = audioBuffers.remove();
            buffer.rewind();
        }

        if (buffer == null || buffer.capacity() < info.size) {
            buffer = ByteBuffer.allocateDirect(info.size);
        }

        outputBuffer.rewind();
        buffer.put(outputBuffer);
        // Rewinding leaves the copy readable from its start for the consumer.
        buffer.rewind();

        DecodedAudioBuffer decodedBuffer = getDecodedAudioBuffer(index, info, buffer);
        // Separate from the pool-return callback, this hands the codec index back and untracks the
        // timestamp; the isExpected check makes a second run do nothing.
        decodedBuffer.releaseCallback = () -> {
            if (!isExpected(info.presentationTimeUs))
                return;
            try {
                codec.releaseOutputBuffer(index, false);
            } catch (MediaCodec.CodecException e) {
                onError(decoder, e);
            } catch (IllegalStateException e) {
                Log.w(TAG, "Attempted to release a discarded index after flush");
            }
            removeExpected(info.presentationTimeUs);
        };
        // The playhead only moves forward, so a later buffer with a lower timestamp fails the
        // rendered test above.
        currentPlayhead = Math.max(info.presentationTimeUs, currentPlayhead);
        if (outputFilter != null) {
            outputFilter.receive(decodedBuffer);
        } else {
            // With no output filter the buffer is released at once so the codec index is not held.
            decodedBuffer.release();
        }
    }

    /**
     * Duration assumes two bytes per sample per channel. Example: 4096 bytes, 2 channels, 48000 Hz
     * gives 4096 / 4 = 1024 frames and 1024 * 1,000,000 / 48000 = 21,333 µs, with integer division
     * truncating.
     */
    private DecodedAudioBuffer getDecodedAudioBuffer(int index, MediaCodec.BufferInfo info, ByteBuffer buffer) {
        long sampleRate = decoderFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        if (sampleRate <= 0) {
            Log.e(TAG, "Invalid sample rate: " + sampleRate + ", using default of 44100");
            sampleRate = 44100;
        }
        long channels = decoderFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        long bufferTimeInMicros = ((info.size / (channels * 2)) * 1000000L) / sampleRate;
        if (bufferTimeInMicros == 0) {
            Log.w(TAG, "buffer duration is 0?");
        }
        FrameInfo frameInfo = new FrameInfo(info.presentationTimeUs, bufferTimeInMicros, (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0);
        // The last argument returns the copy buffer to audioBuffers on handler's thread, unless
        // the decoder has been released.
        return new DecodedAudioBuffer(buffer, info.size, frameInfo, index, () -> {
            if (getCurrentState() != InternalState.RELEASED) {
                handler.post(() -> audioBuffers.add(buffer));
            }
        });
    }
}
