/*
 * Wraps the child-lock layout's root and its three required views in one object. inflate() builds
 * the view tree and hands it to bind(), which finds each child by id and either returns the
 * binding or throws, naming the first id it could not find. Callers then reach the views through
 * the final fields, and getRoot() gives the view to show.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uk.selrivik.app.R;

/**
 * Binds activity_child_lock: the sum to answer, the answer field and the submit button. The keypad
 * buttons call the activity's onClick from the layout.
 */
public final class ActivityChildLockBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final TextView answerInput;

  @NonNull
  public final Button submitButton;

  public ActivityChildLockBinding(@NonNull LinearLayout rootView, @NonNull TextView questionText,
      @NonNull TextView answerInput, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.questionText = questionText;
    this.answerInput = answerInput;
    this.submitButton = submitButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChildLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChildLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind() always gets the layout's own root, while a
    // non-null parent still supplies layout params. When attachToParent is true, the parent must
    // not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_child_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChildLockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.questionText;
      TextView questionText = rootView.findViewById(id);
      if (questionText == null) {
        break missingId;
      }

      id = R.id.answerInput;
      TextView answerInput = rootView.findViewById(id);
      if (answerInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = rootView.findViewById(id);
      if (submitButton == null) {
        break missingId;
      }

      return new ActivityChildLockBinding((LinearLayout) rootView, questionText, answerInput,
          submitButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
