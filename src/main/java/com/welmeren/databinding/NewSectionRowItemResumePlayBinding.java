/*
 * Binds a card for resuming playback: duration and title text, the main image, play and info
 * icons, a progress bar and a FrameLayout touch area, all found by id under a ConstraintLayout
 * root. bind walks the seven ids in order and builds the binding only when each lookup returns a
 * view. A single missing id stops the walk and throws, naming that id. All fields are final, so
 * the binding keeps pointing at these same views.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

import uk.selrivik.app.R;

public final class NewSectionRowItemResumePlayBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cardDuration;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final ImageView cardResumePlayIcon;

  @NonNull
  public final ImageView cardResumePlayInfoIcon;

  @NonNull
  public final AnimateHorizontalProgressBar cardResumePlayProgress;

  /**
   * The view under card_title must be an AppCompatTextView or a subclass of it, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView cardTitle;

  @NonNull
  public final FrameLayout infoTouchArea;

  /**
   * Assigns each view without checks; the non-null guarantee comes only from bind.
   */
  public NewSectionRowItemResumePlayBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardDuration, @NonNull ImageView cardImage,
      @NonNull ImageView cardResumePlayIcon, @NonNull ImageView cardResumePlayInfoIcon,
      @NonNull AnimateHorizontalProgressBar cardResumePlayProgress,
      @NonNull AppCompatTextView cardTitle, @NonNull FrameLayout infoTouchArea) {
    this.rootView = rootView;
    this.cardDuration = cardDuration;
    this.cardImage = cardImage;
    this.cardResumePlayIcon = cardResumePlayIcon;
    this.cardResumePlayInfoIcon = cardResumePlayInfoIcon;
    this.cardResumePlayProgress = cardResumePlayProgress;
    this.cardTitle = cardTitle;
    this.infoTouchArea = infoTouchArea;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSectionRowItemResumePlayBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_duration;
      TextView cardDuration = rootView.findViewById(id);
      if (cardDuration == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_resume_play_icon;
      ImageView cardResumePlayIcon = rootView.findViewById(id);
      if (cardResumePlayIcon == null) {
        break missingId;
      }

      id = R.id.card_resume_play_info_icon;
      ImageView cardResumePlayInfoIcon = rootView.findViewById(id);
      if (cardResumePlayInfoIcon == null) {
        break missingId;
      }

      id = R.id.card_resume_play_progress;
      // The same ClassCastException rule applies here: the view under this id must be of the
      // library progress bar type.
      AnimateHorizontalProgressBar cardResumePlayProgress = rootView.findViewById(id);
      if (cardResumePlayProgress == null) {
        break missingId;
      }

      id = R.id.card_title;
      AppCompatTextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // Last required view; if only this one is missing, the six views found before it are dropped
      // and bind throws.
      id = R.id.info_touch_area;
      FrameLayout infoTouchArea = rootView.findViewById(id);
      if (infoTouchArea == null) {
        break missingId;
      }

      // Reached only with all seven views present; the root cast comes last and throws
      // ClassCastException for any other root type.
      return new NewSectionRowItemResumePlayBinding((ConstraintLayout) rootView, cardDuration,
          cardImage, cardResumePlayIcon, cardResumePlayInfoIcon, cardResumePlayProgress, cardTitle,
          infoTouchArea);
    }
    // For example, with card_resume_play_info_icon absent, id still holds that id here and the
    // message ends with id/card_resume_play_info_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
