/*
 * Gives typed access to the device_flow_success_fragment_layout screen, whose root must be a
 * ConstraintLayout. The screen holds a checkmark image, a title, two subtitles, a button and a
 * logo. The inflate overloads build the tree and call bind. bind looks the six views up by id and
 * throws NullPointerException naming the first one missing, so a returned binding always has all
 * six. The field names shorten the layout ids, for example device_flow_mobile_success_title
 * becomes successTitle.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class DeviceFlowSuccessFragmentLayoutBinding {
  public final ConstraintLayout rootView;

  public final ImageView successCheckmark;

  public final TextView successTitle;

  public final Button successButton;

  public final TextView successSubtitle;

  public final TextView successSubtitle2;

  public final ImageView loginLogoImage;

  /**
   * Keeps whatever references it receives, unchecked. Constructing directly skips the existence
   * checks that bind performs.
   */
  public DeviceFlowSuccessFragmentLayoutBinding(ConstraintLayout rootView,
      ImageView successCheckmark, TextView successTitle, Button successButton,
      TextView successSubtitle, TextView successSubtitle2, ImageView loginLogoImage) {
    this.rootView = rootView;
    this.successCheckmark = successCheckmark;
    this.successTitle = successTitle;
    this.successButton = successButton;
    this.successSubtitle = successSubtitle;
    this.successSubtitle2 = successSubtitle2;
    this.loginLogoImage = loginLogoImage;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DeviceFlowSuccessFragmentLayoutBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  public static DeviceFlowSuccessFragmentLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Using false keeps the inflater from returning the parent, so bind receives the layout root
    // it casts. A true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.device_flow_success_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceFlowSuccessFragmentLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.device_flow_mobile_success_checkmark;
      ImageView successCheckmark = rootView.findViewById(id);
      if (successCheckmark == null) {
        break missingId;
      }

      id = R.id.device_flow_mobile_success_title;
      TextView successTitle = rootView.findViewById(id);
      if (successTitle == null) {
        break missingId;
      }

      id = R.id.device_flow_success_button;
      // Declared as plain Button, so AppCompatButton or any other Button subclass at this id is
      // accepted.
      Button successButton = rootView.findViewById(id);
      if (successButton == null) {
        break missingId;
      }

      id = R.id.device_flow_success_subtitle;
      TextView successSubtitle = rootView.findViewById(id);
      if (successSubtitle == null) {
        break missingId;
      }

      id = R.id.device_flow_success_subtitle_2;
      TextView successSubtitle2 = rootView.findViewById(id);
      if (successSubtitle2 == null) {
        break missingId;
      }

      // login_logo_image is the same id the PIN screen binding uses. The search is limited to this
      // root, so the two layouts never see each other's view.
      id = R.id.login_logo_image;
      ImageView loginLogoImage = rootView.findViewById(id);
      if (loginLogoImage == null) {
        break missingId;
      }

      // All six lookups succeeded when this line runs. The cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new DeviceFlowSuccessFragmentLayoutBinding((ConstraintLayout) rootView,
          successCheckmark, successTitle, successButton, successSubtitle, successSubtitle2,
          loginLogoImage);
    }
    // If device_flow_success_subtitle_2 is the first missing view, id still holds it,
    // login_logo_image is never searched, and the message names the subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
