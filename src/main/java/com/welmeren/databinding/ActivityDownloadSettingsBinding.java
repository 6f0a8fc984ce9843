/*
 * Binds the views of the activity_download_settings layout, whose root must be a ConstraintLayout,
 * to typed final fields. The inflate overloads create the tree and call bind, or a caller can pass
 * its own tree to bind. bind fetches each required view in order and constructs the object only
 * when all are present. Otherwise it throws a NullPointerException naming the first absent ID.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ActivityDownloadSettingsBinding {
  /**
   * Root of the tree. bind casts to ConstraintLayout only after every child lookup has passed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView downloadsSettingTitle;

  @NonNull
  public final Button sourcepointDeleteDataButton;

  @NonNull
  public final TextView sourcepointDeleteDataTitle;

  @NonNull
  public final TextView sourcepointSettingTitle;

  @NonNull
  public final TextView timeZoneSettingTitle;

  @NonNull
  public final SwitchCompat timeZoneSwitch;

  @NonNull
  public final SwitchCompat wifiOnlySwitch;

  /**
   * Copies the arguments into the fields unchanged. Only bind ensures that none of them is null.
   */
  public ActivityDownloadSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView downloadsSettingTitle, @NonNull Button sourcepointDeleteDataButton,
      @NonNull TextView sourcepointDeleteDataTitle, @NonNull TextView sourcepointSettingTitle,
      @NonNull TextView timeZoneSettingTitle, @NonNull SwitchCompat timeZoneSwitch,
      @NonNull SwitchCompat wifiOnlySwitch) {
    this.rootView = rootView;
    this.downloadsSettingTitle = downloadsSettingTitle;
    this.sourcepointDeleteDataButton = sourcepointDeleteDataButton;
    this.sourcepointDeleteDataTitle = sourcepointDeleteDataTitle;
    this.sourcepointSettingTitle = sourcepointSettingTitle;
    this.timeZoneSettingTitle = timeZoneSettingTitle;
    this.timeZoneSwitch = timeZoneSwitch;
    this.wifiOnlySwitch = wifiOnlySwitch;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that container
    // while still returning the root. The optional attach happens next.
    View root = inflater.inflate(R.layout.activity_download_settings, parent, false);
    // When this flag is true, parent has to be non-null, because addView is called on it with no
    // guard.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadSettingsBinding bind(@NonNull View rootView) {
    // Reassigned before each findViewById, so a break leaves it pointing at the failed ID.
    int id;
    // A break from any check lands on the throw below. Only full success returns from within the
    // block.
    missingId: {
      // The layout IDs here are snake case, and each maps to a camel-case field of the same words.
      id = R.id.downloads_setting_title;
      TextView downloadsSettingTitle = (TextView) rootView.findViewById(id);
      if (downloadsSettingTitle == null) {
        break missingId;
      }

      id = R.id.sourcepoint_delete_data_button;
      Button sourcepointDeleteDataButton = (Button) rootView.findViewById(id);
      if (sourcepointDeleteDataButton == null) {
        break missingId;
      }

      id = R.id.sourcepoint_delete_data_title;
      TextView sourcepointDeleteDataTitle = (TextView) rootView.findViewById(id);
      if (sourcepointDeleteDataTitle == null) {
        break missingId;
      }

      id = R.id.sourcepoint_setting_title;
      TextView sourcepointSettingTitle = (TextView) rootView.findViewById(id);
      if (sourcepointSettingTitle == null) {
        break missingId;
      }

      id = R.id.time_zone_setting_title;
      TextView timeZoneSettingTitle = (TextView) rootView.findViewById(id);
      if (timeZoneSettingTitle == null) {
        break missingId;
      }

      id = R.id.time_zone_switch;
      SwitchCompat timeZoneSwitch = (SwitchCompat) rootView.findViewById(id);
      if (timeZoneSwitch == null) {
        break missingId;
      }

      id = R.id.wifi_only_switch;
      SwitchCompat wifiOnlySwitch = (SwitchCompat) rootView.findViewById(id);
      if (wifiOnlySwitch == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. If the root is not a ConstraintLayout,
      // this cast throws ClassCastException.
      return new ActivityDownloadSettingsBinding((ConstraintLayout) rootView, downloadsSettingTitle,
          sourcepointDeleteDataButton, sourcepointDeleteDataTitle, sourcepointSettingTitle,
          timeZoneSettingTitle, timeZoneSwitch, wifiOnlySwitch);
    }
    // The resource name gives the readable form of the failing ID. Only the first missing view in
    // lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
