/*
 * Base stream wrapper whose defaults leave playback untouched: setup and release do nothing, the
 * load control is a fresh default one, and buildUri hands back the given address as a parsed Uri.
 */
package com.welmeren.clientspecific.dravoza;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.LoadControl;

public abstract class BaseDravozaWrapper
{
    public LoadControl loadControl = new DefaultLoadControl();

    public static void initialize(Context application)
    {

    }

    public LoadControl getLoadControl()
    {
        return loadControl;
    }

    public void release()
    {
    }

    /**
     * Only url is used; every other argument is ignored here.
     */
    public Uri buildUri(Context context, ExoPlayer player, String url, String referrer,
                        ExoPlayerBandwidthMeterWrapper bandwidthMeter, boolean is4kAllowed)
    {
        return Uri.parse(url);
    }
}
