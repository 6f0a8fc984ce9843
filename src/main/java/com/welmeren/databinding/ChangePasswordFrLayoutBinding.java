/*
 * Gives typed access to the change_password_fr_layout screen, whose root must be a ScrollView. The
 * screen holds a title, a container, a confirm button and a logo. inflate creates the tree and
 * delegates to bind. bind looks the four views up by id and throws NullPointerException naming the
 * first absent one before any binding exists. The container is bound only as a ConstraintLayout;
 * none of its own children get fields here.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ChangePasswordFrLayoutBinding {
  public final ScrollView rootView;

  public final TextView changePasswordTitle;

  public final ConstraintLayout changePasswordViewContainer;

  public final AppCompatButton confirmChangePassword;

  public final ImageView logoImage;

  /**
   * Assigns the fields without validation. Only bind guarantees the references are non-null.
   */
  public ChangePasswordFrLayoutBinding(ScrollView rootView, TextView changePasswordTitle,
      ConstraintLayout changePasswordViewContainer, AppCompatButton confirmChangePassword,
      ImageView logoImage) {
    this.rootView = rootView;
    this.changePasswordTitle = changePasswordTitle;
    this.changePasswordViewContainer = changePasswordViewContainer;
    this.confirmChangePassword = confirmChangePassword;
    this.logoImage = logoImage;
  }

  public ScrollView getRoot() {
    return rootView;
  }

  public static ChangePasswordFrLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ChangePasswordFrLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater returns the layout root, which bind casts to ScrollView.
    // Attaching afterwards with addView needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.change_password_fr_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ChangePasswordFrLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.changePasswordTitle;
      TextView changePasswordTitle = rootView.findViewById(id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.changePasswordViewContainer;
      // Only the container's presence is verified. Views nested inside it are not looked up, so
      // code reaching them must call findViewById on this field.
      ConstraintLayout changePasswordViewContainer = rootView.findViewById(id);
      if (changePasswordViewContainer == null) {
        break missingId;
      }

      id = R.id.confirmChangePassword;
      AppCompatButton confirmChangePassword = rootView.findViewById(id);
      if (confirmChangePassword == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = rootView.findViewById(id);
      if (logoImage == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is anything but a ScrollView.
      return new ChangePasswordFrLayoutBinding((ScrollView) rootView, changePasswordTitle,
          changePasswordViewContainer, confirmChangePassword, logoImage);
    }
    // If confirmChangePassword is the first missing view, id still equals
    // R.id.confirmChangePassword here, and logoImage is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
