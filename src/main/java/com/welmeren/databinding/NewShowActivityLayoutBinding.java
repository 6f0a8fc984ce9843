/*
 * Binds the views of the show screen layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads or
 * hands an existing root to bind. Both paths end in bind, which resolves each view by ID and
 * passes all of them to the constructor. Some views are required and abort binding when absent,
 * while others are stored even when null, so callers must check those fields before use. Two
 * included sub-layouts are exposed as their own binding objects rather than as raw views.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import uk.selrivik.app.R;

public final class NewShowActivityLayoutBinding {
  /**
   * Root of the bound hierarchy, kept as a plain View because bind never casts it; getRoot returns
   * this same reference.
   */
  public final View rootView;

  /**
   * When the binding is built by bind, this field and every other field that bind null-checks is
   * non-null, because a missing one throws before construction.
   */
  public final TextView addToWatchlistTv;

  /**
   * May be null: bind stores the result of this lookup without checking it, so code using it must
   * test for null first.
   */
  public final AppBarLayout appBar;

  public final ImageView btnPlay;

  public final Button btnSubscribe;

  public final TextView buyProductButton;

  /**
   * May be null, like appBar, because bind does not check it.
   */
  public final ImageView channelLogo;

  public final TextView collapsibleDescriptionTv;

  /**
   * May be null, because bind does not check it.
   */
  public final CollapsingToolbarLayout collapsingToolbar;

  public final LinearLayout contentBlockBanner;

  public final TextView contentBlockText;

  /**
   * Binding object wrapping the included not-available layout, so its child views are reached
   * through this object rather than by ID here.
   */
  public final ContentNotAvailableLayoutBinding contentNotAvailableLayout;

  /**
   * Binding object for the included progress bar layout, built the same way as
   * contentNotAvailableLayout.
   */
  public final ContentProgressBarBinding contentProgressBar;

  /**
   * May be null: the coordinator root is looked up but not checked.
   */
  public final CoordinatorLayout contentRoot;

  /**
   * This barrier and labelsBarrier may be null, because bind leaves them unchecked.
   */
  public final Barrier ctaBarrier;

  public final TextView dateTime;

  /**
   * May be null, unlike dateTime, which bind requires.
   */
  public final TextView dateTv;

  public final TextView disclaimer;

  public final ProgressBar downloadIcon;

  public final TextView downloadStatusText;

  /**
   * Both separator text views, this one and genreDurationSeparator, may be null.
   */
  public final TextView durationExpirySeparator;

  public final TextView genreDurationSeparator;

  /**
   * May be null, because the guideline is not checked.
   */
  public final Guideline guidelineLabels;

  public final Barrier labelsBarrier;

  public final Flow labelsFlow;

  /**
   * May be null, because this image is not checked.
   */
  public final ImageView landscapeBackgroundImage;

  public final ImageView lockIcon;

  public final TextView pdfTv;

  /**
   * May be null, because this text view is not checked.
   */
  public final AppCompatTextView relatedTv;

  public final AnimateHorizontalProgressBar resumeProgressBar;

  public final ImageView seriesHeaderImage;

  public final TextView seriesTitleTv;

  /**
   * The shadow image, shadowOverlay and shadowedTextLayout may all be null.
   */
  public final ImageView shadow;

  public final View shadowOverlay;

  public final FrameLayout shadowedTextLayout;

  public final FrameLayout showAdContainer;

  public final TextView showAlternativeLoginButton;

  public final ImageView showAnimatedTick;

  /**
   * May be null, unlike showAdContainer, which bind requires.
   */
  public final FrameLayout showBottomAdContainer;

  public final Button showBuyButton;

  public final TextView showDuration;

  public final TextView showExpiryReminder;

  public final TextView showGenre;

  public final RecyclerView showGridListRecycler;

  public final Button showGuidance;

  public final Button showLoginButton;

  public final TextView showRating;

  public final ProgressBar showWatchlistProgress;

  /**
   * May be null, because bind does not check the tab layout.
   */
  public final TabLayout tabLayout;

  public final TextView trailerTv;

  /**
   * Stores each reference as given and performs no checks of its own. Only bind enforces which
   * views are present, so a direct caller must keep the same non-null rules itself.
   */
  public NewShowActivityLayoutBinding(View rootView,
      TextView addToWatchlistTv, AppBarLayout appBar, ImageView btnPlay,
      Button btnSubscribe, TextView buyProductButton,
      ImageView channelLogo, TextView collapsibleDescriptionTv,
      CollapsingToolbarLayout collapsingToolbar,
      LinearLayout contentBlockBanner, TextView contentBlockText,
      ContentNotAvailableLayoutBinding contentNotAvailableLayout,
      ContentProgressBarBinding contentProgressBar,
      CoordinatorLayout contentRoot, Barrier ctaBarrier,
      TextView dateTime, TextView dateTv, TextView disclaimer,
      ProgressBar downloadIcon, TextView downloadStatusText,
      TextView durationExpirySeparator, TextView genreDurationSeparator,
      Guideline guidelineLabels, Barrier labelsBarrier,
      Flow labelsFlow, ImageView landscapeBackgroundImage,
      ImageView lockIcon, TextView pdfTv, AppCompatTextView relatedTv,
      AnimateHorizontalProgressBar resumeProgressBar,
      ImageView seriesHeaderImage, TextView seriesTitleTv,
      ImageView shadow, View shadowOverlay,
      FrameLayout shadowedTextLayout, FrameLayout showAdContainer,
      TextView showAlternativeLoginButton, ImageView showAnimatedTick,
      FrameLayout showBottomAdContainer, Button showBuyButton,
      TextView showDuration, TextView showExpiryReminder,
      TextView showGenre, RecyclerView showGridListRecycler,
      Button showGuidance, Button showLoginButton, TextView showRating,
      ProgressBar showWatchlistProgress, TabLayout tabLayout,
      TextView trailerTv) {
    this.rootView = rootView;
    this.addToWatchlistTv = addToWatchlistTv;
    this.appBar = appBar;
    this.btnPlay = btnPlay;
    this.btnSubscribe = btnSubscribe;
    this.buyProductButton = buyProductButton;
    this.channelLogo = channelLogo;
    this.collapsibleDescriptionTv = collapsibleDescriptionTv;
    this.collapsingToolbar = collapsingToolbar;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    this.contentNotAvailableLayout = contentNotAvailableLayout;
    this.contentProgressBar = contentProgressBar;
    this.contentRoot = contentRoot;
    this.ctaBarrier = ctaBarrier;
    this.dateTime = dateTime;
    this.dateTv = dateTv;
    this.disclaimer = disclaimer;
    this.downloadIcon = downloadIcon;
    this.downloadStatusText = downloadStatusText;
    this.durationExpirySeparator = durationExpirySeparator;
    this.genreDurationSeparator = genreDurationSeparator;
    this.guidelineLabels = guidelineLabels;
    this.labelsBarrier = labelsBarrier;
    this.labelsFlow = labelsFlow;
    this.landscapeBackgroundImage = landscapeBackgroundImage;
    this.lockIcon = lockIcon;
    this.pdfTv = pdfTv;
    this.relatedTv = relatedTv;
    this.resumeProgressBar = resumeProgressBar;
    this.seriesHeaderImage = seriesHeaderImage;
    this.seriesTitleTv = seriesTitleTv;
    this.shadow = shadow;
    this.shadowOverlay = shadowOverlay;
    this.shadowedTextLayout = shadowedTextLayout;
    this.showAdContainer = showAdContainer;
    this.showAlternativeLoginButton = showAlternativeLoginButton;
    this.showAnimatedTick = showAnimatedTick;
    this.showBottomAdContainer = showBottomAdContainer;
    this.showBuyButton = showBuyButton;
    this.showDuration = showDuration;
    this.showExpiryReminder = showExpiryReminder;
    this.showGenre = showGenre;
    this.showGridListRecycler = showGridListRecycler;
    this.showGuidance = showGuidance;
    this.showLoginButton = showLoginButton;
    this.showRating = showRating;
    this.showWatchlistProgress = showWatchlistProgress;
    this.tabLayout = tabLayout;
    this.trailerTv = trailerTv;
  }

  /**
   * Returns the root the binding was built on; for a binding created by inflate, this is the
   * freshly inflated layout.
   */
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout root gets no layout params from a parent and is not
   * attached anywhere; placing it is left to the caller.
   */
  public static NewShowActivityLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NewShowActivityLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so that the parent only supplies layout params and
    // the inflater returns the inflated root rather than the parent. Attaching is done separately
    // below, so bind still receives that root.
    View root = inflater.inflate(R.layout.new_show_activity_layout, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with a null parent this line
      // throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up every view under rootView by ID, builds the two nested bindings and constructs the
   * binding. It either returns a fully populated instance or throws an exception naming the first
   * missing required view.
   */
  public static NewShowActivityLayoutBinding bind(View rootView) {
    // Views that may be absent from some layout variants are looked up without a null check.
    int id;
    // Each failed required check breaks out of this labeled block to the error path below,
    // skipping the constructor call. Required checks run in declaration order, so only the first
    // missing view is reported. For example, if add_to_watchlist_tv is found but btn_play is not,
    // id is R.id.btn_play at the break and the message names that ID.
    missingId: {
      // Each required lookup assigns id before searching, so the error path can report it.
      id = R.id.add_to_watchlist_tv;
      TextView addToWatchlistTv = rootView.findViewById(id);
      if (addToWatchlistTv == null) {
        break missingId;
      }

      // Optional lookups pass the ID directly and leave id unchanged, since they can never reach
      // the error path.
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);

      id = R.id.btn_play;
      ImageView btnPlay = rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.buy_product_button;
      TextView buyProductButton = rootView.findViewById(id);
      if (buyProductButton == null) {
        break missingId;
      }

      ImageView channelLogo = rootView.findViewById(R.id.channel_logo);

      id = R.id.collapsible_description_tv;
      TextView collapsibleDescriptionTv = rootView.findViewById(id);
      if (collapsibleDescriptionTv == null) {
        break missingId;
      }

      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(R.id.collapsingToolbar);

      id = R.id.content_block_banner;
      LinearLayout contentBlockBanner = rootView.findViewById(id);
      if (contentBlockBanner == null) {
        break missingId;
      }

      id = R.id.content_block_text;
      TextView contentBlockText = rootView.findViewById(id);
      if (contentBlockText == null) {
        break missingId;
      }

      id = R.id.content_not_available_layout;
      // The included layout is fetched as a plain View because only its root ID is used here; its
      // children are bound in the next step.
      View contentNotAvailableLayout = rootView.findViewById(id);
      if (contentNotAvailableLayout == null) {
        break missingId;
      }
      // Delegates to the nested binding's bind with the included root, so that binding's lookups
      // start from the included view rather than from rootView.
      ContentNotAvailableLayoutBinding binding_contentNotAvailableLayout = ContentNotAvailableLayoutBinding.bind(contentNotAvailableLayout);

      id = R.id.content_progress_bar;
      View contentProgressBar = rootView.findViewById(id);
      if (contentProgressBar == null) {
        break missingId;
      }
      ContentProgressBarBinding binding_contentProgressBar = ContentProgressBarBinding.bind(contentProgressBar);

      CoordinatorLayout contentRoot = rootView.findViewById(R.id.content_root);

      Barrier ctaBarrier = rootView.findViewById(R.id.cta_barrier);

      id = R.id.date_time;
      TextView dateTime = rootView.findViewById(id);
      if (dateTime == null) {
        break missingId;
      }

      TextView dateTv = rootView.findViewById(R.id.date_tv);

      id = R.id.disclaimer;
      TextView disclaimer = rootView.findViewById(id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.download_icon;
      ProgressBar downloadIcon = rootView.findViewById(id);
      if (downloadIcon == null) {
        break missingId;
      }

      id = R.id.download_status_text;
      TextView downloadStatusText = rootView.findViewById(id);
      if (downloadStatusText == null) {
        break missingId;
      }

      TextView durationExpirySeparator = rootView.findViewById(R.id.duration_expiry_separator);

      TextView genreDurationSeparator = rootView.findViewById(R.id.genre_duration_separator);

      Guideline guidelineLabels = rootView.findViewById(R.id.guideline_labels);

      Barrier labelsBarrier = rootView.findViewById(R.id.labels_barrier);

      id = R.id.labels_flow;
      Flow labelsFlow = rootView.findViewById(id);
      if (labelsFlow == null) {
        break missingId;
      }

      ImageView landscapeBackgroundImage = rootView.findViewById(R.id.landscape_background_image);

      id = R.id.lock_icon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.pdf_tv;
      TextView pdfTv = rootView.findViewById(id);
      if (pdfTv == null) {
        break missingId;
      }

      AppCompatTextView relatedTv = rootView.findViewById(R.id.related_tv);

      id = R.id.resume_progress_bar;
      AnimateHorizontalProgressBar resumeProgressBar = rootView.findViewById(id);
      if (resumeProgressBar == null) {
        break missingId;
      }

      id = R.id.series_header_image;
      ImageView seriesHeaderImage = rootView.findViewById(id);
      if (seriesHeaderImage == null) {
        break missingId;
      }

      id = R.id.series_title_tv;
      TextView seriesTitleTv = rootView.findViewById(id);
      if (seriesTitleTv == null) {
        break missingId;
      }

      ImageView shadow = rootView.findViewById(R.id.shadow);

      View shadowOverlay = rootView.findViewById(R.id.shadow_overlay);

      FrameLayout shadowedTextLayout = rootView.findViewById(R.id.shadowed_text_layout);

      id = R.id.show_ad_container;
      FrameLayout showAdContainer = rootView.findViewById(id);
      if (showAdContainer == null) {
        break missingId;
      }

      id = R.id.show_alternative_login_button;
      TextView showAlternativeLoginButton = rootView.findViewById(id);
      if (showAlternativeLoginButton == null) {
        break missingId;
      }

      id = R.id.showAnimatedTick;
      ImageView showAnimatedTick = rootView.findViewById(id);
      if (showAnimatedTick == null) {
        break missingId;
      }

      FrameLayout showBottomAdContainer = rootView.findViewById(R.id.show_bottom_ad_container);

      id = R.id.show_buy_button;
      Button showBuyButton = rootView.findViewById(id);
      if (showBuyButton == null) {
        break missingId;
      }

      id = R.id.show_duration;
      TextView showDuration = rootView.findViewById(id);
      if (showDuration == null) {
        break missingId;
      }

      id = R.id.show_expiry_reminder;
      TextView showExpiryReminder = rootView.findViewById(id);
      if (showExpiryReminder == null) {
        break missingId;
      }

      id = R.id.show_genre;
      TextView showGenre = rootView.findViewById(id);
      if (showGenre == null) {
        break missingId;
      }

      id = R.id.show_grid_list_recycler;
      RecyclerView showGridListRecycler = rootView.findViewById(id);
      if (showGridListRecycler == null) {
        break missingId;
      }

      id = R.id.show_guidance;
      Button showGuidance = rootView.findViewById(id);
      if (showGuidance == null) {
        break missingId;
      }

      id = R.id.show_login_button;
      Button showLoginButton = rootView.findViewById(id);
      if (showLoginButton == null) {
        break missingId;
      }

      id = R.id.show_rating;
      TextView showRating = rootView.findViewById(id);
      if (showRating == null) {
        break missingId;
      }

      id = R.id.show_watchlist_progress;
      ProgressBar showWatchlistProgress = rootView.findViewById(id);
      if (showWatchlistProgress == null) {
        break missingId;
      }

      TabLayout tabLayout = rootView.findViewById(R.id.tabLayout);

      id = R.id.trailer_tv;
      TextView trailerTv = rootView.findViewById(id);
      if (trailerTv == null) {
        break missingId;
      }

      // Reached only when every required lookup succeeded. Optional fields go in as whatever
      // findViewById returned, null included.
      return new NewShowActivityLayoutBinding(rootView, addToWatchlistTv, appBar, btnPlay,
          btnSubscribe, buyProductButton, channelLogo, collapsibleDescriptionTv, collapsingToolbar,
          contentBlockBanner, contentBlockText, binding_contentNotAvailableLayout,
          binding_contentProgressBar, contentRoot, ctaBarrier, dateTime, dateTv, disclaimer,
          downloadIcon, downloadStatusText, durationExpirySeparator, genreDurationSeparator,
          guidelineLabels, labelsBarrier, labelsFlow, landscapeBackgroundImage, lockIcon, pdfTv,
          relatedTv, resumeProgressBar, seriesHeaderImage, seriesTitleTv, shadow, shadowOverlay,
          shadowedTextLayout, showAdContainer, showAlternativeLoginButton, showAnimatedTick,
          showBottomAdContainer, showBuyButton, showDuration, showExpiryReminder, showGenre,
          showGridListRecycler, showGuidance, showLoginButton, showRating, showWatchlistProgress,
          tabLayout, trailerTv);
    }
    // Turns the numeric ID into its full resource name (package, type and entry) for the message.
    // By this point id holds the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so a layout that lacks a required view fails at bind time
    // rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
