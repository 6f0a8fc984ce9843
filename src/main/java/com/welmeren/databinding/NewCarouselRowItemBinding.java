/*
 * Gathers the seven child views of a carousel card under a ConstraintLayout root: two images,
 * three text views, an AnimateHorizontalProgressBar and a Space. bind looks each one up in a fixed
 * order and returns a binding only if none is missing, so every field of a built instance refers
 * to a view found under that root. No inflate method exists here, so the caller must supply a root
 * that already contains these ids.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.daasuu.ahp.AnimateHorizontalProgressBar;

import uk.selrivik.app.R;

public final class NewCarouselRowItemBinding {
  /**
   * bind casts its argument to ConstraintLayout, so a root of another type throws
   * ClassCastException even when all child ids are present.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView cardCarouselChannelLogo;

  @NonNull
  public final TextView cardCarouselLiveLabel;

  /**
   * The generic lookup result is assigned straight to this library type, so a view of another
   * class under card_carousel_progress makes bind throw ClassCastException.
   */
  @NonNull
  public final AnimateHorizontalProgressBar cardCarouselProgress;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final Space carouselTabIndicatorSpace;

  /**
   * Does no checks; the non-null guarantee on the fields comes only from bind.
   */
  public NewCarouselRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cardCarouselChannelLogo, @NonNull TextView cardCarouselLiveLabel,
      @NonNull AnimateHorizontalProgressBar cardCarouselProgress, @NonNull ImageView cardImage,
      @NonNull TextView cardSubtitle, @NonNull TextView cardTitle,
      @NonNull Space carouselTabIndicatorSpace) {
    this.rootView = rootView;
    this.cardCarouselChannelLogo = cardCarouselChannelLogo;
    this.cardCarouselLiveLabel = cardCarouselLiveLabel;
    this.cardCarouselProgress = cardCarouselProgress;
    this.cardImage = cardImage;
    this.cardSubtitle = cardSubtitle;
    this.cardTitle = cardTitle;
    this.carouselTabIndicatorSpace = carouselTabIndicatorSpace;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewCarouselRowItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.card_carousel_channel_logo;
      ImageView cardCarouselChannelLogo = rootView.findViewById(id);
      if (cardCarouselChannelLogo == null) {
        break missingId;
      }

      id = R.id.card_carousel_live_label;
      TextView cardCarouselLiveLabel = rootView.findViewById(id);
      if (cardCarouselLiveLabel == null) {
        break missingId;
      }

      id = R.id.card_carousel_progress;
      AnimateHorizontalProgressBar cardCarouselProgress = rootView.findViewById(id);
      if (cardCarouselProgress == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.card_subtitle;
      TextView cardSubtitle = rootView.findViewById(id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = R.id.card_title;
      TextView cardTitle = rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.carousel_tab_indicator_space;
      // Even a Space, which draws nothing, is required; removing it from the layout makes bind
      // throw.
      Space carouselTabIndicatorSpace = rootView.findViewById(id);
      if (carouselTabIndicatorSpace == null) {
        break missingId;
      }

      // Reached only when all seven views were found.
      return new NewCarouselRowItemBinding((ConstraintLayout) rootView, cardCarouselChannelLogo,
          cardCarouselLiveLabel, cardCarouselProgress, cardImage, cardSubtitle, cardTitle,
          carouselTabIndicatorSpace);
    }
    // The message carries the full resource name of the first missing id, in the package:id/name
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
