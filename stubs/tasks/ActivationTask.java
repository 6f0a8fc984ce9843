// Stand-in for the Serendipity audience SDK's task that activates a registered client with the audience service (absent, not served). The audience
// service is not rebuilt, so the task sends nothing.
package tasks;

public class ActivationTask implements Runnable {
    public ActivationTask(android.content.Context context, storage.CovaticPreferences prefs) {
    }

    @Override
    public void run() {
    }
}
