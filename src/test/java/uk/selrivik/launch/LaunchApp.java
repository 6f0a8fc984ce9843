package uk.selrivik.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Starts a program as its launcher would, inside Robolectric. Each program's start is a subclass
 *  that names its Application with @Config and its launcher activity with launcher(); run it as
 *  mvn -q test -Dtest=LaunchX [-Dclick="Some text"] (clicks the nearest clickable view up from the
 *  one with that text, then shows the next screen). Prints the texts on screen and writes target/screenshots/launch-N.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class LaunchApp {
  /** The program's MAIN/LAUNCHER activity. */
  protected abstract Class<? extends Activity> launcher();

  @Test
  public void launch() throws Exception {
    Context app = ApplicationProvider.getApplicationContext();
    System.out.println("application: " + app.getClass().getName());
    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, launcher());
    System.out.println("launcher intent: " + intent);
    Activity activity = Robolectric.buildActivity(launcher(), intent).setup().get();
    show(activity, 1);
    String click = System.getProperty("click");
    if (click != null && !click.isEmpty()) {
      View target = null;
      // The text may come with data the screen still loads.
      for (long end = System.currentTimeMillis() + 10_000;
          (target = find(activity.getWindow().getDecorView(), click)) == null && System.currentTimeMillis() < end; ) {
        Thread.sleep(100);
        ShadowLooper.idleMainLooper();
      }
      if (target == null) throw new AssertionError("no view with text " + click);
      // The press goes to the nearest clickable view up from the text (a list item's listener is on its row).
      while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
      target.performClick();
      Intent next = null;
      for (long end = System.currentTimeMillis() + 10_000; next == null && System.currentTimeMillis() < end; Thread.sleep(100)) {
        ShadowLooper.idleMainLooper();
        next = Shadows.shadowOf(activity).getNextStartedActivity();
      }
      if (next != null) {
        activity = Robolectric.buildActivity(
            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
      }
      show(activity, 2);
    }
  }

  /** Prints the screen once its texts have stopped changing for a second (its data loads; at most 10 s). */
  private static void show(Activity activity, int n) throws Exception {
    List<String> texts = new ArrayList<>();
    List<String> last = null;
    for (int stable = 0, tries = 0; (texts.isEmpty() || stable < 5) && tries < 50; tries++) {
      ShadowLooper.idleMainLooper();
      texts = new ArrayList<>();
      Screens.texts(activity.getWindow().getDecorView(), texts);
      stable = texts.equals(last) ? stable + 1 : 0;
      last = texts;
      Thread.sleep(200);
    }
    System.out.println("screen " + n + ": " + activity.getClass().getName());
    for (String t : texts) System.out.println("  | " + t);
    System.out.println("  screenshot: " + Screens.png(activity, "launch-" + n).getAbsolutePath());
  }

  private static View find(View v, String text) {
    if (v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString())) return v;
    if (v instanceof android.view.ViewGroup) {
      android.view.ViewGroup g = (android.view.ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) {
        View found = find(g.getChildAt(i), text);
        if (found != null) return found;
      }
    }
    return null;
  }
}
