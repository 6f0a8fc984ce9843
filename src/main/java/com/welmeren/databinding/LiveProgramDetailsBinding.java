/*
 * Holds typed references to every view of the live programme details layout, with a nested binding
 * for the included hero. inflate creates the tree and passes its root to bind, which searches for
 * twelve IDs in a fixed order and builds the binding only when all are present. The hero section
 * is bound by LiveProgramHeroBinding.bind as soon as its container is found, so the hero's own
 * children are checked before the rest of this layout. A miss ends in a NullPointerException
 * naming the missing resource.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

/**
 * Binds live_program_details: the programme's hero, texts, duration and its "Up next" panel, with
 * the loading view and the overlay above them.
 */
public final class LiveProgramDetailsBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView durationText;

  /**
   * Built from the view with ID hero_section rather than being a View itself; the hero's root is
   * reached through heroSection.getRoot().
   */
  @NonNull
  public final LiveProgramHeroBinding heroSection;

  /**
   * loadingView, nextUpSection and overlay are typed as plain View, so any widget type may carry
   * these IDs without breaking bind.
   */
  @NonNull
  public final View loadingView;

  @NonNull
  public final TextView newBadge;

  @NonNull
  public final TextView nextUpDuration;

  @NonNull
  public final ImageView nextUpImage;

  @NonNull
  public final TextView nextUpLabel;

  @NonNull
  public final View nextUpSection;

  @NonNull
  public final TextView nextUpTitle;

  @NonNull
  public final View overlay;

  @NonNull
  public final TextView title;

  public LiveProgramDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView description,
      @NonNull TextView durationText, @NonNull LiveProgramHeroBinding heroSection,
      @NonNull View loadingView, @NonNull TextView newBadge, @NonNull TextView nextUpDuration,
      @NonNull ImageView nextUpImage, @NonNull TextView nextUpLabel, @NonNull View nextUpSection,
      @NonNull TextView nextUpTitle, @NonNull View overlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.durationText = durationText;
    this.heroSection = heroSection;
    this.loadingView = loadingView;
    this.newBadge = newBadge;
    this.nextUpDuration = nextUpDuration;
    this.nextUpImage = nextUpImage;
    this.nextUpLabel = nextUpLabel;
    this.nextUpSection = nextUpSection;
    this.nextUpTitle = nextUpTitle;
    this.overlay = overlay;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveProgramDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's own root, which is the view bind
    // needs. Passing the parent still lets its layout params be applied to that root.
    View root = inflater.inflate(R.layout.live_program_details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveProgramDetailsBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup. When a lookup returns null, the break leaves it set to
    // that ID, and the code after the block turns it into the exception message.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.hero_section;
      View heroSection = rootView.findViewById(id);
      if (heroSection == null) {
        break missingId;
      }
      // Any exception from the hero's bind is thrown here, before any of the IDs after
      // hero_section are checked.
      LiveProgramHeroBinding binding_heroSection = LiveProgramHeroBinding.bind(heroSection);

      id = R.id.loading_view;
      View loadingView = rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.new_badge;
      TextView newBadge = (TextView) rootView.findViewById(id);
      if (newBadge == null) {
        break missingId;
      }

      id = R.id.next_up_duration;
      TextView nextUpDuration = (TextView) rootView.findViewById(id);
      if (nextUpDuration == null) {
        break missingId;
      }

      id = R.id.next_up_image;
      ImageView nextUpImage = (ImageView) rootView.findViewById(id);
      if (nextUpImage == null) {
        break missingId;
      }

      id = R.id.next_up_label;
      TextView nextUpLabel = (TextView) rootView.findViewById(id);
      if (nextUpLabel == null) {
        break missingId;
      }

      id = R.id.next_up_section;
      View nextUpSection = rootView.findViewById(id);
      if (nextUpSection == null) {
        break missingId;
      }

      id = R.id.next_up_title;
      TextView nextUpTitle = (TextView) rootView.findViewById(id);
      if (nextUpTitle == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new LiveProgramDetailsBinding((ConstraintLayout) rootView, description, durationText,
          binding_heroSection, loadingView, newBadge, nextUpDuration, nextUpImage, nextUpLabel,
          nextUpSection, nextUpTitle, overlay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
