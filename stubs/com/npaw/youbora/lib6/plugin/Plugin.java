// Stand-in for the NPAW Youbora analytics SDK's plugin (the SDK is not served). Analytics are not
// rebuilt: the plugin keeps its options, its player adapter and app-analytics session, logs the
// start of a view and sends nothing.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;

import com.npaw.youbora.lib6.adapter.PlayerAdapter;
import com.npaw.youbora.lib6.infinity.Infinity;

import timber.log.Timber;

public class Plugin {

    private Options options;
    private PlayerAdapter<?> adapter;
    private final Infinity infinity = new Infinity();

    public Plugin(Options options, Context context) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public void setAdapter(PlayerAdapter<?> adapter) {
        this.adapter = adapter;
    }

    /** Starts a view of what the adapter's player plays. */
    public void fireInit() {
        Timber.d("youbora view started for %s", adapter == null ? null : adapter.getPlayer());
    }

    /** The app-analytics (navigation and events) session. */
    public Infinity getInfinity() {
        return infinity;
    }
}
