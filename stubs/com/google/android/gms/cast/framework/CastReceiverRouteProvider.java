package com.google.android.gms.cast.framework;

import android.content.Context;
import android.content.IntentFilter;
import androidx.mediarouter.media.MediaControlIntent;
import androidx.mediarouter.media.MediaRouteDescriptor;
import androidx.mediarouter.media.MediaRouteProvider;
import androidx.mediarouter.media.MediaRouteProviderDescriptor;
import androidx.mediarouter.media.MediaRouter;

/**
 * Stand-in for the Cast devices that Google Play services' media route provider finds on the
 * network (none here): one receiver, published as a route offering remote playback and live
 * audio. Selecting it starts a Cast session (see {@link CastContext}).
 */
final class CastReceiverRouteProvider extends MediaRouteProvider {
    static final String ROUTE_ID = "cast-receiver";
    static final String ROUTE_NAME = "Living room TV";

    CastReceiverRouteProvider(Context context) {
        super(context);
        IntentFilter filter = new IntentFilter();
        filter.addCategory(MediaControlIntent.CATEGORY_REMOTE_PLAYBACK);
        filter.addCategory(MediaControlIntent.CATEGORY_LIVE_AUDIO);
        setDescriptor(new MediaRouteProviderDescriptor.Builder()
                .addRoute(new MediaRouteDescriptor.Builder(ROUTE_ID, ROUTE_NAME)
                        .setDescription("Cast receiver")
                        .addControlFilter(filter)
                        .setPlaybackType(MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE)
                        .setEnabled(true)
                        .build())
                .build());
    }
}
