// Stand-in for the Serendipity audience SDK's task that acts on one of the audience service's push messages (absent, not served). The audience
// service is not rebuilt, so the task sends nothing.
package tasks;

public class PushMessageHandler implements Runnable {
    public PushMessageHandler(storage.CovaticPreferences prefs, android.content.Context context, java.util.Map<String, String> data) {
    }

    @Override
    public void run() {
    }
}
