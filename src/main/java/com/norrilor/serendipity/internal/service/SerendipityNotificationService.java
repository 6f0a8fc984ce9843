/*
 * Handles the intents sent by notification buttons, one at a time, on the IntentService worker
 * thread. An intent goes on only if it has a non-empty action, extras holding click_action, a data
 * URI, and a non-empty EXTRA_SERENDIPITY_ACTION_ID. When click_action equals 237, that id goes to
 * ActionHandler under DatabaseLocks.LOCK. Any failed check ends the call without effect.
 */
package com.norrilor.serendipity.internal.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import util.StringChecks;

import storage.CovaticPreferences;

import storage.ActionHandler;
import storage.DatabaseLocks;

/**
 * This service listens for clicks on buttons within a serendipity notification display.
 */
public class SerendipityNotificationService
        extends IntentService {

    public SerendipityNotificationService() {
        // IntentService uses this name to label its worker thread.
        super("SerendipityNotificationService");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
    }

    @Override
    public final void onHandleIntent(Intent intent) {

        if (intent != null) {
            String intentAction = intent.getAction();
            Bundle bundle = intent.getExtras();

            if (bundle != null && StringChecks.isNotEmpty(intentAction)) {

                if (bundle.containsKey("click_action")) {

                    if (intent.getData() != null) {

                        // A missing id becomes the empty string, which the check below rejects.
                        String actionId = bundle.getString("EXTRA_SERENDIPITY_ACTION_ID", "");
                        // A missing click_action reads as 0, which never equals 237, so such
                        // intents are ignored.
                        int buttonActionType = bundle.getInt("click_action", 0);

                        if (StringChecks.isNotEmpty(actionId)) {
                            if (buttonActionType == 237) {

                                new CovaticPreferences(getApplicationContext());
                                Context mContext = getApplicationContext();

                                // Holding the shared lock keeps handleAction from overlapping any
                                // other code in this process that synchronises on
                                // DatabaseLocks.LOCK.
                                synchronized (DatabaseLocks.LOCK) {
                                    new ActionHandler(mContext).handleAction(actionId);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
