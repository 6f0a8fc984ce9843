/*
 * Connects SectionsFragment's swipe-refresh layout and recycler view to views found in the
 * inflated layout, after the base class binds its own. unbind nulls both fields and then the base
 * bindings; a second unbind throws IllegalStateException.
 */
package com.welmeren.presentation.sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.welmeren.R;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

public class SectionsFragment_ViewBinding extends BaseFragment_ViewBinding {
  private SectionsFragment fragment;

  public SectionsFragment_ViewBinding(SectionsFragment fragment, View source) {
    super(fragment, source);
    this.fragment = fragment;
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The recycler id comes from the app's own R class, unlike swiperefresh.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, uk.selrivik.app.R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SectionsFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;
    fragment.swipeRefreshLayout = null;
    fragment.recyclerView = null;
    super.unbind();
  }
}
