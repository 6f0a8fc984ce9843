/*
 * Gathers the show page's views into public final fields so callers can read each one by name
 * after a single lookup pass. inflate builds the layout and passes its root to bind. bind resolves
 * forty-four IDs in alphabetical order of their names, stopping at the first one that is absent
 * and throwing a NullPointerException that names it. Two entries, error_state and loading_state,
 * are included layouts; bind wraps each in its own binding class as soon as its container is
 * found. The root must be a FrameLayout for the final cast to succeed.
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import uk.selrivik.app.R;

/**
 * Binds show_details, the show page: the header with its inline player, the show's texts, the
 * watch, purchase, sign-in, watchlist, download and trailer buttons, the section tabs and items,
 * the ads, and the loading and error states above them.
 */
public final class ShowDetailsBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * An ImageView rather than a Button; bind casts the add_to_watchlist_btn view to this type, so
   * the XML widget must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView addToWatchlistBtn;

  /**
   * A separate required ProgressBar beside addToWatchlistBtn; both IDs must exist for bind to
   * succeed.
   */
  @NonNull
  public final ProgressBar addToWatchlistBtnProgress;

  @NonNull
  public final TextView airedTimeText;

  /**
   * AppBarLayout comes from the Material components library; the XML must use it under
   * app_bar_layout, or the cast in bind fails.
   */
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final TextView bullet3;

  @NonNull
  public final Button buyBtn;

  @NonNull
  public final Button buyProductBtn;

  @NonNull
  public final ImageView channelLogo;

  @NonNull
  public final TextView contentRatingText;

  /**
   * Its type comes from the com.daasuu.ahp library, so the XML must use that widget under
   * continue_watching_progress, or the cast in bind fails.
   */
  @NonNull
  public final AnimateHorizontalProgressBar continueWatchingProgress;

  @NonNull
  public final TextView dash;

  @NonNull
  public final TextView description;

  @NonNull
  public final Button donateBtn;

  /**
   * Typed as a ProgressBar; bind casts the download_btn view to ProgressBar, so the layout must
   * declare a ProgressBar or a subclass of it there.
   */
  @NonNull
  public final ProgressBar downloadBtn;

  @NonNull
  public final TextView downloadBtnText;

  @NonNull
  public final TextView durationText;

  /**
   * Holds the result of ShowDetailsErrorBinding.bind on the error_state view, not the view itself.
   */
  @NonNull
  public final ShowDetailsErrorBinding errorState;

  @NonNull
  public final TextView expiry;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final TextView guidanceText;

  /**
   * Both header images, header_background_image and header_background_second_image, are required;
   * bind treats neither as optional.
   */
  @NonNull
  public final ImageView headerBackgroundImage;

  @NonNull
  public final ImageView headerBackgroundSecondImage;

  @NonNull
  public final ConstraintLayout headerWrapper;

  /**
   * Bound from inline_player_container, whose name differs from the field's. It is a
   * FragmentContainerView, so it can host a fragment.
   */
  @NonNull
  public final FragmentContainerView inlinePlayer;

  @NonNull
  public final ConstraintLayout inlinePlayerWrapperParent;

  /**
   * Like errorState, this is a nested binding: the result of ShowDetailsLoadingBinding.bind on the
   * loading_state view.
   */
  @NonNull
  public final ShowDetailsLoadingBinding loadingState;

  @NonNull
  public final Button loginBtn;

  @NonNull
  public final TextView longDescText;

  /**
   * matchAdView and topAdView are plain FrameLayouts; bind only requires that views with
   * match_ad_view and top_ad_view exist and are FrameLayouts.
   */
  @NonNull
  public final FrameLayout matchAdView;

  /**
   * notAllowedBox is a LinearLayout, and notAllowedMessage is a separate required TextView; bind
   * does not check that one sits inside the other.
   */
  @NonNull
  public final LinearLayout notAllowedBox;

  @NonNull
  public final TextView notAllowedMessage;

  @NonNull
  public final TextView productDescriptionText;

  /**
   * sectionItems and sectionTabs are independent views; this binding does not connect the tabs to
   * the list.
   */
  @NonNull
  public final RecyclerView sectionItems;

  @NonNull
  public final TabLayout sectionTabs;

  @NonNull
  public final Button signupBtn;

  @NonNull
  public final Button subscribeBtn;

  @NonNull
  public final TextView tags;

  @NonNull
  public final FrameLayout topAdView;

  @NonNull
  public final Button trailerButton;

  @NonNull
  public final TextView warningText;

  /**
   * An ImageView, while trailerButton and the purchase and sign-in controls are Buttons; the cast
   * on watch_button in bind requires an ImageView.
   */
  @NonNull
  public final ImageView watchButton;

  @NonNull
  public final TextView watchLaterText;

  @NonNull
  public final TextView watchTime;

  @NonNull
  public final TextView year;

  /**
   * Takes the views in the same order as the fields. bind is the caller here, but the constructor
   * is public, so code that builds a binding directly must supply every view itself, each marked
   * non-null.
   */
  public ShowDetailsBinding(@NonNull FrameLayout rootView, @NonNull ImageView addToWatchlistBtn,
      @NonNull ProgressBar addToWatchlistBtnProgress, @NonNull TextView airedTimeText,
      @NonNull AppBarLayout appBarLayout, @NonNull TextView bullet3, @NonNull Button buyBtn,
      @NonNull Button buyProductBtn, @NonNull ImageView channelLogo,
      @NonNull TextView contentRatingText,
      @NonNull AnimateHorizontalProgressBar continueWatchingProgress, @NonNull TextView dash,
      @NonNull TextView description, @NonNull Button donateBtn, @NonNull ProgressBar downloadBtn,
      @NonNull TextView downloadBtnText, @NonNull TextView durationText,
      @NonNull ShowDetailsErrorBinding errorState, @NonNull TextView expiry,
      @NonNull TextView genreText, @NonNull TextView guidanceText,
      @NonNull ImageView headerBackgroundImage, @NonNull ImageView headerBackgroundSecondImage,
      @NonNull ConstraintLayout headerWrapper, @NonNull FragmentContainerView inlinePlayer,
      @NonNull ConstraintLayout inlinePlayerWrapperParent,
      @NonNull ShowDetailsLoadingBinding loadingState, @NonNull Button loginBtn,
      @NonNull TextView longDescText, @NonNull FrameLayout matchAdView,
      @NonNull LinearLayout notAllowedBox, @NonNull TextView notAllowedMessage,
      @NonNull TextView productDescriptionText, @NonNull RecyclerView sectionItems,
      @NonNull TabLayout sectionTabs, @NonNull Button signupBtn, @NonNull Button subscribeBtn,
      @NonNull TextView tags, @NonNull FrameLayout topAdView, @NonNull Button trailerButton,
      @NonNull TextView warningText, @NonNull ImageView watchButton,
      @NonNull TextView watchLaterText, @NonNull TextView watchTime, @NonNull TextView year) {
    this.rootView = rootView;
    this.addToWatchlistBtn = addToWatchlistBtn;
    this.addToWatchlistBtnProgress = addToWatchlistBtnProgress;
    this.airedTimeText = airedTimeText;
    this.appBarLayout = appBarLayout;
    this.bullet3 = bullet3;
    this.buyBtn = buyBtn;
    this.buyProductBtn = buyProductBtn;
    this.channelLogo = channelLogo;
    this.contentRatingText = contentRatingText;
    this.continueWatchingProgress = continueWatchingProgress;
    this.dash = dash;
    this.description = description;
    this.donateBtn = donateBtn;
    this.downloadBtn = downloadBtn;
    this.downloadBtnText = downloadBtnText;
    this.durationText = durationText;
    this.errorState = errorState;
    this.expiry = expiry;
    this.genreText = genreText;
    this.guidanceText = guidanceText;
    this.headerBackgroundImage = headerBackgroundImage;
    this.headerBackgroundSecondImage = headerBackgroundSecondImage;
    this.headerWrapper = headerWrapper;
    this.inlinePlayer = inlinePlayer;
    this.inlinePlayerWrapperParent = inlinePlayerWrapperParent;
    this.loadingState = loadingState;
    this.loginBtn = loginBtn;
    this.longDescText = longDescText;
    this.matchAdView = matchAdView;
    this.notAllowedBox = notAllowedBox;
    this.notAllowedMessage = notAllowedMessage;
    this.productDescriptionText = productDescriptionText;
    this.sectionItems = sectionItems;
    this.sectionTabs = sectionTabs;
    this.signupBtn = signupBtn;
    this.subscribeBtn = subscribeBtn;
    this.tags = tags;
    this.topAdView = topAdView;
    this.trailerButton = trailerButton;
    this.warningText = warningText;
    this.watchButton = watchButton;
    this.watchLaterText = watchLaterText;
    this.watchTime = watchTime;
    this.year = year;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching; the root then gets no layout params from a
    // parent until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the show_details root itself, which bind needs;
    // with attachToRoot true it would return the parent instead.
    View root = inflater.inflate(R.layout.show_details, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowDetailsBinding bind(@NonNull View rootView) {
    // Records the ID of the lookup in progress. A break out of missingId leaves it pointing at the
    // view that was null, and the code after the block reports that ID.
    int id;
    missingId: {
      // Lookups follow the resource ID names alphabetically, so when several views are absent, the
      // one whose ID sorts first is reported; for example, add_to_watchlist_btn is reported before
      // year.
      id = R.id.add_to_watchlist_btn;
      ImageView addToWatchlistBtn = (ImageView) rootView.findViewById(id);
      if (addToWatchlistBtn == null) {
        break missingId;
      }

      id = R.id.add_to_watchlist_btn_progress;
      ProgressBar addToWatchlistBtnProgress = (ProgressBar) rootView.findViewById(id);
      if (addToWatchlistBtnProgress == null) {
        break missingId;
      }

      id = R.id.aired_time_text;
      TextView airedTimeText = (TextView) rootView.findViewById(id);
      if (airedTimeText == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bullet_3;
      TextView bullet3 = (TextView) rootView.findViewById(id);
      if (bullet3 == null) {
        break missingId;
      }

      id = R.id.buy_btn;
      Button buyBtn = (Button) rootView.findViewById(id);
      if (buyBtn == null) {
        break missingId;
      }

      id = R.id.buy_product_btn;
      Button buyProductBtn = (Button) rootView.findViewById(id);
      if (buyProductBtn == null) {
        break missingId;
      }

      id = R.id.channel_logo;
      ImageView channelLogo = (ImageView) rootView.findViewById(id);
      if (channelLogo == null) {
        break missingId;
      }

      id = R.id.content_rating_text;
      TextView contentRatingText = (TextView) rootView.findViewById(id);
      if (contentRatingText == null) {
        break missingId;
      }

      id = R.id.continue_watching_progress;
      // This cast needs the AnimateHorizontalProgressBar class at run time; a plain ProgressBar
      // under this ID throws ClassCastException.
      AnimateHorizontalProgressBar continueWatchingProgress = (AnimateHorizontalProgressBar) rootView.findViewById(id);
      if (continueWatchingProgress == null) {
        break missingId;
      }

      id = R.id.dash;
      TextView dash = (TextView) rootView.findViewById(id);
      if (dash == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.donate_btn;
      Button donateBtn = (Button) rootView.findViewById(id);
      if (donateBtn == null) {
        break missingId;
      }

      id = R.id.download_btn;
      // download_btn is cast to ProgressBar, so another widget type under this ID throws
      // ClassCastException here rather than returning null.
      ProgressBar downloadBtn = (ProgressBar) rootView.findViewById(id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = R.id.download_btn_text;
      TextView downloadBtnText = (TextView) rootView.findViewById(id);
      if (downloadBtnText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = (TextView) rootView.findViewById(id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.error_state;
      // Only presence is checked here, so the included root may be any View type before it is
      // passed to ShowDetailsErrorBinding.bind.
      View errorState = rootView.findViewById(id);
      if (errorState == null) {
        break missingId;
      }
      // Runs before expiry and the later IDs are looked up, so any exception from the nested bind
      // surfaces first.
      ShowDetailsErrorBinding binding_errorState = ShowDetailsErrorBinding.bind(errorState);

      id = R.id.expiry;
      TextView expiry = (TextView) rootView.findViewById(id);
      if (expiry == null) {
        break missingId;
      }

      id = R.id.genre_text;
      TextView genreText = (TextView) rootView.findViewById(id);
      if (genreText == null) {
        break missingId;
      }

      id = R.id.guidance_text;
      TextView guidanceText = (TextView) rootView.findViewById(id);
      if (guidanceText == null) {
        break missingId;
      }

      id = R.id.header_background_image;
      ImageView headerBackgroundImage = (ImageView) rootView.findViewById(id);
      if (headerBackgroundImage == null) {
        break missingId;
      }

      id = R.id.header_background_second_image;
      ImageView headerBackgroundSecondImage = (ImageView) rootView.findViewById(id);
      if (headerBackgroundSecondImage == null) {
        break missingId;
      }

      id = R.id.header_wrapper;
      ConstraintLayout headerWrapper = (ConstraintLayout) rootView.findViewById(id);
      if (headerWrapper == null) {
        break missingId;
      }

      id = R.id.inline_player_container;
      // The lookup uses inline_player_container while the field is named inlinePlayer; renaming
      // either side must keep this pairing.
      FragmentContainerView inlinePlayer = (FragmentContainerView) rootView.findViewById(id);
      if (inlinePlayer == null) {
        break missingId;
      }

      id = R.id.inline_player_wrapper_parent;
      ConstraintLayout inlinePlayerWrapperParent = (ConstraintLayout) rootView.findViewById(id);
      if (inlinePlayerWrapperParent == null) {
        break missingId;
      }

      id = R.id.loading_state;
      // Same pattern as error_state: only presence is checked, then the view is wrapped by
      // ShowDetailsLoadingBinding.bind.
      View loadingState = rootView.findViewById(id);
      if (loadingState == null) {
        break missingId;
      }
      ShowDetailsLoadingBinding binding_loadingState = ShowDetailsLoadingBinding.bind(loadingState);

      id = R.id.login_btn;
      Button loginBtn = (Button) rootView.findViewById(id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.long_desc_text;
      TextView longDescText = (TextView) rootView.findViewById(id);
      if (longDescText == null) {
        break missingId;
      }

      id = R.id.match_ad_view;
      FrameLayout matchAdView = (FrameLayout) rootView.findViewById(id);
      if (matchAdView == null) {
        break missingId;
      }

      id = R.id.not_allowed_box;
      LinearLayout notAllowedBox = (LinearLayout) rootView.findViewById(id);
      if (notAllowedBox == null) {
        break missingId;
      }

      id = R.id.not_allowed_message;
      TextView notAllowedMessage = (TextView) rootView.findViewById(id);
      if (notAllowedMessage == null) {
        break missingId;
      }

      id = R.id.product_description_text;
      TextView productDescriptionText = (TextView) rootView.findViewById(id);
      if (productDescriptionText == null) {
        break missingId;
      }

      id = R.id.section_items;
      // A RecyclerView is required under section_items; the binding holds the view only and sets
      // no adapter or layout manager.
      RecyclerView sectionItems = (RecyclerView) rootView.findViewById(id);
      if (sectionItems == null) {
        break missingId;
      }

      id = R.id.section_tabs;
      // TabLayout comes from the Material components library; the layout must declare that class
      // under section_tabs.
      TabLayout sectionTabs = (TabLayout) rootView.findViewById(id);
      if (sectionTabs == null) {
        break missingId;
      }

      id = R.id.signup_btn;
      Button signupBtn = (Button) rootView.findViewById(id);
      if (signupBtn == null) {
        break missingId;
      }

      id = R.id.subscribe_btn;
      Button subscribeBtn = (Button) rootView.findViewById(id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.tags;
      TextView tags = (TextView) rootView.findViewById(id);
      if (tags == null) {
        break missingId;
      }

      id = R.id.top_ad_view;
      FrameLayout topAdView = (FrameLayout) rootView.findViewById(id);
      if (topAdView == null) {
        break missingId;
      }

      id = R.id.trailer_button;
      Button trailerButton = (Button) rootView.findViewById(id);
      if (trailerButton == null) {
        break missingId;
      }

      id = R.id.warning_text;
      TextView warningText = (TextView) rootView.findViewById(id);
      if (warningText == null) {
        break missingId;
      }

      id = R.id.watch_button;
      // watch_button is cast to ImageView, so swapping it for a Button in the XML would throw
      // ClassCastException here.
      ImageView watchButton = (ImageView) rootView.findViewById(id);
      if (watchButton == null) {
        break missingId;
      }

      id = R.id.watch_later_text;
      TextView watchLaterText = (TextView) rootView.findViewById(id);
      if (watchLaterText == null) {
        break missingId;
      }

      id = R.id.watch_time;
      TextView watchTime = (TextView) rootView.findViewById(id);
      if (watchTime == null) {
        break missingId;
      }

      id = R.id.year;
      TextView year = (TextView) rootView.findViewById(id);
      if (year == null) {
        break missingId;
      }

      // Reached only after all 44 lookups succeed. The cast then throws ClassCastException if the
      // show_details root is not a FrameLayout, and the two nested bindings are passed in place of
      // their views.
      return new ShowDetailsBinding((FrameLayout) rootView, addToWatchlistBtn,
          addToWatchlistBtnProgress, airedTimeText, appBarLayout, bullet3, buyBtn, buyProductBtn,
          channelLogo, contentRatingText, continueWatchingProgress, dash, description, donateBtn,
          downloadBtn, downloadBtnText, durationText, binding_errorState, expiry, genreText,
          guidanceText, headerBackgroundImage, headerBackgroundSecondImage, headerWrapper,
          inlinePlayer, inlinePlayerWrapperParent, binding_loadingState, loginBtn, longDescText,
          matchAdView, notAllowedBox, notAllowedMessage, productDescriptionText, sectionItems,
          sectionTabs, signupBtn, subscribeBtn, tags, topAdView, trailerButton, warningText,
          watchButton, watchLaterText, watchTime, year);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message gives
    // the resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
