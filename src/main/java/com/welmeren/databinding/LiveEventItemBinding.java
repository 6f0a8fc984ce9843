/*
 * Gives typed references to the views of a live event card from R.layout.live_event_item, whose
 * root is a MaterialCardView. inflate creates the tree and passes its root to bind. bind casts the
 * root, resolves twenty-five required children by ID in a fixed order, and also looks up four
 * optional ones that may be absent. A missing required view stops bind with a NullPointerException
 * naming its ID, while a missing optional view only leaves its field null. The root appears in
 * both rootView and cardView, while rootLayout is a separate ConstraintLayout found under the ID
 * rootView.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.card.MaterialCardView;

import uk.selrivik.app.R;

/**
 * The constructor takes thirty-one arguments, most of them TextViews, so its parameter order and
 * the argument order in bind must stay in step. Swapping two same-typed arguments still compiles
 * and stores views in the wrong fields.
 */
public final class LiveEventItemBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * The same object as rootView: bind casts the root into this field rather than looking it up.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView countdownDays;

  @NonNull
  public final TextView countdownDaysLabel;

  /**
   * A ConstraintLayout Group rather than a drawn view; setting its visibility applies to each view
   * it references in the layout.
   */
  @NonNull
  public final Group countdownGroup;

  @NonNull
  public final TextView countdownHours;

  @NonNull
  public final TextView countdownHoursLabel;

  @NonNull
  public final TextView countdownMinutes;

  @NonNull
  public final TextView countdownMinutesLabel;

  @NonNull
  public final TextView countdownSeconds;

  @NonNull
  public final TextView countdownSecondsLabel;

  @NonNull
  public final TextView date;

  @NonNull
  public final View dateTimeSeparator;

  @NonNull
  public final TextView freeLabel;

  /**
   * Nullable: bind accepts a tree without this view, so callers must null-check it, as with month,
   * playIcon and replayButton.
   */
  @Nullable
  public final Guideline guidelineHorizontal;

  @NonNull
  public final ImageView image;

  /**
   * Typed ProgressBar, so the view with this ID must be a ProgressBar or subclass or bind's cast
   * fails.
   */
  @NonNull
  public final ProgressBar liveIcon;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final AppCompatImageView lockpad;

  @Nullable
  public final TextView month;

  @Nullable
  public final ImageView playIcon;

  /**
   * Typed as the AnimateHorizontalProgressBar class from com.daasuu.ahp, so the layout's view with
   * this ID must be that class or a subclass.
   */
  @NonNull
  public final AnimateHorizontalProgressBar progressBar;

  @Nullable
  public final Button replayButton;

  /**
   * Found under the ID rootView, not taken from the root argument. It must be a ConstraintLayout
   * while the root must be a MaterialCardView, so whenever bind succeeds this is a different view
   * from the rootView field.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView status;

  @NonNull
  public final View statusBackground;

  @NonNull
  public final TextView statusSubtitle;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView venue;

  /**
   * Stores each argument as given; nullability is enforced only by bind's lookups, not here.
   */
  public LiveEventItemBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull TextView countdownDays,
      @NonNull TextView countdownDaysLabel, @NonNull Group countdownGroup,
      @NonNull TextView countdownHours, @NonNull TextView countdownHoursLabel,
      @NonNull TextView countdownMinutes, @NonNull TextView countdownMinutesLabel,
      @NonNull TextView countdownSeconds, @NonNull TextView countdownSecondsLabel,
      @NonNull TextView date, @NonNull View dateTimeSeparator, @NonNull TextView freeLabel,
      @Nullable Guideline guidelineHorizontal, @NonNull ImageView image,
      @NonNull ProgressBar liveIcon, @NonNull ProgressBar loadingProgressBar,
      @NonNull AppCompatImageView lockpad, @Nullable TextView month, @Nullable ImageView playIcon,
      @NonNull AnimateHorizontalProgressBar progressBar, @Nullable Button replayButton,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView status,
      @NonNull View statusBackground, @NonNull TextView statusSubtitle,
      @NonNull TextView subtitle, @NonNull TextView time, @NonNull TextView title,
      @NonNull TextView venue) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.countdownDays = countdownDays;
    this.countdownDaysLabel = countdownDaysLabel;
    this.countdownGroup = countdownGroup;
    this.countdownHours = countdownHours;
    this.countdownHoursLabel = countdownHoursLabel;
    this.countdownMinutes = countdownMinutes;
    this.countdownMinutesLabel = countdownMinutesLabel;
    this.countdownSeconds = countdownSeconds;
    this.countdownSecondsLabel = countdownSecondsLabel;
    this.date = date;
    this.dateTimeSeparator = dateTimeSeparator;
    this.freeLabel = freeLabel;
    this.guidelineHorizontal = guidelineHorizontal;
    this.image = image;
    this.liveIcon = liveIcon;
    this.loadingProgressBar = loadingProgressBar;
    this.lockpad = lockpad;
    this.month = month;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.replayButton = replayButton;
    this.rootLayout = rootLayout;
    this.status = status;
    this.statusBackground = statusBackground;
    this.statusSubtitle = statusSubtitle;
    this.subtitle = subtitle;
    this.time = time;
    this.title = title;
    this.venue = venue;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * attachToParent true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static LiveEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveEventItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The card cast runs first and sets no ID, so a root of the wrong type throws
      // ClassCastException before any lookup, and id is first assigned just below.
      MaterialCardView cardView = (MaterialCardView) rootView;

      // From here every required lookup writes id before searching, so a break leaves id naming
      // the first view found missing in this order.
      id = R.id.countdownDays;
      TextView countdownDays = (TextView) rootView.findViewById(id);
      if (countdownDays == null) {
        break missingId;
      }

      id = R.id.countdownDaysLabel;
      TextView countdownDaysLabel = (TextView) rootView.findViewById(id);
      if (countdownDaysLabel == null) {
        break missingId;
      }

      id = R.id.countdownGroup;
      Group countdownGroup = (Group) rootView.findViewById(id);
      if (countdownGroup == null) {
        break missingId;
      }

      id = R.id.countdownHours;
      TextView countdownHours = (TextView) rootView.findViewById(id);
      if (countdownHours == null) {
        break missingId;
      }

      id = R.id.countdownHoursLabel;
      TextView countdownHoursLabel = (TextView) rootView.findViewById(id);
      if (countdownHoursLabel == null) {
        break missingId;
      }

      id = R.id.countdownMinutes;
      TextView countdownMinutes = (TextView) rootView.findViewById(id);
      if (countdownMinutes == null) {
        break missingId;
      }

      id = R.id.countdownMinutesLabel;
      TextView countdownMinutesLabel = (TextView) rootView.findViewById(id);
      if (countdownMinutesLabel == null) {
        break missingId;
      }

      id = R.id.countdownSeconds;
      TextView countdownSeconds = (TextView) rootView.findViewById(id);
      if (countdownSeconds == null) {
        break missingId;
      }

      id = R.id.countdownSecondsLabel;
      TextView countdownSecondsLabel = (TextView) rootView.findViewById(id);
      if (countdownSecondsLabel == null) {
        break missingId;
      }

      id = R.id.date;
      TextView date = (TextView) rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.dateTimeSeparator;
      View dateTimeSeparator = rootView.findViewById(id);
      if (dateTimeSeparator == null) {
        break missingId;
      }

      id = R.id.freeLabel;
      TextView freeLabel = (TextView) rootView.findViewById(id);
      if (freeLabel == null) {
        break missingId;
      }

      // Optional view, may be null
      Guideline guidelineHorizontal = (Guideline) rootView.findViewById(R.id.guidelineHorizontal);

      id = R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.liveIcon;
      ProgressBar liveIcon = (ProgressBar) rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.loadingProgressBar;
      ProgressBar loadingProgressBar = (ProgressBar) rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.lockpad;
      AppCompatImageView lockpad = (AppCompatImageView) rootView.findViewById(id);
      if (lockpad == null) {
        break missingId;
      }

      // Optional views, may be null
      TextView month = (TextView) rootView.findViewById(R.id.month);
      // Like month above, this lookup leaves id unchanged, so an absent optional view never
      // becomes the ID reported by the error path.
      ImageView playIcon = (ImageView) rootView.findViewById(R.id.playIcon);

      id = R.id.progressBar;
      AnimateHorizontalProgressBar progressBar = (AnimateHorizontalProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      // Optional view, may be null
      Button replayButton = (Button) rootView.findViewById(R.id.replayButton);

      // The local is named rootView2 because rootView is already the parameter; its value becomes
      // the rootLayout field, not the rootView field.
      id = R.id.rootView;
      ConstraintLayout rootView2 = (ConstraintLayout) rootView.findViewById(id);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = (TextView) rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusBackground;
      View statusBackground = rootView.findViewById(id);
      if (statusBackground == null) {
        break missingId;
      }

      id = R.id.statusSubtitle;
      TextView statusSubtitle = (TextView) rootView.findViewById(id);
      if (statusSubtitle == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = (TextView) rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.venue;
      TextView venue = (TextView) rootView.findViewById(id);
      if (venue == null) {
        break missingId;
      }

      // Reached only when all twenty-five required lookups succeed. The root goes in twice: cast
      // again for rootView, and already cast as cardView.
      return new LiveEventItemBinding((MaterialCardView) rootView, cardView, countdownDays,
          countdownDaysLabel, countdownGroup, countdownHours, countdownHoursLabel, countdownMinutes,
          countdownMinutesLabel, countdownSeconds, countdownSecondsLabel, date, dateTimeSeparator,
          freeLabel, guidelineHorizontal, image, liveIcon, loadingProgressBar, lockpad, month,
          playIcon, progressBar, replayButton, rootView2, status, statusBackground, statusSubtitle,
          subtitle, time, title, venue);
    }
    // Builds the message from the resource name, so a missing venue view yields one ending in
    // id/venue.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
