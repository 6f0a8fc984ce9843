/*
 * Binds the series screen, either inflating new_series_activity_layout or taking a given tree.
 * bind finds its text views, buttons, images, two RecyclerViews, a TabLayout, two Flow helpers, a
 * ScrollView, a CollapsibleText and two included sub-layouts. Required views are checked in a
 * fixed order, and the first one missing aborts with its id named; three views are optional and
 * may come back null. Each included sub-layout is wrapped in its own binding as soon as it is
 * found, and callers reach its children through contentNotAvailableLayout and contentProgressBar.
 * The root is kept as a plain View with no cast.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welmeren.presentation.components.CollapsibleText;

import uk.selrivik.app.R;

public final class NewSeriesActivityLayoutBinding {
  /**
   * bind never casts the root, so a View of any type is accepted here.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final TextView addToWatchlistTv;

  @NonNull
  public final TextView buyProductButton;

  /**
   * The view under collapsible_description_tv must be a CollapsibleText, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final CollapsibleText collapsibleDescriptionTv;

  /**
   * A nested binding built from the included view, not the view itself.
   */
  @NonNull
  public final ContentNotAvailableLayoutBinding contentNotAvailableLayout;

  @NonNull
  public final View contentPanel;

  /**
   * Likewise holds the nested binding for the content_progress_bar include.
   */
  @NonNull
  public final ContentProgressBarBinding contentProgressBar;

  /**
   * Null when the tree has no ctas_flow; callers must check before use.
   */
  @Nullable
  public final Flow ctasFlow;

  /**
   * Required, unlike ctasFlow: bind throws if labels_flow is absent.
   */
  @NonNull
  public final Flow labelsFlow;

  /**
   * May be null for the same reason as ctasFlow.
   */
  @Nullable
  public final ImageView landscapeSeriesBackground;

  /**
   * May be null; bind looks it up without failing.
   */
  @Nullable
  public final ScrollView leftPane;

  @NonNull
  public final TextView pdfTv;

  @NonNull
  public final TextView seasonCountTv;

  @NonNull
  public final TextView seasonPickerButton;

  @NonNull
  public final TextView seriesAlternativeLoginButton;

  @NonNull
  public final ImageView seriesAnimatedTick;

  @NonNull
  public final TextView seriesBuyButton;

  @NonNull
  public final RecyclerView seriesGridListRecycler;

  @NonNull
  public final ImageView seriesHeaderImage;

  @NonNull
  public final RecyclerView seriesListRecycler;

  @NonNull
  public final Button seriesLoginButton;

  @NonNull
  public final Button seriesSubscribeButton;

  @NonNull
  public final TextView seriesTitleTv;

  @NonNull
  public final ProgressBar seriesWatchlistProgress;

  @NonNull
  public final TextView showGenre;

  @NonNull
  public final Button showGuidance;

  @NonNull
  public final TextView showRating;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView trailerTv;

  /**
   * Takes the already built nested bindings and the three optional views, which may be null;
   * nothing is checked here.
   */
  public NewSeriesActivityLayoutBinding(@NonNull View rootView,
      @NonNull TextView addToWatchlistTv, @NonNull TextView buyProductButton,
      @NonNull CollapsibleText collapsibleDescriptionTv,
      @NonNull ContentNotAvailableLayoutBinding contentNotAvailableLayout,
      @NonNull View contentPanel, @NonNull ContentProgressBarBinding contentProgressBar,
      @Nullable Flow ctasFlow, @NonNull Flow labelsFlow,
      @Nullable ImageView landscapeSeriesBackground, @Nullable ScrollView leftPane,
      @NonNull TextView pdfTv, @NonNull TextView seasonCountTv,
      @NonNull TextView seasonPickerButton, @NonNull TextView seriesAlternativeLoginButton,
      @NonNull ImageView seriesAnimatedTick, @NonNull TextView seriesBuyButton,
      @NonNull RecyclerView seriesGridListRecycler, @NonNull ImageView seriesHeaderImage,
      @NonNull RecyclerView seriesListRecycler, @NonNull Button seriesLoginButton,
      @NonNull Button seriesSubscribeButton, @NonNull TextView seriesTitleTv,
      @NonNull ProgressBar seriesWatchlistProgress, @NonNull TextView showGenre,
      @NonNull Button showGuidance, @NonNull TextView showRating, @NonNull TabLayout tabLayout,
      @NonNull TextView trailerTv) {
    this.rootView = rootView;
    this.addToWatchlistTv = addToWatchlistTv;
    this.buyProductButton = buyProductButton;
    this.collapsibleDescriptionTv = collapsibleDescriptionTv;
    this.contentNotAvailableLayout = contentNotAvailableLayout;
    this.contentPanel = contentPanel;
    this.contentProgressBar = contentProgressBar;
    this.ctasFlow = ctasFlow;
    this.labelsFlow = labelsFlow;
    this.landscapeSeriesBackground = landscapeSeriesBackground;
    this.leftPane = leftPane;
    this.pdfTv = pdfTv;
    this.seasonCountTv = seasonCountTv;
    this.seasonPickerButton = seasonPickerButton;
    this.seriesAlternativeLoginButton = seriesAlternativeLoginButton;
    this.seriesAnimatedTick = seriesAnimatedTick;
    this.seriesBuyButton = seriesBuyButton;
    this.seriesGridListRecycler = seriesGridListRecycler;
    this.seriesHeaderImage = seriesHeaderImage;
    this.seriesListRecycler = seriesListRecycler;
    this.seriesLoginButton = seriesLoginButton;
    this.seriesSubscribeButton = seriesSubscribeButton;
    this.seriesTitleTv = seriesTitleTv;
    this.seriesWatchlistProgress = seriesWatchlistProgress;
    this.showGenre = showGenre;
    this.showGuidance = showGuidance;
    this.showRating = showRating;
    this.tabLayout = tabLayout;
    this.trailerTv = trailerTv;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NewSeriesActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent layout parameters and is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewSeriesActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; false keeps the inflater from attaching, so
    // attachment happens once below and only when asked.
    View root = inflater.inflate(R.layout.new_series_activity_layout, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    // Any required view missing from the fresh tree makes this throw, so inflate never returns a
    // partial binding.
    return bind(root);
  }

  @NonNull
  public static NewSeriesActivityLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.add_to_watchlist_tv;
      TextView addToWatchlistTv = rootView.findViewById(id);
      if (addToWatchlistTv == null) {
        break missingId;
      }

      id = R.id.buy_product_button;
      TextView buyProductButton = rootView.findViewById(id);
      if (buyProductButton == null) {
        break missingId;
      }

      id = R.id.collapsible_description_tv;
      CollapsibleText collapsibleDescriptionTv = rootView.findViewById(id);
      if (collapsibleDescriptionTv == null) {
        break missingId;
      }

      id = R.id.content_not_available_layout;
      View contentNotAvailableLayout = rootView.findViewById(id);
      if (contentNotAvailableLayout == null) {
        break missingId;
      }
      // The sub-binding is created at once, before the remaining required views are checked; if a
      // later one is missing, this object is discarded with the rest. Any exception from this bind
      // passes straight out of this method.
      ContentNotAvailableLayoutBinding binding_contentNotAvailableLayout = ContentNotAvailableLayoutBinding.bind(contentNotAvailableLayout);

      id = R.id.content_panel;
      View contentPanel = rootView.findViewById(id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.content_progress_bar;
      View contentProgressBar = rootView.findViewById(id);
      if (contentProgressBar == null) {
        break missingId;
      }
      // Follows the same pattern as the first include and is built before ctas_flow and the later
      // views are examined.
      ContentProgressBarBinding binding_contentProgressBar = ContentProgressBarBinding.bind(contentProgressBar);

      // Optional view; may be null.
      Flow ctasFlow = rootView.findViewById(R.id.ctas_flow);

      // The optional lookups do not touch id, so id always names the last required view tried.
      id = R.id.labels_flow;
      Flow labelsFlow = rootView.findViewById(id);
      if (labelsFlow == null) {
        break missingId;
      }

      // Optional views; may be null.
      ImageView landscapeSeriesBackground = rootView.findViewById(R.id.landscape_series_background);
      // Neither optional lookup can end the block; a null result is stored as-is in the binding.
      ScrollView leftPane = rootView.findViewById(R.id.left_pane);

      id = R.id.pdf_tv;
      TextView pdfTv = rootView.findViewById(id);
      if (pdfTv == null) {
        break missingId;
      }

      id = R.id.season_count_tv;
      TextView seasonCountTv = rootView.findViewById(id);
      if (seasonCountTv == null) {
        break missingId;
      }

      id = R.id.season_picker_button;
      TextView seasonPickerButton = rootView.findViewById(id);
      if (seasonPickerButton == null) {
        break missingId;
      }

      id = R.id.series_alternative_login_button;
      TextView seriesAlternativeLoginButton = rootView.findViewById(id);
      if (seriesAlternativeLoginButton == null) {
        break missingId;
      }

      id = R.id.seriesAnimatedTick;
      ImageView seriesAnimatedTick = rootView.findViewById(id);
      if (seriesAnimatedTick == null) {
        break missingId;
      }

      id = R.id.series_buy_button;
      TextView seriesBuyButton = rootView.findViewById(id);
      if (seriesBuyButton == null) {
        break missingId;
      }

      // Both this grid recycler and series_list_recycler below are required; losing either from
      // the layout makes bind throw.
      id = R.id.series_grid_list_recycler;
      RecyclerView seriesGridListRecycler = rootView.findViewById(id);
      if (seriesGridListRecycler == null) {
        break missingId;
      }

      id = R.id.series_header_image;
      ImageView seriesHeaderImage = rootView.findViewById(id);
      if (seriesHeaderImage == null) {
        break missingId;
      }

      id = R.id.series_list_recycler;
      RecyclerView seriesListRecycler = rootView.findViewById(id);
      if (seriesListRecycler == null) {
        break missingId;
      }

      // The login and subscribe ids must hold Button views while series_buy_button is read as a
      // TextView; each id must match the type it is assigned to, or the lookup throws
      // ClassCastException.
      id = R.id.series_login_button;
      Button seriesLoginButton = rootView.findViewById(id);
      if (seriesLoginButton == null) {
        break missingId;
      }

      id = R.id.series_subscribe_button;
      Button seriesSubscribeButton = rootView.findViewById(id);
      if (seriesSubscribeButton == null) {
        break missingId;
      }

      id = R.id.series_title_tv;
      TextView seriesTitleTv = rootView.findViewById(id);
      if (seriesTitleTv == null) {
        break missingId;
      }

      id = R.id.series_watchlist_progress;
      ProgressBar seriesWatchlistProgress = rootView.findViewById(id);
      if (seriesWatchlistProgress == null) {
        break missingId;
      }

      id = R.id.show_genre;
      TextView showGenre = rootView.findViewById(id);
      if (showGenre == null) {
        break missingId;
      }

      id = R.id.show_guidance;
      Button showGuidance = rootView.findViewById(id);
      if (showGuidance == null) {
        break missingId;
      }

      id = R.id.show_rating;
      TextView showRating = rootView.findViewById(id);
      if (showRating == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // Last required check; getting past it means every required view and both sub-bindings
      // exist.
      id = R.id.trailer_tv;
      TextView trailerTv = rootView.findViewById(id);
      if (trailerTv == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order; many neighbouring parameters
      // share a type, such as the TextViews, so a swap would compile and wire the wrong views to
      // fields.
      return new NewSeriesActivityLayoutBinding(rootView, addToWatchlistTv, buyProductButton,
          collapsibleDescriptionTv, binding_contentNotAvailableLayout, contentPanel,
          binding_contentProgressBar, ctasFlow, labelsFlow, landscapeSeriesBackground, leftPane,
          pdfTv, seasonCountTv, seasonPickerButton, seriesAlternativeLoginButton, seriesAnimatedTick,
          seriesBuyButton, seriesGridListRecycler, seriesHeaderImage, seriesListRecycler,
          seriesLoginButton, seriesSubscribeButton, seriesTitleTv, seriesWatchlistProgress,
          showGenre, showGuidance, showRating, tabLayout, trailerTv);
    }
    // id holds the required id whose lookup returned null; for example, a missing R.id.tabLayout
    // gives a message ending in id/tabLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
