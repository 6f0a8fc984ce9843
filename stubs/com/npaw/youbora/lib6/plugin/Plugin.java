// Stand-in for the NPAW Youbora analytics SDK's plugin (the SDK is not served). Analytics are not
// rebuilt: the plugin keeps its options and app-analytics session and sends nothing.
package com.npaw.youbora.lib6.plugin;

import android.content.Context;

import com.npaw.youbora.lib6.infinity.Infinity;

public class Plugin {

    private final Options options;
    private final Infinity infinity = new Infinity();

    public Plugin(Options options, Context context) {
        this.options = options;
    }

    public Options getOptions() {
        return options;
    }

    /** The app-analytics (navigation and events) session. */
    public Infinity getInfinity() {
        return infinity;
    }
}
