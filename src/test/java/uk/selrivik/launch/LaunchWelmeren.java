package uk.selrivik.launch;

import android.app.Activity;
import android.content.Intent;
import androidx.test.core.app.ApplicationProvider;
import com.welmeren.HandsetApp;
import com.welmeren.backend.StandInBackend;
import com.welmeren.presentation.startup.StartUpActivity;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the welmeren OTT app: HandsetApp (its app component), then the launcher StartUpActivity,
 * against the stand-in backend on this machine, which serves the data set in
 * stubs/com/welmeren/backend/data (start-up file, ip and region checks, settings, localisation,
 * pages). Waits for the start-up chain to route on, prints the start screen's texts and writes
 * target/screenshots/launch-1.png, then does the same for the screen it routed to.
 * mvn -q test -Dtest=LaunchWelmeren
 */
@Config(application = HandsetApp.class)
public class LaunchWelmeren extends LaunchApp {
  private StandInBackend backend;

  @Override protected Class<? extends Activity> launcher() {
    return StartUpActivity.class;
  }

  @Before public void backend() throws Exception {
    backend = StandInBackend.startWith(Paths.get("stubs/com/welmeren/backend/data"));
    System.out.println("stand-in backend: " + backend.baseUrl());
  }

  @After public void stopBackend() { backend.close(); }

  @Test @Override public void launch() throws Exception {
    System.out.println("application: " + ApplicationProvider.getApplicationContext().getClass().getName());
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        .setClass(ApplicationProvider.getApplicationContext(), launcher());
    Activity start = Robolectric.buildActivity(launcher(), intent).setup().get();
    Intent next = null;
    for (long end = System.currentTimeMillis() + 15_000; next == null && System.currentTimeMillis() < end; ) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
      next = Shadows.shadowOf(start).getNextStartedActivity();
    }
    print(start, 1);
    if (next == null) {
      System.out.println("the start screen did not route on");
      return;
    }
    Activity routed = Robolectric.buildActivity(
        Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    settle(routed);
    print(routed, 2);
  }

  /** Waits until the screen's texts have stopped changing (its pages load from the backend). */
  private static void settle(Activity activity) throws Exception {
    List<String> last = null;
    int stable = 0;
    for (long end = System.currentTimeMillis() + 10_000; stable < 5 && System.currentTimeMillis() < end; Thread.sleep(200)) {
      ShadowLooper.idleMainLooper();
      List<String> texts = new ArrayList<>();
      Screens.texts(activity.getWindow().getDecorView(), texts);
      stable = texts.equals(last) ? stable + 1 : 0;
      last = texts;
    }
  }

  private static void print(Activity activity, int n) throws Exception {
    ShadowLooper.idleMainLooper();
    List<String> texts = new ArrayList<>();
    Screens.texts(activity.getWindow().getDecorView(), texts);
    System.out.println("screen " + n + ": " + activity.getClass().getName());
    for (String t : texts) System.out.println("  | " + t);
    System.out.println("  screenshot: " + Screens.png(activity, "launch-" + n).getAbsolutePath());
  }
}
