/*
 * Binds the permission request screen, made up of an image, a title, a description and accept and
 * decline buttons. Callers inflate the layout, with or without a parent, or pass an existing root
 * to bind. All five views are required, so a binding returned by bind or inflate has no null
 * field, and the root must be a ConstraintLayout.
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

public final class PermissionRequestActivityLayoutBinding {
  public final ConstraintLayout rootView;

  public final Button permissionRequestAccept;

  public final Button permissionRequestDecline;

  public final TextView permissionRequestDescription;

  public final ImageView permissionRequestImage;

  public final TextView permissionRequestTitle;

  /**
   * Keeps the references as passed; the non-null guarantee comes only from bind.
   */
  public PermissionRequestActivityLayoutBinding(ConstraintLayout rootView,
      Button permissionRequestAccept, Button permissionRequestDecline,
      TextView permissionRequestDescription, ImageView permissionRequestImage,
      TextView permissionRequestTitle) {
    this.rootView = rootView;
    this.permissionRequestAccept = permissionRequestAccept;
    this.permissionRequestDecline = permissionRequestDecline;
    this.permissionRequestDescription = permissionRequestDescription;
    this.permissionRequestImage = permissionRequestImage;
    this.permissionRequestTitle = permissionRequestTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to supply layout params, and leaves placement to the caller.
   */
  public static PermissionRequestActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PermissionRequestActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns the layout root rather than
    // the parent, and attaching happens on the next lines. A true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.permission_request_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PermissionRequestActivityLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      // Required lookups run in field order and set id first, so the first absent view decides the
      // error message.
      id = R.id.permission_request_accept;
      Button permissionRequestAccept = rootView.findViewById(id);
      if (permissionRequestAccept == null) {
        break missingId;
      }

      id = R.id.permission_request_decline;
      Button permissionRequestDecline = rootView.findViewById(id);
      if (permissionRequestDecline == null) {
        break missingId;
      }

      id = R.id.permission_request_description;
      TextView permissionRequestDescription = rootView.findViewById(id);
      if (permissionRequestDescription == null) {
        break missingId;
      }

      id = R.id.permission_request_image;
      ImageView permissionRequestImage = rootView.findViewById(id);
      if (permissionRequestImage == null) {
        break missingId;
      }

      id = R.id.permission_request_title;
      TextView permissionRequestTitle = rootView.findViewById(id);
      if (permissionRequestTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException at this cast, even when
      // all five views exist.
      return new PermissionRequestActivityLayoutBinding((ConstraintLayout) rootView,
          permissionRequestAccept, permissionRequestDecline, permissionRequestDescription,
          permissionRequestImage, permissionRequestTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
