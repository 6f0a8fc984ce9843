/*
 * Holds typed references to the views of the live-event screen layout, so callers reach each view
 * through a field instead of repeated lookups. inflate builds the tree from
 * R.layout.activity_live_event and hands its root to bind. bind finds each child by id, wraps the
 * two included sub-layouts in their own bindings, and passes everything to the constructor. It
 * throws a NullPointerException naming the first required id it cannot find, while
 * contentProgressBarLayout and textSpacer may be absent and then stay null. The built object
 * exposes only final fields and getRoot and keeps no other state.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.presentation.live.DigitalClock;

import uk.selrivik.app.R;

/**
 * Every field is final and assigned once in the constructor, so a re-inflated view tree needs a
 * new binding object.
 */
public final class ActivityLiveEventBinding {
  @NonNull
  public final Button alternativeLoginButton;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSignupForFree;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final LinearLayout contentBlockBanner;

  @NonNull
  public final TextView contentBlockText;

  /**
   * Nested binding for the included not-available layout; bind requires its outer view and builds
   * this object from it with ContentNotAvailableLayoutBinding.bind.
   */
  @NonNull
  public final ContentNotAvailableLayoutBinding contentNotAvailableLayout;

  /**
   * May be null: bind stores null here when the layout has no view with
   * R.id.contentProgressBarLayout, so callers must check before use.
   */
  @Nullable
  public final ContentProgressBarBinding contentProgressBarLayout;

  @NonNull
  public final Group countdownGroup;

  @NonNull
  public final TextView dateTimeVenue;

  @NonNull
  public final DigitalClock digiClockDays;

  @NonNull
  public final DigitalClock digiClockHours;

  @NonNull
  public final DigitalClock digiClockMinutes;

  @NonNull
  public final DigitalClock digiClockSeconds;

  @NonNull
  public final AnimateHorizontalProgressBar eventProgressBar;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final LinearLayout layoutLiveIcon;

  /**
   * The top-level view of the layout; getRoot returns this field.
   */
  @NonNull
  public final ScrollView rootScrollView;

  /**
   * Refers to the same object as rootScrollView, because bind casts the root view for both fields
   * instead of looking up a child.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ProgressBar liveIcon;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView lockIcon;

  /**
   * May be null: bind looks this view up without the required check, so a layout without
   * R.id.textSpacer leaves it null.
   */
  @Nullable
  public final Space textSpacer;

  @NonNull
  public final TextView textViewAddToCalendar;

  @NonNull
  public final TextView textViewDescription;

  @NonNull
  public final TextView textViewLogin;

  @NonNull
  public final TextView textViewReminder;

  @NonNull
  public final TextView textViewStart;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Stores the given views without checking them; only bind verifies that required views exist, so
   * direct callers of this constructor get no such check.
   */
  public ActivityLiveEventBinding(@NonNull ScrollView rootScrollView,
      @NonNull Button alternativeLoginButton, @NonNull ImageView btnPlay,
      @NonNull Button btnSignupForFree, @NonNull Button btnSubscribe,
      @NonNull LinearLayout contentBlockBanner, @NonNull TextView contentBlockText,
      @NonNull ContentNotAvailableLayoutBinding contentNotAvailableLayout,
      @Nullable ContentProgressBarBinding contentProgressBarLayout,
      @NonNull Group countdownGroup, @NonNull TextView dateTimeVenue,
      @NonNull DigitalClock digiClockDays, @NonNull DigitalClock digiClockHours,
      @NonNull DigitalClock digiClockMinutes, @NonNull DigitalClock digiClockSeconds,
      @NonNull AnimateHorizontalProgressBar eventProgressBar, @NonNull ImageView headerImage,
      @NonNull LinearLayout layoutLiveIcon, @NonNull ScrollView scrollView,
      @NonNull ProgressBar liveIcon, @NonNull TextView liveLabel, @NonNull ImageView lockIcon,
      @Nullable Space textSpacer, @NonNull TextView textViewAddToCalendar,
      @NonNull TextView textViewDescription, @NonNull TextView textViewLogin,
      @NonNull TextView textViewReminder, @NonNull TextView textViewStart,
      @NonNull TextView textViewSubtitle, @NonNull TextView textViewTitle) {
    this.rootScrollView = rootScrollView;
    this.alternativeLoginButton = alternativeLoginButton;
    this.btnPlay = btnPlay;
    this.btnSignupForFree = btnSignupForFree;
    this.btnSubscribe = btnSubscribe;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    this.contentNotAvailableLayout = contentNotAvailableLayout;
    this.contentProgressBarLayout = contentProgressBarLayout;
    this.countdownGroup = countdownGroup;
    this.dateTimeVenue = dateTimeVenue;
    this.digiClockDays = digiClockDays;
    this.digiClockHours = digiClockHours;
    this.digiClockMinutes = digiClockMinutes;
    this.digiClockSeconds = digiClockSeconds;
    this.eventProgressBar = eventProgressBar;
    this.headerImage = headerImage;
    this.layoutLiveIcon = layoutLiveIcon;
    this.scrollView = scrollView;
    this.liveIcon = liveIcon;
    this.liveLabel = liveLabel;
    this.lockIcon = lockIcon;
    this.textSpacer = textSpacer;
    this.textViewAddToCalendar = textViewAddToCalendar;
    this.textViewDescription = textViewDescription;
    this.textViewLogin = textViewLogin;
    this.textViewReminder = textViewReminder;
    this.textViewStart = textViewStart;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
  }

