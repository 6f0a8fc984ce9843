/*
 * Binds BaseFragment's progressBar and optional viewStub from a view, and clears them again on
 * unbind.
 */
package com.welmeren.presentation.base;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import uk.selrivik.app.R;

public class BaseFragment_ViewBinding implements Unbinder {
  public BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // This is a plain findViewById, so progressBar is null when the layout lacks it, which
    // setProgressVisible tolerates.
    target.progressBar = source.findViewById(R.id.progressBar);
    target.viewStub = Utils.findOptionalViewAsType(source, R.id.stub_import, "field 'viewStub'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.viewStub = null;
  }
}
