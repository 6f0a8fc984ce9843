/*
 * Gives typed, final references to the views of the in-app product card so callers reach them
 * without searching the tree again. inflate creates the tree from R.layout.in_app_product_layout,
 * attaches it to a parent only when asked, and passes its root to bind. bind resolves seventeen
 * children by ID beneath that root, in a fixed order. It then either builds the holder or throws a
 * NullPointerException naming the first ID it could not find. Every field is set once by the
 * constructor, so a binding refers to one view tree for its whole life.
 */
package com.welmeren.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import uk.selrivik.app.R;

/**
 * Fields, constructor parameters and the constructor call in bind all share one order. Many
 * parameters have the same type, so moving one view out of step still compiles and stores a view
 * in the wrong field.
 */
public final class InAppProductLayoutBinding {
  /**
   * The card at the top of the tree. bind casts the root to MaterialCardView only when it builds
   * the instance, so a root of another type passes every lookup and then fails with
   * ClassCastException.
   */
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final TextView allFeaturesLabel;

  @NonNull
  public final TextView hiddenDetailSubtitle;

  @NonNull
  public final TextView hiddenDetailTitle;

  @NonNull
  public final ImageView hiddenDetailsImage;

  @NonNull
  public final ConstraintLayout hiddenExtraDetails;

  @NonNull
  public final View horizontalLine1;

  @NonNull
  public final View horizontalLine2;

  @NonNull
  public final ConstraintLayout iapContent;

  /**
   * Typed AppCompatTextView rather than TextView, so bind's cast throws ClassCastException if the
   * view with this ID is any other kind of TextView.
   */
  @NonNull
  public final AppCompatTextView planDisclaimer;

  @NonNull
  public final TextView planDurationTv;

  @NonNull
  public final TextView planHighlight1;

  @NonNull
  public final TextView planHighlight2;

  @NonNull
  public final TextView planHighlight3;

  @NonNull
  public final ImageView planImage;

  @NonNull
  public final TextView planPriceTv;

  @NonNull
  public final Button subscribeButton;

  @NonNull
  public final Button upsellSkipButton;

