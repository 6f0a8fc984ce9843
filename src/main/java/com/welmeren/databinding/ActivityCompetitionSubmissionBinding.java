/*
 * Collects typed references to the views of the activity_competition_submission layout. An inflate
 * overload creates the tree and forwards it to bind, and a tree that is already inflated can go to
 * bind directly. bind checks each required ID in a fixed order before calling the constructor, so
 * a returned instance never holds a null view. A missing view ends the process with a
 * NullPointerException carrying that view's resource name.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import uk.selrivik.app.R;

public final class ActivityCompetitionSubmissionBinding {
  /**
   * Root of the layout, typed as ScrollView. Unlike the other screens, no separate scrollView
   * field refers to it.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatCheckBox agreeToTerms;

  @NonNull
  public final AppCompatEditText childDob;

  @NonNull
  public final AppCompatEditText childFirstName;

  @NonNull
  public final AppCompatTextView childInfoHeader;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatEditText parentEmail;

  @NonNull
  public final AppCompatEditText parentFirstName;

  @NonNull
  public final AppCompatTextView parentInfoHeader;

  @NonNull
  public final AppCompatEditText parentLastName;

  @NonNull
  public final AppCompatEditText parentPhoneNumber;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submit;

  /**
   * Assigns the given references without validation. Only bind checks that each one is non-null
   * before calling this.
   */
  public ActivityCompetitionSubmissionBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatCheckBox agreeToTerms, @NonNull AppCompatEditText childDob,
      @NonNull AppCompatEditText childFirstName, @NonNull AppCompatTextView childInfoHeader,
      @NonNull AppCompatImageView logo, @NonNull AppCompatEditText parentEmail,
      @NonNull AppCompatEditText parentFirstName, @NonNull AppCompatTextView parentInfoHeader,
      @NonNull AppCompatEditText parentLastName, @NonNull AppCompatEditText parentPhoneNumber,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton submit) {
    this.rootView = rootView;
    this.agreeToTerms = agreeToTerms;
    this.childDob = childDob;
    this.childFirstName = childFirstName;
    this.childInfoHeader = childInfoHeader;
    this.logo = logo;
    this.parentEmail = parentEmail;
    this.parentFirstName = parentFirstName;
    this.parentInfoHeader = parentInfoHeader;
    this.parentLastName = parentLastName;
    this.parentPhoneNumber = parentPhoneNumber;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  /**
   * Returns the root, which callers attach to a window or container. Every other field lies inside
   * it.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitionSubmissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so the root is neither attached nor given layout params by a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitionSubmissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root itself is returned. parent is still passed so
    // the inflater can create suitable layout params for the root.
    View root = inflater.inflate(R.layout.activity_competition_submission, parent, false);
    // parent must not be null in this case, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitionSubmissionBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so at the throw it holds the ID of the view that was not found.
    int id;
    // Labelled block whose breaks all lead to the single error path after it. A successful pass
    // returns from inside and never reaches the throw.
    missingId: {
      id = R.id.agreeToTerms;
      // A view that has this ID but another type makes the cast throw ClassCastException; this
      // does not count as a missing view.
      AppCompatCheckBox agreeToTerms = (AppCompatCheckBox) rootView.findViewById(id);
      if (agreeToTerms == null) {
        break missingId;
      }

      id = R.id.childDob;
      AppCompatEditText childDob = (AppCompatEditText) rootView.findViewById(id);
      if (childDob == null) {
        break missingId;
      }

      id = R.id.childFirstName;
      AppCompatEditText childFirstName = (AppCompatEditText) rootView.findViewById(id);
      if (childFirstName == null) {
        break missingId;
      }

      id = R.id.childInfoHeader;
      AppCompatTextView childInfoHeader = (AppCompatTextView) rootView.findViewById(id);
      if (childInfoHeader == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = (AppCompatImageView) rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.parentEmail;
      AppCompatEditText parentEmail = (AppCompatEditText) rootView.findViewById(id);
      if (parentEmail == null) {
        break missingId;
      }

      id = R.id.parentFirstName;
      AppCompatEditText parentFirstName = (AppCompatEditText) rootView.findViewById(id);
      if (parentFirstName == null) {
        break missingId;
      }

      id = R.id.parentInfoHeader;
      AppCompatTextView parentInfoHeader = (AppCompatTextView) rootView.findViewById(id);
      if (parentInfoHeader == null) {
        break missingId;
      }

      id = R.id.parentLastName;
      AppCompatEditText parentLastName = (AppCompatEditText) rootView.findViewById(id);
      if (parentLastName == null) {
        break missingId;
      }

      id = R.id.parentPhoneNumber;
      AppCompatEditText parentPhoneNumber = (AppCompatEditText) rootView.findViewById(id);
      if (parentPhoneNumber == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = (AppCompatButton) rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups succeed. So a root of the
      // wrong type with all child views present fails at this point with ClassCastException.
      return new ActivityCompetitionSubmissionBinding((ScrollView) rootView, agreeToTerms, childDob,
          childFirstName, childInfoHeader, logo, parentEmail, parentFirstName, parentInfoHeader,
          parentLastName, parentPhoneNumber, progressBar, submit);
    }
    // Turns the numeric ID into a readable resource name. When several views are missing, only the
    // first one checked is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
