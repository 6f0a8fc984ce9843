/*
 * Runs off the main thread to turn a notification broadcast into a delivered notification. It
 * accepts only the NOTIFICATION action that carries an action id, looks that id up through
 * ActionHandler while holding DatabaseLocks.actionLock, and hands any match, with fresh
 * preferences, to NotificationSender.handle. Every other case ends silently.
 */
package com.norrilor.serendipity.internal.receiver;

import android.content.Context;
import android.content.Intent;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

import notification.NotificationSender;

import util.StringChecks;

import storage.CovaticPreferences;

import storage.ActionHandler;
import storage.DatabaseLocks;

public final class NotificationActionTask implements Runnable {

    private final Intent intent;
    private final Context context;

    public NotificationActionTask(Intent intent, Context context) {
        this.intent = intent;
        this.context = context;
    }


    @Override
    public final void run() {
        // A null or empty action ends the task before any preferences or storage are created.
        String action = this.intent.getAction();
        if (!StringChecks.isNotEmpty(action)) {
            return;
        }

        String actionId;
        CovaticPreferences preferences;
        ContainerAction serendipityAction;
        if (action.equals("com.norrilor.serendipity.internal.NOTIFICATION")) {
            if (this.intent.hasExtra("EXTRA_SERENDIPITY_ACTION_ID")) {
                actionId = this.intent.getStringExtra("EXTRA_SERENDIPITY_ACTION_ID");
                preferences = new CovaticPreferences(this.context);
                // Holding DatabaseLocks.actionLock serialises this lookup with any other code that
                // synchronises on the same lock.
                synchronized(DatabaseLocks.actionLock) {
                    serendipityAction = (new ActionHandler(this.context)).findAction(actionId);
                }

                // An id with no stored action gives null, and the task ends without sending
                // anything.
                if (serendipityAction != null) {
                    serendipityAction.toString();
                    (new NotificationSender(this.context, preferences)).handle(serendipityAction);
                    return;
                }
            }
        }
    }
}
