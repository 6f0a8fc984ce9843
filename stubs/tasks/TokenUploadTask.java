// Stand-in for the Serendipity audience SDK's task that sends the push token to the audience service (absent, not served). The audience
// service is not rebuilt, so the task sends nothing.
package tasks;

public class TokenUploadTask implements Runnable {
    public TokenUploadTask(android.content.Context context, storage.CovaticPreferences prefs) {
    }

    @Override
    public void run() {
    }
}
