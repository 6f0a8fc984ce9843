package com.welmeren.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered by MainActivity while it runs offline. When a connectivity change brings the network
 * back, the listener runs (MainActivity then restarts the app from the start-up screen).
 */
public class ConnectivityReceiver extends BroadcastReceiver {

    public interface Listener {
        void onConnected();
    }

    public final Listener listener;

    public ConnectivityReceiver(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager != null ? manager.getActiveNetworkInfo() : null;
        if (network != null && network.isConnected()) {
            listener.onConnected();
        }
    }
}
