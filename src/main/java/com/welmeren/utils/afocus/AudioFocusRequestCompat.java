/*
 * Holds the settings of one audio focus request, fixed at construction and assembled through the
 * Builder; AudioFocusHelperImplBase reads its listener, attributes and pause-when-ducked flag.
 */
package com.welmeren.utils.afocus;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

import androidx.media.AudioAttributesCompat;

public class AudioFocusRequestCompat {

    public final int focusGain;

    public final AudioManager.OnAudioFocusChangeListener listener;
    public final Handler handler;
    public final AudioAttributesCompat attributes;
    public final boolean pauseWhenDucked;
    public final boolean acceptsDelayedFocusGain;


    public AudioAttributesCompat getAttributes() {
        return this.attributes;
    }

    public AudioManager.OnAudioFocusChangeListener getListener() {
        return listener;
    }

    public boolean getPauseWhenDucked() {
        return pauseWhenDucked;
    }

    /**
     * Private, so instances come only from Builder.build(), which copies the builder's current
     * field values.
     */
    private AudioFocusRequestCompat(
            int focusGain,
            AudioManager.OnAudioFocusChangeListener listener,
            Handler handler,
            AudioAttributesCompat attributes,
            boolean pauseWhenDucked,
            boolean acceptsDelayedFocusGain
    ) {
        this.focusGain = focusGain;
        this.listener = listener;
        this.handler = handler;
        this.attributes = attributes;
        this.pauseWhenDucked = pauseWhenDucked;
        this.acceptsDelayedFocusGain = acceptsDelayedFocusGain;
    }

    public static final class Builder {
        public int focusGain;
        public AudioManager.OnAudioFocusChangeListener listener;
        public Handler handler;
        public AudioAttributesCompat attributes;
        public boolean pauseWhenDucked;
        public boolean acceptsDelayedFocusGain;

        /**
         * focusGain is the only value required up front; listener, handler and attributes stay
         * null and both flags false until set.
         */
        public Builder(int focusGain) {
            this.focusGain = focusGain;
        }

        /**
         * Each call makes a new request from the current fields, so the builder can be changed and
         * built again without affecting requests already built.
         */
        public AudioFocusRequestCompat build() {
            return new AudioFocusRequestCompat(
                    focusGain,
                    listener,
                    handler,
                    attributes,
                    pauseWhenDucked,
                    acceptsDelayedFocusGain
            );
        }

        public Builder setAttributes(AudioAttributesCompat attributes) {
            this.attributes = attributes;
            return this;
        }

        public Builder setListener(AudioManager.OnAudioFocusChangeListener listener) {
            // Pairs the listener with a Handler on the main looper; setListenerWithHandler lets a
            // caller choose another handler.
            return setListenerWithHandler(listener, new Handler(Looper.getMainLooper()));
        }

        public Builder setListenerWithHandler(AudioManager.OnAudioFocusChangeListener listener, Handler handler) {
            this.listener = listener;
            this.handler = handler;

            return this;
        }

        public Builder setPauseWhenDucked(boolean pauseWhenDucked) {
            this.pauseWhenDucked = pauseWhenDucked;
            return this;
        }
    }
}
