// Stand-in for the NPAW Youbora SDK's ExoPlayer adapter (the SDK is not served): keeps the
// bandwidth meter and track selector it would read bitrates from; nothing is sent.
package com.npaw.youbora.lib6.exoplayer2;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.npaw.youbora.lib6.adapter.PlayerAdapter;

public class Exoplayer2Adapter extends PlayerAdapter<ExoPlayer> {

    private BandwidthMeter bandwidthMeter;
    private DefaultTrackSelector trackSelector;

    public Exoplayer2Adapter(ExoPlayer player) {
        super(player);
    }

    public void setBandwidthMeter(BandwidthMeter bandwidthMeter) {
        this.bandwidthMeter = bandwidthMeter;
    }

    public void setTrackSelector(DefaultTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }
}
