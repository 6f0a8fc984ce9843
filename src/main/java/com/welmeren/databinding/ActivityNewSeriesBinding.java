/*
 * Binds the series page layout, a CoordinatorLayout root with the backdrop, poster, title,
 * description, info, counts and notice texts, the action and watchlist views, the season tabs and
 * selector, the episode and extras lists, and the included loading and error layouts. bind() finds
 * all twenty-six children by id, wraps the two includes in their own bindings and returns them as
 * final fields. inflate() only builds the tree before calling bind(). The binding holds no state
 * beyond these view references.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import uk.selrivik.app.R;

/**
 * Binds activity_new_series, the series page: the header with the backdrop, poster and texts, the
 * sign-in, subscribe, buy, trailer, guidance, donate and watchlist buttons, the season tabs and
 * selector with the episode list, the extras, and the loading and error states.
 */
public final class ActivityNewSeriesBinding {
  /**
   * The layout's top view itself. bind() casts the view it receives to CoordinatorLayout rather
   * than looking it up.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backdropContainer;

  @NonNull
  public final Button buyProductButton;

  @NonNull
  public final Button buySeriesButton;

  @NonNull
  public final TextView countsText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final Button donateButton;

  @NonNull
  public final RecyclerView episodesList;

  /**
   * Nested binding for the included error layout. Its views are reached as fields of errorLayout,
   * not through this class.
   */
  @NonNull
  public final NewSeriesErrorBinding errorLayout;

  @NonNull
  public final RecyclerView extrasList;

  @NonNull
  public final Button guidanceButton;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout labelsContainer;

  /**
   * Nested binding for the included loading layout, built the same way as errorLayout.
   */
  @NonNull
  public final NewSeriesLoadingBinding loadingLayout;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final ImageView posterImage;

  /**
   * Typed as a plain TextView; the binding gives it no selection behaviour of its own.
   */
  @NonNull
  public final TextView seasonSelector;

  /**
   * A second login button, separate from loginButton and with its own id. Both must exist for
   * bind() to succeed.
   */
  @NonNull
  public final Button secondaryLoginButton;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Button trailerButton;

  /**
   * An ImageView rather than a Button. bind() casts the found view to ImageView, so the layout's
   * view with this id must be one.
   */
  @NonNull
  public final ImageView watchlistButton;

  @NonNull
  public final ProgressBar watchlistProgress;

  @NonNull
  public final TextView watchlistText;

