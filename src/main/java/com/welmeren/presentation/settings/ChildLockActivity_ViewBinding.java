/*
 * Takes a ChildLockActivity and a root view, finds the question and answer TextViews and the
 * submit view under that root, and sends debounced submit clicks to onChildLockClick. unbind
 * reverses every step and may run only once.
 */
package com.welmeren.presentation.settings;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

public class ChildLockActivity_ViewBinding implements Unbinder {
  public ChildLockActivity target;

  public View submitView;

  public ChildLockActivity_ViewBinding(final ChildLockActivity target, View source) {
    this.target = target;

    View view;
    target.childLockQuestion = Utils.findRequiredViewAsType(source, R.id.child_lock_question, "field 'childLockQuestion'", TextView.class);
    target.childLockAnswer = Utils.findRequiredViewAsType(source, R.id.child_lock_answer, "field 'childLockAnswer'", TextView.class);
    view = Utils.findRequiredView(source, R.id.child_lock_submit, "method 'onChildLockClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onChildLockClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChildLockActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released just
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.childLockQuestion = null;
    target.childLockAnswer = null;

    // Removing the listener drops the click handler's hold on the activity before the view
    // reference is cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
