/*
 * Buffers media samples pushed in by an upstream stage and hands them one at a time to a
 * downstream stage that pulls them through take. setOutput passes this same object to the peer, so
 * one instance is both the sink for samples and the source the peer reads from. All shared state
 * lives in the nested Buffer, whose methods are synchronized: the sample list, a read index into
 * it, and a playhead time. Seeking moves the read index back to a sync sample at or before the
 * target, and take flags samples that fall behind the playhead as decode-only.
 */
package com.amazonaws.ivs.player;

import android.os.Handler;

import java.util.ArrayList;

class BufferFilter implements Filter<MediaSample, Pullable<MediaSample>>, Pullable<MediaSample> {
    final String TAG = "BufferFilter";
    private final Buffer buffer;

    BufferFilter() {
        buffer = new Buffer();
    }

    @Override
    public long bufferDurationMs() {
        // Buffer reports microseconds, and integer division truncates, so 2,999 us reads as 2 ms.
        return buffer.bufferDurationUs() / 1000;
    }

    @Override
    public void endOfStream() {
        // Flags only the newest buffered sample; with an empty buffer nothing is flagged and
        // hasEOS stays false.
        buffer.markLastEnded();
    }

    @Override
    public void setOutput(Filter<Pullable<MediaSample>, ?> peer) {
        // The peer gets this object as its input and pulls samples from it through take.
        peer.receive(this);
    }

    @Override
    public void receive(MediaSample mediaSample) {
        buffer.add(mediaSample);
    }

    @Override
    public void release(Handler handler) {
        // With a Handler, clearing is queued onto that handler's thread instead of running on the
        // caller's; either way every buffered sample is released.
        if (handler != null) {
            handler.post(this::reset);
        } else {
            reset();
        }
    }

    @Override
    public void seekTo(long timeUs) {
        buffer.seekTo(timeUs);
    }

    @Override
    public void remove(long minDecodeTimestamp, long maxDecodeTimestamp) {
        buffer.remove(minDecodeTimestamp, maxDecodeTimestamp);
    }

    @Override
    public void reset() {
        buffer.clear();
    }

    @Override
    public MediaSample take() {
        // Null when the read index has reached the end of the list, for example before any sample
        // arrives or after all have been taken.
        MediaSample nextSample = buffer.takeNextSample();
        if (nextSample != null) {
            // False when this sample's decode time is at or past the playhead, which then moves up
            // to it. True for samples behind it.
            nextSample.isDecodeOnlySeek = !buffer.updatePlayHead(nextSample.decodeTimeUs);
        }
        return nextSample;
    }

    public boolean hasEOS() {
        return buffer.hasEOS();
    }

    /**
     * Samples stay in arrival order, and entries before decodeIndex remain in the list until
     * removed. playHeadPts is compared with both decode and presentation timestamps.
     */
    static class Buffer {
        private final ArrayList<MediaSample> inputSamples = new ArrayList<>();
        private long playHeadPts = 0;
        private int decodeIndex = 0;

        /**
         * The playhead only moves forward: at 5000, pts 4000 returns false and keeps 5000, while
         * pts 6000 returns true and sets 6000.
         */
        synchronized boolean updatePlayHead(long pts) {
            if (pts >= playHeadPts) {
                playHeadPts = pts;
                return true;
            }
            return false;
        }

        /**
         * The scan stops at the first sample whose decode time exceeds the target and keeps the
         * last sync sample seen. For example, sync samples at decode 0 and 2000 with a target of
         * 3000 land on the 2000 sample. With no sync sample, the index stays 0.
         */
        synchronized void seekTo(long decodeStamp) {
            playHeadPts = decodeStamp;
            decodeIndex = 0;
            for (int i = 0; i < inputSamples.size() && inputSamples.get(i).decodeTimeUs <= decodeStamp; i++) {
                if (inputSamples.get(i).isSyncSample) {
                    decodeIndex = i;
                }
            }
        }
        synchronized void add(MediaSample mediaSample) {
            inputSamples.add(mediaSample);
            // Index 0 holds after a seek or clear that found no later sync sample, so each
            // qualifying arrival reruns the seek until the index moves past 0.
            if (decodeIndex == 0) {
                // re-seek to the playhead once a sample at or past it arrives
                if (mediaSample.presentationTimeUs >= playHeadPts) {
                    seekTo(playHeadPts);
                }
            }
        }

        /**
         * Removes decode times in [min, max) and releases each removed sample. The index is not
         * advanced after a removal because the next sample shifts into slot i. decodeIndex drops
         * for each removal before it, so it keeps pointing at the same sample: at 3, removing
         * index 1 gives 2.
         */
        synchronized void remove(long minDecodeTimestamp, long maxDecodeTimestamp) {
            for (int i = 0; i < inputSamples.size(); ) {
                MediaSample sample = inputSamples.get(i);
                if (sample.decodeTimeUs >= minDecodeTimestamp && sample.decodeTimeUs < maxDecodeTimestamp) {
                    inputSamples.remove(i);
                    sample.release();
                    if (i < decodeIndex) {
                        --decodeIndex;
                    }
                } else {
                    i++;
                }
            }
        }

        synchronized MediaSample takeNextSample() {
            if (decodeIndex >= inputSamples.size()) {
                return null;
            }
            return inputSamples.get(decodeIndex++);
        }

        synchronized void markNextEnded() {
            if (inputSamples.isEmpty()) {
                return;
            }
            if (decodeIndex < inputSamples.size()) {
                inputSamples.get(decodeIndex).isEndOfStream = true;
                // drop all samples after the one marked as end of stream
                remove(inputSamples.get(decodeIndex).decodeTimeUs + 1, Long.MAX_VALUE);
            }
        }

        synchronized void markLastEnded() {
            if (inputSamples.isEmpty()) {
                return;
            }
            inputSamples.get(inputSamples.size() - 1).isEndOfStream = true;
        }

        /**
         * True only when the newest sample carries the end-of-stream flag.
         */
        synchronized boolean hasEOS() {
            return !inputSamples.isEmpty() && inputSamples.get(inputSamples.size() - 1).isEndOfStream;
        }

        /**
         * Span from the start of the next untaken sample to the end of the last one. For example,
         * next at 1,000,000 and last at 2,900,000 lasting 100,000 gives 2,000,000 us. Zero when
         * nothing is left to take.
         */
        synchronized long bufferDurationUs() {
            if (decodeIndex >= inputSamples.size()) {
                return 0;
            }
            MediaSample last = inputSamples.get(inputSamples.size() - 1);
            MediaSample next = inputSamples.get(decodeIndex);
            return last.decodeTimeUs + last.durationUs - next.decodeTimeUs;
        }

        /**
         * Releases every sample with a decode time of 0 or more, then resets the playhead and read
         * index, so later arrivals re-seek from time 0.
         */
        synchronized void clear() {
            remove(0, Long.MAX_VALUE);
            playHeadPts = 0;
            decodeIndex = 0;
        }
    }
}
