/*
 * Runs a background job that, when the intent carries a lifecycle_manager_timestamp extra, has a
 * new LifecycleManager update using the application context. Work without that extra does nothing
 * beyond reading the trace level and clock.
 */
package com.norrilor.serendipity.internal.service;

import android.content.Intent;

import lifecycle.LifecycleManager;
import util.ServiceTrace;

public class LifeCycleJobIntentService
        extends NorrilorJobIntentService {

    public static final int JOB_ID = 0;

    @Override
    public final void onHandleWork(Intent intent) {

        intent.getLongExtra("debug_timestamp", System.nanoTime());

        int traceLevel = ServiceTrace.level;
        System.nanoTime();

        // Only the extra's presence is checked; its value is never read here.
        if (intent.hasExtra("lifecycle_manager_timestamp")) {
            new LifecycleManager().update(getApplicationContext());
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        int traceLevel = ServiceTrace.level;
        System.nanoTime();
    }
}
