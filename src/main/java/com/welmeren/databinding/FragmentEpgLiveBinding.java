/*
 * Holds typed references to the views of layout fragment_epg_live so other code can reach them
 * without its own findViewById calls. inflate builds the view tree and passes its root to bind,
 * which walks a fixed list of ids: 21 required views, two of them included layouts wrapped in
 * their own bindings, and 18 optional ones stored as null when the layout at hand lacks them. When
 * every required view is present, bind calls the constructor, which only copies references into
 * final fields; otherwise bind throws, naming the first missing id. The instance keeps no other
 * state and does no work once built.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welmeren.presentation.components.CollapsibleText;

import uk.selrivik.app.R;

public final class FragmentEpgLiveBinding {
  /**
   * The view bind received, cast to ConstraintLayout; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @Nullable
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSubscribe;

  @Nullable
  public final TextView buyProductButton;

  @Nullable
  public final FrameLayout buyProductButtonContainer;

  @Nullable
  public final ImageView channelLogo;

  @NonNull
  public final RecyclerView channelSwitcher;

  @Nullable
  public final ConstraintLayout channelSwitcherContainer;

  @Nullable
  public final CollapsingToolbarLayout collapsingToolbar;

  @Nullable
  public final Barrier contentBarrier;

  @NonNull
  public final LinearLayout contentBlockBanner;

  @NonNull
  public final TextView contentBlockText;

  /**
   * Not a view but the binding of the included view with id content_not_available_layout, built by
   * that binding's own bind on the included root.
   */
  @NonNull
  public final ContentNotAvailableLayoutBinding contentNotAvailableLayout;

  /**
   * Likewise wraps the included view with id content_progress_bar instead of holding it as a plain
   * View.
   */
  @NonNull
  public final ContentProgressBarBinding contentProgressBar;

  @Nullable
  public final CoordinatorLayout contentRoot;

  @Nullable
  public final CollapsibleText customCollapsibleText;

  @NonNull
  public final TextView datePickerButton;

  @Nullable
  public final FrameLayout epgLiveAdContainer;

  @NonNull
  public final RecyclerView epgLiveProgramRecycler;

  /**
   * Found under id epg_live_title_tv; several field names here differ from their ids
   * (liveIconLayout uses layoutLiveIcon, labelsGuideline uses guideline_labels, showGuidanceButton
   * uses show_guidance), so search by id when editing the layout.
   */
  @NonNull
  public final TextView epgLiveTitle;

  @Nullable
  public final ScrollView epgScrollView;

  @Nullable
  public final Guideline labelsGuideline;

  @Nullable
  public final ImageView landscapeBackgroundImage;

  @NonNull
  public final LinearLayout liveIconLayout;

  @Nullable
  public final FrameLayout liveAdContainer;

  @NonNull
  public final TextView liveLabel;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final AnimateHorizontalProgressBar resumeProgressBar;

  @NonNull
  public final ImageView seriesHeaderImage;

  @Nullable
  public final View shadowOverlay;

  @Nullable
  public final FrameLayout showAdContainer;

  @NonNull
  public final TextView showAlternativeLoginButton;

  @Nullable
  public final FrameLayout showBottomAdContainer;

  @NonNull
  public final Button showBuyButton;

  @NonNull
  public final AppCompatTextView showDuration;

  @NonNull
  public final Button showGuidanceButton;

  @NonNull
  public final Button showLoginButton;

  @NonNull
  public final TextView showRating;

  @Nullable
  public final AppCompatTextView synopsisText;

  public FragmentEpgLiveBinding(@NonNull ConstraintLayout rootView, @Nullable AppBarLayout appBar,
      @NonNull ImageView btnPlay, @NonNull Button btnSubscribe, @Nullable TextView buyProductButton,
      @Nullable FrameLayout buyProductButtonContainer, @Nullable ImageView channelLogo,
      @NonNull RecyclerView channelSwitcher, @Nullable ConstraintLayout channelSwitcherContainer,
      @Nullable CollapsingToolbarLayout collapsingToolbar, @Nullable Barrier contentBarrier,
      @NonNull LinearLayout contentBlockBanner, @NonNull TextView contentBlockText,
      @NonNull ContentNotAvailableLayoutBinding contentNotAvailableLayout,
      @NonNull ContentProgressBarBinding contentProgressBar, @Nullable CoordinatorLayout contentRoot,
      @Nullable CollapsibleText customCollapsibleText, @NonNull TextView datePickerButton,
      @Nullable FrameLayout epgLiveAdContainer, @NonNull RecyclerView epgLiveProgramRecycler,
      @NonNull TextView epgLiveTitle, @Nullable ScrollView epgScrollView,
      @Nullable Guideline labelsGuideline, @Nullable ImageView landscapeBackgroundImage,
      @NonNull LinearLayout liveIconLayout, @Nullable FrameLayout liveAdContainer,
      @NonNull TextView liveLabel, @NonNull ImageView lockIcon,
      @NonNull AnimateHorizontalProgressBar resumeProgressBar,
      @NonNull ImageView seriesHeaderImage, @Nullable View shadowOverlay,
      @Nullable FrameLayout showAdContainer, @NonNull TextView showAlternativeLoginButton,
      @Nullable FrameLayout showBottomAdContainer, @NonNull Button showBuyButton,
      @NonNull AppCompatTextView showDuration, @NonNull Button showGuidanceButton,
      @NonNull Button showLoginButton, @NonNull TextView showRating,
      @Nullable AppCompatTextView synopsisText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnPlay = btnPlay;
    this.btnSubscribe = btnSubscribe;
    this.buyProductButton = buyProductButton;
    this.buyProductButtonContainer = buyProductButtonContainer;
    this.channelLogo = channelLogo;
    this.channelSwitcher = channelSwitcher;
    this.channelSwitcherContainer = channelSwitcherContainer;
    this.collapsingToolbar = collapsingToolbar;
    this.contentBarrier = contentBarrier;
    this.contentBlockBanner = contentBlockBanner;
    this.contentBlockText = contentBlockText;
    this.contentNotAvailableLayout = contentNotAvailableLayout;
    this.contentProgressBar = contentProgressBar;
    this.contentRoot = contentRoot;
    this.customCollapsibleText = customCollapsibleText;
    this.datePickerButton = datePickerButton;
    this.epgLiveAdContainer = epgLiveAdContainer;
    this.epgLiveProgramRecycler = epgLiveProgramRecycler;
    this.epgLiveTitle = epgLiveTitle;
    this.epgScrollView = epgScrollView;
    this.labelsGuideline = labelsGuideline;
    this.landscapeBackgroundImage = landscapeBackgroundImage;
    this.liveIconLayout = liveIconLayout;
    this.liveAdContainer = liveAdContainer;
    this.liveLabel = liveLabel;
    this.lockIcon = lockIcon;
    this.resumeProgressBar = resumeProgressBar;
    this.seriesHeaderImage = seriesHeaderImage;
    this.shadowOverlay = shadowOverlay;
    this.showAdContainer = showAdContainer;
    this.showAlternativeLoginButton = showAlternativeLoginButton;
    this.showBottomAdContainer = showBottomAdContainer;
    this.showBuyButton = showBuyButton;
    this.showDuration = showDuration;
    this.showGuidanceButton = showGuidanceButton;
    this.showLoginButton = showLoginButton;
    this.showRating = showRating;
    this.synopsisText = synopsisText;
  }

  /**
   * Returns the root that was inflated or passed to bind, already typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_ attributes on the root element produce no LayoutParams
   * until the root is added to some parent.
   */
  @NonNull
  public static FragmentEpgLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater only so the root gets LayoutParams suited to it;
   * attaching happens separately through addView.
   */
  @NonNull
  public static FragmentEpgLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the new root itself rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_epg_live, parent, false);
    // With attachToParent true a non-null parent is needed, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so the returned instance refers to the same views now in
    // parent.
    return bind(root);
  }

  /**
   * Looks up each id under rootView with findViewById in a fixed order; a null for a required id
   * leaves the labeled block at once, while optional ids are stored even when null. Only the first
   * missing required id is reported. Example: a layout with btn_play but no btn_subscribe passes
   * the btn_play check, sets id to R.id.btn_subscribe, finds null, breaks, and the exception
   * message names btn_subscribe.
   */
  @NonNull
  public static FragmentEpgLiveBinding bind(@NonNull View rootView) {
    // Only some views are required in every layout variant; a missing one breaks out with its id.
    int id;
    // id is set before every lookup, optional ones included, so at any break it holds exactly the
    // id whose lookup failed.
    missingId: {
      id = R.id.app_bar;
      // No check follows: a layout variant without app_bar simply yields a null field.
      AppBarLayout appBar = rootView.findViewById(id);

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

      id = R.id.buy_product_button_container;
      FrameLayout buyProductButtonContainer = rootView.findViewById(id);

      id = R.id.channel_logo;
      ImageView channelLogo = rootView.findViewById(id);

      id = R.id.channel_switcher;
      RecyclerView channelSwitcher = rootView.findViewById(id);
      if (channelSwitcher == null) {
        break missingId;
      }

      id = R.id.channel_switcher_container;
      ConstraintLayout channelSwitcherContainer = rootView.findViewById(id);

      id = R.id.collapsingToolbar;
      CollapsingToolbarLayout collapsingToolbar = rootView.findViewById(id);

      id = R.id.content_barrier;
      Barrier contentBarrier = rootView.findViewById(id);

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
      // The included layout is fetched as a plain View and passed to its own binding's bind, which
      // may throw for a view missing inside it.
      View contentNotAvailableLayout = rootView.findViewById(id);
      if (contentNotAvailableLayout == null) {
        break missingId;
      }
      // This call runs only after the null check above, so the child binding always receives a
      // real view.
      ContentNotAvailableLayoutBinding binding_contentNotAvailableLayout = ContentNotAvailableLayoutBinding.bind(contentNotAvailableLayout);

      id = R.id.content_progress_bar;
      View contentProgressBar = rootView.findViewById(id);
      if (contentProgressBar == null) {
        break missingId;
      }
      ContentProgressBarBinding binding_contentProgressBar = ContentProgressBarBinding.bind(contentProgressBar);

      // content_root, like the other optional ids, never stops the bind; it only decides whether
      // contentRoot is null.
      id = R.id.content_root;
      CoordinatorLayout contentRoot = rootView.findViewById(id);

      id = R.id.custom_collapsible_text;
      CollapsibleText customCollapsibleText = rootView.findViewById(id);

      id = R.id.date_picker_button;
      TextView datePickerButton = rootView.findViewById(id);
      if (datePickerButton == null) {
        break missingId;
      }

      id = R.id.epg_live_ad_container;
      FrameLayout epgLiveAdContainer = rootView.findViewById(id);

      id = R.id.epg_live_program_recycler;
      RecyclerView epgLiveProgramRecycler = rootView.findViewById(id);
      if (epgLiveProgramRecycler == null) {
        break missingId;
      }

      // The id ends in _tv while the field is epgLiveTitle; renaming one does not rename the
      // other.
      id = R.id.epg_live_title_tv;
      TextView epgLiveTitle = rootView.findViewById(id);
      if (epgLiveTitle == null) {
        break missingId;
      }

      id = R.id.epg_scrollview;
      ScrollView epgScrollView = rootView.findViewById(id);

      id = R.id.guideline_labels;
      Guideline labelsGuideline = rootView.findViewById(id);

      id = R.id.landscape_background_image;
      ImageView landscapeBackgroundImage = rootView.findViewById(id);

      id = R.id.layoutLiveIcon;
      LinearLayout liveIconLayout = rootView.findViewById(id);
      if (liveIconLayout == null) {
        break missingId;
      }

      id = R.id.live_ad_container;
      FrameLayout liveAdContainer = rootView.findViewById(id);

      id = R.id.liveLabel;
      TextView liveLabel = rootView.findViewById(id);
      if (liveLabel == null) {
        break missingId;
      }

      id = R.id.lock_icon;
      ImageView lockIcon = rootView.findViewById(id);
      if (lockIcon == null) {
        break missingId;
      }

      // The progress bar is typed by its library class, so the view with this id must be an
      // instance of that class or the assignment fails with ClassCastException.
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

      id = R.id.shadow_overlay;
      View shadowOverlay = rootView.findViewById(id);

      id = R.id.show_ad_container;
      FrameLayout showAdContainer = rootView.findViewById(id);

      id = R.id.show_alternative_login_button;
      TextView showAlternativeLoginButton = rootView.findViewById(id);
      if (showAlternativeLoginButton == null) {
        break missingId;
      }

      id = R.id.show_bottom_ad_container;
      FrameLayout showBottomAdContainer = rootView.findViewById(id);

      id = R.id.show_buy_button;
      Button showBuyButton = rootView.findViewById(id);
      if (showBuyButton == null) {
        break missingId;
      }

      id = R.id.show_duration;
      AppCompatTextView showDuration = rootView.findViewById(id);
      if (showDuration == null) {
        break missingId;
      }

      id = R.id.show_guidance;
      Button showGuidanceButton = rootView.findViewById(id);
      if (showGuidanceButton == null) {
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

      // synopsis_text is the last lookup and optional, so reaching the return below means every
      // required view was found.
      id = R.id.synopsis_text;
      AppCompatTextView synopsisText = rootView.findViewById(id);

      // The root is cast to ConstraintLayout only after all lookups have passed; a root of another
      // type throws ClassCastException here rather than the missing-view exception.
      return new FragmentEpgLiveBinding((ConstraintLayout) rootView, appBar, btnPlay, btnSubscribe,
          buyProductButton, buyProductButtonContainer, channelLogo, channelSwitcher,
          channelSwitcherContainer, collapsingToolbar, contentBarrier, contentBlockBanner,
          contentBlockText, binding_contentNotAvailableLayout, binding_contentProgressBar,
          contentRoot, customCollapsibleText, datePickerButton, epgLiveAdContainer,
          epgLiveProgramRecycler, epgLiveTitle, epgScrollView, labelsGuideline,
          landscapeBackgroundImage, liveIconLayout, liveAdContainer, liveLabel, lockIcon,
          resumeProgressBar, seriesHeaderImage, shadowOverlay, showAdContainer,
          showAlternativeLoginButton, showBottomAdContainer, showBuyButton, showDuration,
          showGuidanceButton, showLoginButton, showRating, synopsisText);
    }
    // Reached only through a break; getResourceName turns the int id back into its
    // package:type/entry name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a binding with a required
    // view missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