  /**
   * Takes the views in field order and stores them without checks. Only bind() guarantees that
   * each one was found and has the right type.
   */
  public ActivityNewSeriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backdropContainer, @NonNull Button buyProductButton,
      @NonNull Button buySeriesButton, @NonNull TextView countsText,
      @NonNull TextView descriptionText, @NonNull Button donateButton,
      @NonNull RecyclerView episodesList, @NonNull NewSeriesErrorBinding errorLayout,
      @NonNull RecyclerView extrasList, @NonNull Button guidanceButton,
      @NonNull AppBarLayout header, @NonNull TextView infoText,
      @NonNull LinearLayout labelsContainer, @NonNull NewSeriesLoadingBinding loadingLayout,
      @NonNull Button loginButton, @NonNull TextView noticeText, @NonNull ImageView posterImage,
      @NonNull TextView seasonSelector, @NonNull Button secondaryLoginButton,
      @NonNull Button subscribeButton, @NonNull TabLayout tabs, @NonNull TextView titleText,
      @NonNull Button trailerButton, @NonNull ImageView watchlistButton,
      @NonNull ProgressBar watchlistProgress, @NonNull TextView watchlistText) {
    this.rootView = rootView;
    this.backdropContainer = backdropContainer;
    this.buyProductButton = buyProductButton;
    this.buySeriesButton = buySeriesButton;
    this.countsText = countsText;
    this.descriptionText = descriptionText;
    this.donateButton = donateButton;
    this.episodesList = episodesList;
    this.errorLayout = errorLayout;
    this.extrasList = extrasList;
    this.guidanceButton = guidanceButton;
    this.header = header;
    this.infoText = infoText;
    this.labelsContainer = labelsContainer;
    this.loadingLayout = loadingLayout;
    this.loginButton = loginButton;
    this.noticeText = noticeText;
    this.posterImage = posterImage;
    this.seasonSelector = seasonSelector;
    this.secondaryLoginButton = secondaryLoginButton;
    this.subscribeButton = subscribeButton;
    this.tabs = tabs;
    this.titleText = titleText;
    this.trailerButton = trailerButton;
    this.watchlistButton = watchlistButton;
    this.watchlistProgress = watchlistProgress;
    this.watchlistText = watchlistText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewSeriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSeriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned root is the layout's own
    // CoordinatorLayout, which bind() needs; the parent only supplies layout params. When
    // attachToParent is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_new_series, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewSeriesBinding bind(@NonNull View rootView) {
    // The lookups run in alphabetical order of their ids and stop at the first miss. If both
    // donate_button and tabs are absent, the exception names only donate_button.
    int id;
    missingId: {
      id = R.id.backdrop_container;
      // Each cast narrows the found view to the field's type. A view of another type under this id
      // throws ClassCastException instead of the missing-view message.
      FrameLayout backdropContainer = (FrameLayout) rootView.findViewById(id);
      if (backdropContainer == null) {
        break missingId;
      }

      id = R.id.buy_product_button;
      Button buyProductButton = (Button) rootView.findViewById(id);
      if (buyProductButton == null) {
        break missingId;
      }

      id = R.id.buy_series_button;
      Button buySeriesButton = (Button) rootView.findViewById(id);
      if (buySeriesButton == null) {
        break missingId;
      }

      id = R.id.counts_text;
      TextView countsText = (TextView) rootView.findViewById(id);
      if (countsText == null) {
        break missingId;
      }

      id = R.id.description_text;
      TextView descriptionText = (TextView) rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.donate_button;
      Button donateButton = (Button) rootView.findViewById(id);
      if (donateButton == null) {
        break missingId;
      }

      id = R.id.episodes_list;
      RecyclerView episodesList = (RecyclerView) rootView.findViewById(id);
      if (episodesList == null) {
        break missingId;
      }

      id = R.id.error_layout;
      // Found as a plain View, then wrapped by NewSeriesErrorBinding.bind. The wrapping happens
      // only after the null check passes.
      View errorLayout = rootView.findViewById(id);
      if (errorLayout == null) {
        break missingId;
      }
      NewSeriesErrorBinding binding_errorLayout = NewSeriesErrorBinding.bind(errorLayout);

      id = R.id.extras_list;
      RecyclerView extrasList = (RecyclerView) rootView.findViewById(id);
      if (extrasList == null) {
        break missingId;
      }

      id = R.id.guidance_button;
      Button guidanceButton = (Button) rootView.findViewById(id);
      if (guidanceButton == null) {
        break missingId;
      }

      id = R.id.header;
      AppBarLayout header = (AppBarLayout) rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = (TextView) rootView.findViewById(id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.labels_container;
      LinearLayout labelsContainer = (LinearLayout) rootView.findViewById(id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }
      // Same pattern as errorLayout: the loading include gets its own binding before the remaining
      // lookups continue.
      NewSeriesLoadingBinding binding_loadingLayout = NewSeriesLoadingBinding.bind(loadingLayout);

      id = R.id.login_button;
      Button loginButton = (Button) rootView.findViewById(id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.notice_text;
      TextView noticeText = (TextView) rootView.findViewById(id);
      if (noticeText == null) {
        break missingId;
      }

      id = R.id.poster_image;
      ImageView posterImage = (ImageView) rootView.findViewById(id);
      if (posterImage == null) {
        break missingId;
      }

      id = R.id.season_selector;
      TextView seasonSelector = (TextView) rootView.findViewById(id);
      if (seasonSelector == null) {
        break missingId;
      }

      id = R.id.secondary_login_button;
      Button secondaryLoginButton = (Button) rootView.findViewById(id);
      if (secondaryLoginButton == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = (Button) rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.trailer_button;
      Button trailerButton = (Button) rootView.findViewById(id);
      if (trailerButton == null) {
        break missingId;
      }

      id = R.id.watchlist_button;
      ImageView watchlistButton = (ImageView) rootView.findViewById(id);
      if (watchlistButton == null) {
        break missingId;
      }

      id = R.id.watchlist_progress;
      ProgressBar watchlistProgress = (ProgressBar) rootView.findViewById(id);
      if (watchlistProgress == null) {
        break missingId;
      }

      id = R.id.watchlist_text;
      TextView watchlistText = (TextView) rootView.findViewById(id);
      if (watchlistText == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The root cast still requires the layout's
      // top view to be a CoordinatorLayout.
      return new ActivityNewSeriesBinding((CoordinatorLayout) rootView, backdropContainer,
          buyProductButton, buySeriesButton, countsText, descriptionText, donateButton,
          episodesList, binding_errorLayout, extrasList, guidanceButton, header, infoText,
          labelsContainer, binding_loadingLayout, loginButton, noticeText, posterImage,
          seasonSelector, secondaryLoginButton, subscribeButton, tabs, titleText, trailerButton,
          watchlistButton, watchlistProgress, watchlistText);
    }
    // id still holds the resource whose lookup failed, and getResourceName turns it into the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
