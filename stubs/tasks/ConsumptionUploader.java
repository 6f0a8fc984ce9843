// Stand-in for the Serendipity audience SDK's task that uploads the queued consumption reports to the audience service (absent, not served). The audience
// service is not rebuilt, so the task sends nothing.
package tasks;

public class ConsumptionUploader implements Runnable {
    public ConsumptionUploader(android.content.Context context, storage.CovaticPreferences prefs) {
    }

    @Override
    public void run() {
    }
}
