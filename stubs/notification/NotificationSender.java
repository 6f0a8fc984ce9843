// Stand-in for the Serendipity SDK's notification sender (absent, not served): it shows an action's
// notification (title and text from the action's definition), whose tap reaches the SDK's
// notification service with the action's id.
package notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.google.gson.Gson;
import com.norrilor.serendipity.internal.cvcql.action.ContainerAction;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileAction;
import com.norrilor.serendipity.internal.service.SerendipityNotificationService;

import storage.CovaticPreferences;

public class NotificationSender {
    private static final String CHANNEL = "serendipity";
    private final Context context;

    public NotificationSender(Context context, CovaticPreferences preferences) {
        this.context = context.getApplicationContext();
    }

    public void handle(ContainerAction action) {
        CvcqlProfileAction definition = new Gson().fromJson(action.getSerialised(), CvcqlProfileAction.class);
        CvcqlProfileAction.Notification content = definition == null ? null : definition.getCvcqlNotification();
        if (content == null || content.title == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.createNotificationChannel(new NotificationChannel(CHANNEL, CHANNEL, NotificationManager.IMPORTANCE_DEFAULT));
        Intent tap = new Intent(context, SerendipityNotificationService.class)
                .setAction("com.norrilor.serendipity.internal.CLICK")
                .setData(Uri.parse("serendipity://action/" + action.getActionId()))
                .putExtra("EXTRA_SERENDIPITY_ACTION_ID", action.getActionId())
                .putExtra("click_action", 237);
        PendingIntent pending = PendingIntent.getService(context, action.getActionId().hashCode(), tap,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        manager.notify(action.getActionId().hashCode(), new NotificationCompat.Builder(context, CHANNEL)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(content.title)
                .setContentText(content.body)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build());
    }
}
