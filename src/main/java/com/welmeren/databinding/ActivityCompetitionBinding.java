/*
 * Gives typed access to the views of the activity_competition layout, whose root must be a
 * ScrollView. The inflate overloads build the tree and pass it to bind, or a caller can pass an
 * existing tree to bind directly. bind resolves each required ID in order, and the constructor
 * only stores the results. If any lookup comes back null, bind throws a NullPointerException
 * naming the first ID it could not find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;

import uk.selrivik.app.R;

public final class ActivityCompetitionBinding {
  /**
   * Root of the layout. bind casts the view it receives to ScrollView, so no other root type
   * works.
   */
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final AppCompatButton artpad;

  @NonNull
  public final AppCompatImageView backgroundImage;

  /**
   * Group helper whose visibility is applied to every view it references, so the competition info
   * can be shown or hidden at once.
   */
  @NonNull
  public final Group competitionInfoGroup;

  @NonNull
  public final AppCompatButton continueToSubmit;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final AppCompatImageView headerImage;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The same instance as rootView, taken from the root cast and not from a findViewById lookup.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatTextView submissionConfirmation;

  @NonNull
  public final AppCompatImageView thumbnail;

  @NonNull
  public final AppCompatButton upload;

  public ActivityCompetitionBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton artpad,
      @NonNull AppCompatImageView backgroundImage, @NonNull Group competitionInfoGroup,
      @NonNull AppCompatButton continueToSubmit, @NonNull AppCompatTextView description,
      @NonNull AppCompatTextView header, @NonNull AppCompatImageView headerImage,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull AppCompatTextView submissionConfirmation, @NonNull AppCompatImageView thumbnail,
      @NonNull AppCompatButton upload) {
    this.rootView = rootView;
    this.artpad = artpad;
    this.backgroundImage = backgroundImage;
    this.competitionInfoGroup = competitionInfoGroup;
    this.continueToSubmit = continueToSubmit;
    this.description = description;
    this.header = header;
    this.headerImage = headerImage;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.submissionConfirmation = submissionConfirmation;
    this.thumbnail = thumbnail;
    this.upload = upload;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompetitionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompetitionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so the method returns the inflated root and not parent.
    View root = inflater.inflate(R.layout.activity_competition, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompetitionBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was missing.
    int id;
    // Each break jumps past the constructor call to the throw at the end. The method returns from
    // inside the block only when every view is found.
    missingId: {
      id = R.id.artpad;
      AppCompatButton artpad = (AppCompatButton) rootView.findViewById(id);
      if (artpad == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      AppCompatImageView backgroundImage = (AppCompatImageView) rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.competitionInfoGroup;
      Group competitionInfoGroup = (Group) rootView.findViewById(id);
      if (competitionInfoGroup == null) {
        break missingId;
      }

      id = R.id.continueToSubmit;
      AppCompatButton continueToSubmit = (AppCompatButton) rootView.findViewById(id);
      if (continueToSubmit == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.header;
      AppCompatTextView header = (AppCompatTextView) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.headerImage;
      AppCompatImageView headerImage = (AppCompatImageView) rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Reuses the root instead of looking it up. A root of another type fails here with
      // ClassCastException, not with the missing-ID exception.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.submissionConfirmation;
      AppCompatTextView submissionConfirmation = (AppCompatTextView) rootView.findViewById(id);
      if (submissionConfirmation == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      AppCompatImageView thumbnail = (AppCompatImageView) rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.upload;
      AppCompatButton upload = (AppCompatButton) rootView.findViewById(id);
      if (upload == null) {
        break missingId;
      }

      // Runs only when none of the twelve lookups returned null.
      return new ActivityCompetitionBinding((ScrollView) rootView, artpad, backgroundImage,
          competitionInfoGroup, continueToSubmit, description, header, headerImage, progressBar,
          scrollView, submissionConfirmation, thumbnail, upload);
    }
    // Converts the failing ID into its full resource name for the message. With several missing
    // views, only the first one in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
