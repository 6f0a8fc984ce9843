/*
 * Binds the force-upgrade layout. bind() finds the image, the title and subtitle texts, the
 * app-info and location lines and the button by id, and returns them with the LinearLayout root as
 * final fields. A binding is returned only when all six children exist; otherwise bind() throws
 * before any object is built, and inflate() only builds the tree before calling bind().
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.selrivik.app.R;

/**
 * Binds activity_force_upgrade: the upgrade image, its texts, the app and location lines and the
 * upgrade button.
 */
public final class ActivityForceUpgradeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView appInfo;

  @NonNull
  public final TextView geoLocation;

  @NonNull
  public final Button button;

  public ActivityForceUpgradeBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView appInfo,
      @NonNull TextView geoLocation, @NonNull Button button) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.appInfo = appInfo;
    this.geoLocation = geoLocation;
    this.button = button;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForceUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_force_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForceUpgradeBinding bind(@NonNull View rootView) {
    // id is set again before each lookup. When a lookup returns null and the code breaks out of
    // the labelled block, id still holds the resource that failed, and getResourceName turns it
    // into a readable name for the message.
    int id;
    missingId: {
      // Checks run in field order and stop at the first miss. If both title and button are absent,
      // only title is named.
      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.app_info;
      TextView appInfo = rootView.findViewById(id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.geo_location;
      TextView geoLocation = rootView.findViewById(id);
      if (geoLocation == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      // The root is cast to LinearLayout. A layout whose top view is another type fails here with
      // ClassCastException, not with the missing-view error.
      return new ActivityForceUpgradeBinding((LinearLayout) rootView, image, title, subtitle,
          appInfo, geoLocation, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