  /**
   * Stores the views as given with no checks; the non-null guarantee on each field holds only for
   * instances made by bind, which rejects missing views first.
   */
  public InAppProductLayoutBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView allFeaturesLabel, @NonNull TextView hiddenDetailSubtitle,
      @NonNull TextView hiddenDetailTitle, @NonNull ImageView hiddenDetailsImage,
      @NonNull ConstraintLayout hiddenExtraDetails, @NonNull View horizontalLine1,
      @NonNull View horizontalLine2, @NonNull ConstraintLayout iapContent,
      @NonNull AppCompatTextView planDisclaimer, @NonNull TextView planDurationTv,
      @NonNull TextView planHighlight1, @NonNull TextView planHighlight2,
      @NonNull TextView planHighlight3, @NonNull ImageView planImage,
      @NonNull TextView planPriceTv, @NonNull Button subscribeButton, @NonNull Button upsellSkipButton) {
    this.rootView = rootView;
    this.allFeaturesLabel = allFeaturesLabel;
    this.hiddenDetailSubtitle = hiddenDetailSubtitle;
    this.hiddenDetailTitle = hiddenDetailTitle;
    this.hiddenDetailsImage = hiddenDetailsImage;
    this.hiddenExtraDetails = hiddenExtraDetails;
    this.horizontalLine1 = horizontalLine1;
    this.horizontalLine2 = horizontalLine2;
    this.iapContent = iapContent;
    this.planDisclaimer = planDisclaimer;
    this.planDurationTv = planDurationTv;
    this.planHighlight1 = planHighlight1;
    this.planHighlight2 = planHighlight2;
    this.planHighlight3 = planHighlight3;
    this.planImage = planImage;
    this.planPriceTv = planPriceTv;
    this.subscribeButton = subscribeButton;
    this.upsellSkipButton = upsellSkipButton;
  }

  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true the parent must be non-null, since addView is called on it; a null
   * parent with false returns a detached tree.
   */
  @NonNull
  public static InAppProductLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout root and not the parent; the
    // parent is still passed so the root's layout_ attributes become layout params suited to that
    // parent.
    View root = inflater.inflate(R.layout.in_app_product_layout, parent, false);
    if (attachToParent) {
      // Adding here rather than through the inflater keeps the card, not the parent, as the view
      // handed to bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppProductLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so the ID of the last lookup attempted is still readable
    // after a break.
    int id;
    // Every lookup stores its ID in id before searching, and a null result breaks out of the
    // block, skipping construction so the code after the block reports that id. findViewById
    // searches rootView and all its descendants.
    missingId: {
      id = R.id.allFeaturesLabel;
      TextView allFeaturesLabel = (TextView) rootView.findViewById(id);
      if (allFeaturesLabel == null) {
        break missingId;
      }

      id = R.id.hidden_detail_subtitle;
      TextView hiddenDetailSubtitle = (TextView) rootView.findViewById(id);
      if (hiddenDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.hidden_detail_title;
      TextView hiddenDetailTitle = (TextView) rootView.findViewById(id);
      if (hiddenDetailTitle == null) {
        break missingId;
      }

      id = R.id.hidden_details_image;
      ImageView hiddenDetailsImage = (ImageView) rootView.findViewById(id);
      if (hiddenDetailsImage == null) {
        break missingId;
      }

      id = R.id.hidden_extra_details;
      ConstraintLayout hiddenExtraDetails = (ConstraintLayout) rootView.findViewById(id);
      if (hiddenExtraDetails == null) {
        break missingId;
      }

      id = R.id.horizontal_line_1;
      View horizontalLine1 = rootView.findViewById(id);
      if (horizontalLine1 == null) {
        break missingId;
      }

      id = R.id.horizontal_line_2;
      View horizontalLine2 = rootView.findViewById(id);
      if (horizontalLine2 == null) {
        break missingId;
      }

      id = R.id.iap_content;
      ConstraintLayout iapContent = (ConstraintLayout) rootView.findViewById(id);
      if (iapContent == null) {
        break missingId;
      }

      id = R.id.plan_disclaimer;
      AppCompatTextView planDisclaimer = (AppCompatTextView) rootView.findViewById(id);
      if (planDisclaimer == null) {
        break missingId;
      }

      id = R.id.plan_duration_tv;
      TextView planDurationTv = (TextView) rootView.findViewById(id);
      if (planDurationTv == null) {
        break missingId;
      }

      id = R.id.plan_highlight_1;
      TextView planHighlight1 = (TextView) rootView.findViewById(id);
      if (planHighlight1 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_2;
      TextView planHighlight2 = (TextView) rootView.findViewById(id);
      if (planHighlight2 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_3;
      TextView planHighlight3 = (TextView) rootView.findViewById(id);
      if (planHighlight3 == null) {
        break missingId;
      }

      id = R.id.planImage;
      ImageView planImage = (ImageView) rootView.findViewById(id);
      if (planImage == null) {
        break missingId;
      }

      id = R.id.plan_price_tv;
      TextView planPriceTv = (TextView) rootView.findViewById(id);
      if (planPriceTv == null) {
        break missingId;
      }

      id = R.id.subscribeButton;
      Button subscribeButton = (Button) rootView.findViewById(id);
      if (subscribeButton == null) {
        break missingId;
      }

      id = R.id.upsellSkipButton;
      Button upsellSkipButton = (Button) rootView.findViewById(id);
      if (upsellSkipButton == null) {
        break missingId;
      }

      return new InAppProductLayoutBinding((MaterialCardView) rootView, allFeaturesLabel,
          hiddenDetailSubtitle, hiddenDetailTitle, hiddenDetailsImage, hiddenExtraDetails,
          horizontalLine1, horizontalLine2, iapContent, planDisclaimer, planDurationTv,
          planHighlight1, planHighlight2, planHighlight3, planImage, planPriceTv, subscribeButton,
          upsellSkipButton);
    }
    // Turns the numeric ID into its resource name in package:type/entry form, so a missing price
    // view gives a message ending in id/plan_price_tv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks one of these IDs fails at bind time instead of when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
