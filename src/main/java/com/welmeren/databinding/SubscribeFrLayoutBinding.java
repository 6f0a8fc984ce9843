/*
 * Connects the views of subscribe_fr_layout to final fields: a CoordinatorLayout root with an
 * AppBarLayout, a title, a TabLayout, a ViewPager2, a background ImageView and a disclaimer.
 * inflate passes the new root to bind. bind looks up the six children in a fixed order and returns
 * the binding, or throws a NullPointerException naming the first missing id. The binding does not
 * connect the TabLayout to the ViewPager2 or give the pager an adapter.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import uk.selrivik.app.R;

public final class SubscribeFrLayoutBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as AppBarLayout, so the view under content_panel must be one; a different widget with
   * that id makes bind throw ClassCastException.
   */
  @NonNull
  public final AppBarLayout contentPanel;

  @NonNull
  public final TextView plansDisclaimer;

  @NonNull
  public final TabLayout plansScreenTabs;

  @NonNull
  public final TextView plansScreenTitle;

  @NonNull
  public final ViewPager2 plansViewPager;

  @NonNull
  public final ImageView subscriptionsFragmentBackground;

  public SubscribeFrLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout contentPanel, @NonNull TextView plansDisclaimer,
      @NonNull TabLayout plansScreenTabs, @NonNull TextView plansScreenTitle,
      @NonNull ViewPager2 plansViewPager, @NonNull ImageView subscriptionsFragmentBackground) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.plansDisclaimer = plansDisclaimer;
    this.plansScreenTabs = plansScreenTabs;
    this.plansScreenTitle = plansScreenTitle;
    this.plansViewPager = plansViewPager;
    this.subscriptionsFragmentBackground = subscriptionsFragmentBackground;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubscribeFrLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the CoordinatorLayout itself comes back for bind while parent
    // supplies its layout params. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.subscribe_fr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubscribeFrLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookup order: content_panel, plansDisclaimer, plansScreenTabs, plansScreenTitle,
      // plansViewPager, subscriptionsFragmentBackground. The first missing one is reported even if
      // later ones are also absent.
      id = R.id.content_panel;
      AppBarLayout contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.plansDisclaimer;
      TextView plansDisclaimer = rootView.findViewById(id);
      if (plansDisclaimer == null) {
        break missingId;
      }

      id = R.id.plansScreenTabs;
      TabLayout plansScreenTabs = rootView.findViewById(id);
      if (plansScreenTabs == null) {
        break missingId;
      }

      id = R.id.plansScreenTitle;
      TextView plansScreenTitle = rootView.findViewById(id);
      if (plansScreenTitle == null) {
        break missingId;
      }

      id = R.id.plansViewPager;
      ViewPager2 plansViewPager = rootView.findViewById(id);
      if (plansViewPager == null) {
        break missingId;
      }

      id = R.id.subscriptionsFragmentBackground;
      ImageView subscriptionsFragmentBackground = rootView.findViewById(id);
      if (subscriptionsFragmentBackground == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout. This cast runs only after all six lookups succeed.
      return new SubscribeFrLayoutBinding((CoordinatorLayout) rootView, contentPanel, plansDisclaimer,
          plansScreenTabs, plansScreenTitle, plansViewPager, subscriptionsFragmentBackground);
    }
    // For example, a layout missing only plansViewPager gets past four lookups, and the message
    // ends with id/plansViewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
