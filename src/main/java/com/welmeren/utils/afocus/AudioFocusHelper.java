/*
 * Wraps AudioManager focus handling: the constructor picks an API 26 or an older implementation,
 * listenerFor hands out one focus listener per player, and that listener ducks, pauses, resumes or
 * stops the player as focus changes. The listener calls back into the same implementation, whose
 * stored request decides abandonFocus and shouldPause.
 */
package com.welmeren.utils.afocus;

import android.content.Context;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.media.AudioAttributesCompat;

/**
 * helper class over {@link android.media.AudioManager}
 */
@SuppressWarnings("deprecation")
public class AudioFocusHelper {

    public final AudioFocusHelperImpl focusImpl;
    public DefaultAudioFocusListener focusListener;

    public AudioFocusHelper(Context context) {
        var audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        // On API 26 and above focus is abandoned through an AudioFocusRequest object; below it,
        // through the request's listener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.focusImpl = new AudioFocusHelperImplApi26(audioManager);
        } else {
            this.focusImpl = new AudioFocusHelperImplBase(audioManager);
        }
    }

    public void abandonFocus(AudioFocusRequestCompat request) {
        focusImpl.abandonFocus();
    }

    public AudioManager.OnAudioFocusChangeListener listenerFor(AudioFocusAwarePlayer player) {

        // A listener is reused only while the same player (by equals) asks again; a different
        // player gets a fresh listener whose pausedForFocusLoss starts false, so resume state
        // never carries over between players.
        if (focusListener == null || !DefaultAudioFocusListener.playerOf(focusListener).equals(player)) {
            this.focusListener = new DefaultAudioFocusListener(focusImpl, player);
        }

        return focusListener;
    }

    public static class AudioFocusHelperImplBase implements AudioFocusHelperImpl {

        public final AudioManager audioManager;

        public AudioFocusRequestCompat focusRequest;

        public AudioFocusHelperImplBase(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        @Override
        public void abandonFocus() {
            if(focusRequest == null) return;
            audioManager.abandonAudioFocus(focusRequest.getListener());
        }

        @Override
        public boolean shouldPause() {
            if(focusRequest == null) {
                return false;
            }

            var attrs = focusRequest.getAttributes();
            var pauseWhenDucked = focusRequest.getPauseWhenDucked();
            var isSpeechContent = attrs != null && attrs.getContentType() == AudioAttributesCompat.CONTENT_TYPE_SPEECH;
            return pauseWhenDucked || isSpeechContent;
        }
    }

    public static class AudioFocusHelperImplApi26 extends AudioFocusHelperImplBase {
        public AudioFocusRequest focusRequest2;

        public AudioFocusHelperImplApi26(AudioManager audioManager) {
            super(audioManager);
        }

        @Override
        public void abandonFocus() {
            if(focusRequest2 != null) {
                audioManager.abandonAudioFocusRequest(focusRequest2);
            }
        }
    }

    public interface AudioFocusHelperImpl {
        void abandonFocus();
        boolean shouldPause();
    }

    // default focus listener
    public static class DefaultAudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
        public final AudioFocusHelperImpl impl;
        public final AudioFocusAwarePlayer player;

        /**
         * True only after a transient loss paused a player that was playing, so a later gain knows
         * whether to resume.
         */
        public boolean pausedForFocusLoss = false;

        private DefaultAudioFocusListener(AudioFocusHelperImpl impl, AudioFocusAwarePlayer player) {
            this.impl = impl;
            this.player = player;
        }

        public static AudioFocusAwarePlayer playerOf(DefaultAudioFocusListener fl) {
            return fl.getPlayer();
        }

        public final AudioFocusAwarePlayer getPlayer() {
            return this.player;
        }

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch(focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    {
                        // Ducks to 20% volume when pausing is not required; otherwise falls into
                        // the transient-loss case and pauses.
                        if(!impl.shouldPause()) {
                            player.setVolume(0.2f);
                            return;
                        }
                    }
                    // fall through
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    {
                        this.pausedForFocusLoss = this.player.isPlaying();
                        this.player.pause();
                    }
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    {
                        // Resumes only if focus loss caused the pause; otherwise restores full
                        // volume while playing, undoing any earlier duck.
                        if (this.pausedForFocusLoss) {
                            this.player.play();
                            this.pausedForFocusLoss = false;
                        } else {
                            if (this.player.isPlaying()) {
                                this.player.setVolume(1.0f);
                            }
                        }
                    }
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    {
                        // Clears the resume flag before stopping, so a later AUDIOFOCUS_GAIN will
                        // not restart playback.
                        this.pausedForFocusLoss = false;
                        this.player.stop();
                        this.impl.abandonFocus();
                    }
                    break;
                default: break;
            }
        }
    }
}
