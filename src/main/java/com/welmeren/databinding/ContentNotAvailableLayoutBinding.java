/*
 * Binds the content-not-available layout, a ConstraintLayout root with a text view, a background
 * image and a logo image. bind requires the three children and throws NullPointerException naming
 * the first one absent. It then exposes the root twice, as rootView and as rootView1.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class ContentNotAvailableLayoutBinding {
  public final ConstraintLayout rootView;

  public final TextView contentNotAvailableText;

  public final ImageView ivBg;

  public final ImageView ivLogo;

  /**
   * Refers to the same object as rootView, because bind casts the one root view for both fields.
   */
  public final ConstraintLayout rootView1;

  public ContentNotAvailableLayoutBinding(ConstraintLayout rootView,
      TextView contentNotAvailableText, ImageView ivBg, ImageView ivLogo,
      ConstraintLayout rootView1) {
    this.rootView = rootView;
    this.contentNotAvailableText = contentNotAvailableText;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.rootView1 = rootView1;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Has no inflate overloads, so the caller must inflate the layout and pass its root in.
   */
  public static ContentNotAvailableLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.content_not_available_tv;
      TextView contentNotAvailableText = rootView.findViewById(id);
      if (contentNotAvailableText == null) {
        break missingId;
      }

      id = R.id.ivBg;
      ImageView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      // A second cast of the same root. The two fields can differ only if the constructor is
      // called directly with different views.
      ConstraintLayout rootView1 = (ConstraintLayout) rootView;

      return new ContentNotAvailableLayoutBinding((ConstraintLayout) rootView,
          contentNotAvailableText, ivBg, ivLogo, rootView1);
    }
    // The resource name comes from the root view's own Resources, so it resolves the id that was
    // being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
