/*
 * Gives typed access to the device_flow_pin_fragment_layout screen, whose root must be a
 * ConstraintLayout. The screen holds titles, a DeviceFlowPinWidget for entering a code, a logo, an
 * error text and a progress bar. inflate creates the tree and passes it to bind. bind looks up
 * seven children in order and stops at the first absent one, turning its id into a resource name
 * for the NullPointerException. A binding only exists once all seven were found.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welmeren.auth.DeviceFlowPinWidget;

import uk.selrivik.app.R;

public final class DeviceFlowPinFragmentLayoutBinding {
  public final ConstraintLayout rootView;

  public final TextView codeInputTitle;

  public final DeviceFlowPinWidget deviceFlowEnterCode;

  public final TextView deviceFlowSubtitle;

  public final TextView deviceFlowTitle;

  public final ImageView loginLogoImage;

  public final TextView mobileDeviceFlowError;

  public final ProgressBar mobileDeviceFlowProgress;

  /**
   * Stores the eight references as given, with no checks. Only instances from bind are known to
   * have every field non-null.
   */
  public DeviceFlowPinFragmentLayoutBinding(ConstraintLayout rootView, TextView codeInputTitle,
      DeviceFlowPinWidget deviceFlowEnterCode, TextView deviceFlowSubtitle,
      TextView deviceFlowTitle, ImageView loginLogoImage, TextView mobileDeviceFlowError,
      ProgressBar mobileDeviceFlowProgress) {
    this.rootView = rootView;
    this.codeInputTitle = codeInputTitle;
    this.deviceFlowEnterCode = deviceFlowEnterCode;
    this.deviceFlowSubtitle = deviceFlowSubtitle;
    this.deviceFlowTitle = deviceFlowTitle;
    this.loginLogoImage = loginLogoImage;
    this.mobileDeviceFlowError = mobileDeviceFlowError;
    this.mobileDeviceFlowProgress = mobileDeviceFlowProgress;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeviceFlowPinFragmentLayoutBinding inflate(LayoutInflater inflater) {
    // Supplies no parent, so the tree is created without layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  public static DeviceFlowPinFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing itself, so it returns the layout's ConstraintLayout root,
    // which bind needs for its cast. addView afterwards requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.device_flow_pin_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceFlowPinFragmentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.code_input_title;
      TextView codeInputTitle = rootView.findViewById(id);
      if (codeInputTitle == null) {
        break missingId;
      }

      id = R.id.device_flow_enter_code;
      // Assigning the generic lookup result casts the view to DeviceFlowPinWidget. A different
      // view class at this id throws ClassCastException, not the missing-view error.
      DeviceFlowPinWidget deviceFlowEnterCode = rootView.findViewById(id);
      if (deviceFlowEnterCode == null) {
        break missingId;
      }

      id = R.id.device_flow_subtitle;
      TextView deviceFlowSubtitle = rootView.findViewById(id);
      if (deviceFlowSubtitle == null) {
        break missingId;
      }

      id = R.id.device_flow_title;
      TextView deviceFlowTitle = rootView.findViewById(id);
      if (deviceFlowTitle == null) {
        break missingId;
      }

      id = R.id.login_logo_image;
      ImageView loginLogoImage = rootView.findViewById(id);
      if (loginLogoImage == null) {
        break missingId;
      }

      // The layout mixes snake_case ids and camelCase ids such as mobileDeviceFlowError. Each
      // lookup must use the id exactly as the layout declares it.
      id = R.id.mobileDeviceFlowError;
      TextView mobileDeviceFlowError = rootView.findViewById(id);
      if (mobileDeviceFlowError == null) {
        break missingId;
      }

      id = R.id.mobileDeviceFlowProgress;
      ProgressBar mobileDeviceFlowProgress = rootView.findViewById(id);
      if (mobileDeviceFlowProgress == null) {
        break missingId;
      }

      // Reached only after all seven lookups returned non-null. The root cast throws if the
      // layout's root is not a ConstraintLayout.
      return new DeviceFlowPinFragmentLayoutBinding((ConstraintLayout) rootView, codeInputTitle,
          deviceFlowEnterCode, deviceFlowSubtitle, deviceFlowTitle, loginLogoImage,
          mobileDeviceFlowError, mobileDeviceFlowProgress);
    }
    // Example: if only mobileDeviceFlowProgress is absent, six lookups pass, id ends at
    // R.id.mobileDeviceFlowProgress, and the message ends with
    // package:id/mobileDeviceFlowProgress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
