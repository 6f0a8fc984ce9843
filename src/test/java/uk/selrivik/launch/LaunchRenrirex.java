package uk.selrivik.launch;

import android.app.Activity;
import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.renrirex.selrivik.RenrirexStart;
import com.renrirex.selrivik.SelriVikApplication;
import com.renrirex.selrivik.presentation.main.presentation.MainActivity;
import com.renrirex.standin.ContentServer;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Starts the renrirex news app: its Application, then MainActivity, against the stand-in content
 * server (the data files in src/test/resources/renrirex/content), as a returning user (consent
 * answered; a first start goes through onboarding, see StartTest). The splash stays until the
 * startup sync is done; then the main screen (the top-stories tab's home feed) is drawn, its texts are printed and
 * target/screenshots/launch-1.png is written.
 * mvn -q test -Dtest=LaunchRenrirex
 */
@Config(application = SelriVikApplication.class)
public class LaunchRenrirex extends LaunchApp {
  private ContentServer server;

  @Override protected Class<? extends Activity> launcher() { return MainActivity.class; }

  @Before public void backend() {
    Context context = ApplicationProvider.getApplicationContext();
    server = RenrirexStart.INSTANCE.backend();
    System.out.println("content server: " + server.getBaseUrl());
    RenrirexStart.INSTANCE.publish(RenrirexStart.INSTANCE.getReturningUser());
    RenrirexStart.INSTANCE.answeredConsent(context);
  }

  @After public void stopBackend() { server.stop(); }

  @Test @Override public void launch() throws Exception {
    Activity activity = RenrirexStart.INSTANCE.launch(null, 10_000).get();
    System.out.println("application: " + activity.getApplication().getClass().getName());
    System.out.println("startup sync done: " + ((MainActivity) activity).getViewModel().getSyncLayoutContract().getValue());
    // Drawing the screen first lays out the Compose content (the top-stories feed) whose texts follow.
    String png = Screens.png(activity, "launch-1").getAbsolutePath();
    List<String> texts = new ArrayList<>();
    Screens.texts(activity.getWindow().getDecorView(), texts);
    System.out.println("screen 1: " + activity.getClass().getName());
    for (String t : texts) System.out.println("  | " + t);
    System.out.println("  screenshot: " + png);
  }
}