  /**
   * Returns the same object that bind received as rootView.
   */
  @NonNull
  public ScrollView getRoot() {
    return rootScrollView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and nothing is attached.
   */
  @NonNull
  public static ActivityLiveEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so the inflater returns the layout's
    // own root instead of the parent; the parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.activity_live_event, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLiveEventBinding bind(@NonNull View rootView) {
    // id holds the view being looked up; a missing required view breaks out to the error below.
    int id;
    // All required lookups sit inside this labeled block; reaching the return means every one was
    // found, and any break jumps to the error with id still set to the failed lookup.
    missingId: {
      id = R.id.btnAlternativeLogin;
      Button alternativeLoginButton = rootView.findViewById(id);
      if (alternativeLoginButton == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnSignupForFree;
      Button btnSignupForFree = rootView.findViewById(id);
      if (btnSignupForFree == null) {
        break missingId;
      }

      id = R.id.btnSubscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.contentBlockBanner;
      LinearLayout contentBlockBanner = rootView.findViewById(id);
      if (contentBlockBanner == null) {
        break missingId;
      }

      id = R.id.contentBlockText;
      TextView contentBlockText = rootView.findViewById(id);
      if (contentBlockText == null) {
        break missingId;
      }

      id = R.id.contentNotAvailableLayout;
      View contentNotAvailableLayout = rootView.findViewById(id);
      if (contentNotAvailableLayout == null) {
        break missingId;
      }
      // Reached only after the null check above, so the nested bind always receives a real view.
      ContentNotAvailableLayoutBinding binding_contentNotAvailableLayout = ContentNotAvailableLayoutBinding.bind(contentNotAvailableLayout);

      // Optional include: there is no break here, so a layout without this id still binds and the
      // field is left null.
      ContentProgressBarBinding binding_contentProgressBarLayout;
      id = R.id.contentProgressBarLayout;
      View contentProgressBarLayout = rootView.findViewById(id);
      if (contentProgressBarLayout == null) {
        binding_contentProgressBarLayout = null;
      } else {
        binding_contentProgressBarLayout = ContentProgressBarBinding.bind(contentProgressBarLayout);
      }

      id = R.id.countdownGroup;
      Group countdownGroup = rootView.findViewById(id);
      if (countdownGroup == null) {
        break missingId;
      }

      id = R.id.date_time_venue;
      TextView dateTimeVenue = rootView.findViewById(id);
      if (dateTimeVenue == null) {
        break missingId;
      }

      id = R.id.digiClockDays;
      DigitalClock digiClockDays = rootView.findViewById(id);
      if (digiClockDays == null) {
        break missingId;
      }

      id = R.id.digiClockHours;
      DigitalClock digiClockHours = rootView.findViewById(id);
      if (digiClockHours == null) {
        break missingId;
      }

      id = R.id.digiClockMinutes;
      DigitalClock digiClockMinutes = rootView.findViewById(id);
      if (digiClockMinutes == null) {
        break missingId;
      }

      id = R.id.digiClockSeconds;
      DigitalClock digiClockSeconds = rootView.findViewById(id);
      if (digiClockSeconds == null) {
        break missingId;
      }

      id = R.id.eventProgressBar;
      AnimateHorizontalProgressBar eventProgressBar = rootView.findViewById(id);
      if (eventProgressBar == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = rootView.findViewById(id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.layoutLiveIcon;
      LinearLayout layoutLiveIcon = rootView.findViewById(id);
      if (layoutLiveIcon == null) {
        break missingId;
      }

      // The root itself serves as scrollView; if rootView is not a ScrollView, this cast throws
      // ClassCastException before any later lookup runs.
      ScrollView scrollView = (ScrollView) rootView;

      id = R.id.liveIcon;
      ProgressBar liveIcon = rootView.findViewById(id);
      if (liveIcon == null) {
        break missingId;
      }

      id = R.id.liveLabel;
      TextView liveLabel = rootView.findViewById(id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.lockIcon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      // Looked up without assigning id, because an absent spacer is allowed and must not reach the
      // missing-view error.
      Space textSpacer = rootView.findViewById(R.id.textSpacer);

      id = R.id.textViewAddToCalendar;
      TextView textViewAddToCalendar = rootView.findViewById(id);
      if (textViewAddToCalendar == null) {
        break missingId;
      }

      id = R.id.textViewDescription;
      TextView textViewDescription = rootView.findViewById(id);
      if (textViewDescription == null) {
        break missingId;
      }

      id = R.id.textViewLogin;
      TextView textViewLogin = rootView.findViewById(id);
      if (textViewLogin == null) {
        break missingId;
      }

      id = R.id.textViewReminder;
      TextView textViewReminder = rootView.findViewById(id);
      if (textViewReminder == null) {
        break missingId;
      }

      id = R.id.textViewStart;
      TextView textViewStart = rootView.findViewById(id);
      if (textViewStart == null) {
        break missingId;
      }

      id = R.id.textViewSubtitle;
      TextView textViewSubtitle = rootView.findViewById(id);
      if (textViewSubtitle == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      // The root is cast again for rootScrollView, so rootScrollView and scrollView end up as one
      // object.
      return new ActivityLiveEventBinding((ScrollView) rootView, alternativeLoginButton, btnPlay,
          btnSignupForFree, btnSubscribe, contentBlockBanner, contentBlockText,
          binding_contentNotAvailableLayout, binding_contentProgressBarLayout, countdownGroup,
          dateTimeVenue, digiClockDays, digiClockHours, digiClockMinutes, digiClockSeconds,
          eventProgressBar, headerImage, layoutLiveIcon, scrollView, liveIcon, liveLabel,
          lockIcon, textSpacer, textViewAddToCalendar, textViewDescription, textViewLogin,
          textViewReminder, textViewStart, textViewSubtitle, textViewTitle);
    }
    // Example: if btnPlay is absent, id still holds R.id.btnPlay, so getResourceName returns its
    // full name in package:type/entry form and the message ends with it. Callers handling this
    // failure must catch NullPointerException, since that is the type thrown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
