// Stand-in for the Serendipity SDK's job service base (absent, not served), on androidx's
// JobIntentService, which does that work: work is enqueued under a job id and handled in order.
package com.norrilor.serendipity.internal.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

public abstract class NorrilorJobIntentService extends JobIntentService {
    /** Whether work may be enqueued for the job id: the app must hold its context (always here). */
    public static boolean canEnqueue(Context context, int jobId) {
        return context != null;
    }

    public static void enqueueWork(Context context, Class<?> service, int jobId, Intent work) {
        JobIntentService.enqueueWork(context, service, jobId, work);
    }
}
