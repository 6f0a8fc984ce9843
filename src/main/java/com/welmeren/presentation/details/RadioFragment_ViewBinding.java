/*
 * Binds the fragment's RecyclerView. The base binding runs first, then the recycler is looked up
 * by id and stored on the fragment. unbind clears that field before handing off to the base
 * unbind, and a second unbind throws.
 */
package com.welmeren.presentation.details;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.welmeren.presentation.base.BaseFragment_ViewBinding;

import uk.selrivik.app.R;

public final class RadioFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RadioFragment target;

  public RadioFragment_ViewBinding(RadioFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerV = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerV'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    RadioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerV = null;

    // Runs after this class's own field is cleared, so the base binding clears its fields last.
    super.unbind();
  }
}
