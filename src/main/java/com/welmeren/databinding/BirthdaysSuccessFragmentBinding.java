/*
 * Gives typed access to the four child views of the birthdays_success_fragment layout, whose root
 * must be a FrameLayout. Both inflate overloads build the view tree and pass it to bind. bind
 * looks up each child by id, stops at the first one absent, and only then calls the constructor,
 * which itself checks nothing. Callers reach the tree through getRoot and the public final fields.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import uk.selrivik.app.R;

public final class BirthdaysSuccessFragmentBinding {
  public final FrameLayout rootView;

  public final AppCompatImageView backgroundImage;

  public final AppCompatTextView description;

  public final AppCompatTextView header;

  public final AppCompatImageView headerImage;

  public BirthdaysSuccessFragmentBinding(FrameLayout rootView,
      AppCompatImageView backgroundImage, AppCompatTextView description, AppCompatTextView header,
      AppCompatImageView headerImage) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.description = description;
    this.header = header;
    this.headerImage = headerImage;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static BirthdaysSuccessFragmentBinding inflate(LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, and the new tree
    // is left detached.
    return inflate(inflater, null, false);
  }

  public static BirthdaysSuccessFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than the parent, and
    // bind needs that root. The parent still supplies layout params, and attaching is done by hand
    // below. A true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.birthdays_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BirthdaysSuccessFragmentBinding bind(View rootView) {
    // id always holds the id of the lookup just tried. If header is absent after backgroundImage
    // and description are found, the break leaves id at R.id.header, and the message names that
    // entry in package:type/entry form.
    int id;
    missingId: {
      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      return new BirthdaysSuccessFragmentBinding((FrameLayout) rootView, backgroundImage,
          description, header, headerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
