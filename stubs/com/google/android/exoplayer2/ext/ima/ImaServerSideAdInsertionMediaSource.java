package com.google.android.exoplayer2.ext.ima;

import android.content.Context;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/**
 * Stand-in for the ExoPlayer IMA extension's server-side ad insertion (Google DAI; the IMA
 * extension and SDK are not served, and no ad server is rebuilt). Only Google's DAI server turns
 * an asset key into a stream, so an "ssai://" item is refused; the factory's other calls go to the
 * content factory it wraps.
 */
public final class ImaServerSideAdInsertionMediaSource {

    private ImaServerSideAdInsertionMediaSource() {
    }

    /** The loader a player's server-side streams would share. */
    public static final class AdsLoader {

        public static final class Builder {
            public Builder(Context context, AdViewProvider adViewProvider) {
            }

            public AdsLoader build() {
                return new AdsLoader();
            }
        }

        private AdsLoader() {
        }

        public void setPlayer(Player player) {
        }

        public void release() {
        }
    }

    public static final class Factory implements MediaSource.Factory {

        private final MediaSource.Factory contentMediaSourceFactory;

        public Factory(AdsLoader adsLoader, MediaSource.Factory contentMediaSourceFactory) {
            this.contentMediaSourceFactory = contentMediaSourceFactory;
        }

        @Override
        public MediaSource.Factory setDrmSessionManagerProvider(DrmSessionManagerProvider drmSessionManagerProvider) {
            contentMediaSourceFactory.setDrmSessionManagerProvider(drmSessionManagerProvider);
            return this;
        }

        @Override
        public MediaSource.Factory setLoadErrorHandlingPolicy(LoadErrorHandlingPolicy loadErrorHandlingPolicy) {
            contentMediaSourceFactory.setLoadErrorHandlingPolicy(loadErrorHandlingPolicy);
            return this;
        }

        @Override
        public int[] getSupportedTypes() {
            return contentMediaSourceFactory.getSupportedTypes();
        }

        @Override
        public MediaSource createMediaSource(MediaItem mediaItem) {
            throw new IllegalArgumentException("No DAI server for " + mediaItem.localConfiguration.uri);
        }
    }
}
