/*
 * Collects a screen's texts and writes a PNG of its window. texts walks the view tree depth first
 * in child order, so the list follows the tree; a Compose host is read through its semantics tree
 * and a plain TextView gives its text when that is not empty. png draws the decor view at its
 * laid-out size.
 */
package uk.selrivik.launch;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** Helpers to look at a screen: its visible texts (views and Compose) and a PNG of it. */
public final class Screens {
  private Screens() {}

  public static void texts(View v, List<String> out) {
    // An invisible or gone view hides its whole subtree, so none of its children are visited.
    if (v.getVisibility() != View.VISIBLE) return;
    if (v instanceof ViewRootForTest) {
      compose(((ViewRootForTest) v).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
    } else if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
      out.add(((TextView) v).getText().toString());
    }
    if (v instanceof ViewGroup) {
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
  }

  private static void compose(SemanticsNode node, List<String> out) {
    // A node without a Text property gives null and adds nothing; one node may carry several
    // strings.
    List<AnnotatedString> text = node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null);
    if (text != null) for (AnnotatedString s : text) out.add(s.getText());
    for (SemanticsNode child : node.getChildren()) compose(child, out);
  }

  /** Draws the activity's window (needs @GraphicsMode(NATIVE)) into target/screenshots/NAME.png. */
  public static File png(Activity activity, String name) throws Exception {
    View root = activity.getWindow().getDecorView();
    // A decor view that is not yet laid out has width or height 0, and createBitmap throws on
    // that.
    Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bitmap));
    File file = new File("target/screenshots/" + name + ".png");
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    return file;
  }
}
