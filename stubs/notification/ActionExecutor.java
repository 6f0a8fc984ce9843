// Stand-in for the Serendipity SDK's action executor (absent, not served): a matched action's
// notification is sent.
package notification;

import android.content.Context;

import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;

import storage.CovaticPreferences;

public class ActionExecutor {
    private final Context context;
    private final CovaticPreferences preferences;

    public ActionExecutor(Context context, CovaticPreferences preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public void execute(ContainerAction action) {
        new NotificationSender(context, preferences).handle(action);
    }
}
