package com.welmeren.common.data.datasources;

import android.content.Context;

/**
 * Holds only the Context it was built with and keeps no other state.
 */
public class ClientBuildDataSource {

    public final Context context;

    public ClientBuildDataSource(Context context) {
        this.context = context;
    }

    /** The Youbora account of this build; empty when the build reports no playback analytics. */
    public String getYouboraAccountCode() {
        return context.getString(uk.selrivik.app.R.string.youbora_account_code);
    }
}
