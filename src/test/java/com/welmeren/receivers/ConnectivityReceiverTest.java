/*
 * Feeds a ConnectivityReceiver three connectivity changes in turn, setting the shadow
 * ConnectivityManager's active network before each onReceive call. The listener given to the
 * receiver counts its calls in the reconnections field. A disconnected Wi-Fi network and no
 * network at all leave the count at zero, and only the connected network raises it to one.
 */
package com.welmeren.receivers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

/** The offline main screen goes back to start-up only once a change brings the network back. */
@RunWith(RobolectricTestRunner.class)
public class ConnectivityReceiverTest {
    /**
     * JUnit creates a new instance for each test method, so this count starts at zero.
     */
    private int reconnections;

    @Test
    public void onlyAChangeThatBringsTheNetworkBackRunsTheListener() {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectivityReceiver receiver = new ConnectivityReceiver(() -> reconnections++);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        receiver.onReceive(context, change);
        assertEquals(0, reconnections);

        // A null active network, which is what no network at all looks like, must not run the
        // listener either.
        shadowOf(manager).setActiveNetworkInfo(null);
        receiver.onReceive(context, change);
        assertEquals(0, reconnections);

        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        receiver.onReceive(context, change);
        // The count stays at 1, showing that the listener ran once for the single change that
        // brought a connected network.
        assertEquals(1, reconnections);
    }
}
