/*
 * Binds the main layout, whose root is a CoordinatorLayout, along with the bottom navigation, the
 * fragment container, the main ad slot and an included radio bar. bind() finds each child by id,
 * wraps the radio bar's view in its own RadioBarBinding, and returns everything as final fields.
 * The first id it cannot find is named in a NullPointerException, and no binding is built.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.selrivik.app.R;

/**
 * Binds activity_main: the bottom tabs, the fragment container, the banner ad slot and the radio
 * bar.
 */
public final class ActivityMainBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  /**
   * The same object as rootView under a second name. bind() takes it from the root itself, with no
   * id lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final FrameLayout mainAdContainer;

  /**
   * A nested binding for the included radio bar, so its children are reached through radioBar
   * rather than through this class.
   */
  @NonNull
  public final RadioBarBinding radioBar;

  public ActivityMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull CoordinatorLayout coordinator,
      @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout mainAdContainer,
      @NonNull RadioBarBinding radioBar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.coordinator = coordinator;
    this.fragmentContainer = fragmentContainer;
    this.mainAdContainer = mainAdContainer;
    this.radioBar = radioBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = rootView.findViewById(id);
      if (bottomNavigation == null) {
        break missingId;
      }

      // No lookup happens here, so id keeps the bottom_navigation value. If the root is not a
      // CoordinatorLayout, this cast throws ClassCastException instead of the missing-view
      // message.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.main_ad_container;
      FrameLayout mainAdContainer = rootView.findViewById(id);
      if (mainAdContainer == null) {
        break missingId;
      }

      id = R.id.radio_bar;
      View radioBar = rootView.findViewById(id);
      if (radioBar == null) {
        break missingId;
      }
      // The include is found as a plain View under the radio_bar id, and only after its null check
      // passes is it handed to RadioBarBinding.bind. The result is the nested binding stored in
      // radioBar.
      RadioBarBinding binding_radioBar = RadioBarBinding.bind(radioBar);

      return new ActivityMainBinding((CoordinatorLayout) rootView, bottomNavigation, coordinator,
          fragmentContainer, mainAdContainer, binding_radioBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
