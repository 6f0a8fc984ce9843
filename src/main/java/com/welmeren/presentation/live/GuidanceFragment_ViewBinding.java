/*
 * Connects a GuidanceFragment to its inflated view. The constructor looks up the OK, title and
 * description text views by id and stores them in the fragment's fields, and unbind sets them to
 * null again.
 */
package com.welmeren.presentation.live;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

public class GuidanceFragment_ViewBinding implements Unbinder {
  private GuidanceFragment target;

  @UiThread
  public GuidanceFragment_ViewBinding(GuidanceFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the quoted field if the view is absent or is not a
    // TextView.
    target.textViewOK = Utils.findRequiredViewAsType(source, R.id.textViewOK, "field 'textViewOK'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'titleView'", TextView.class);
    target.textViewDescription = Utils.findRequiredViewAsType(source, R.id.textViewDescription, "field 'textViewDescription'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuidanceFragment target = this.target;
    // A second unbind throws, since the target reference is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewOK = null;
    target.titleView = null;
    target.textViewDescription = null;
  }
}
