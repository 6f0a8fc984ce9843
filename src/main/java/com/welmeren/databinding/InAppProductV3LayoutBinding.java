/*
 * Gives typed, final references to the views of R.layout.in_app_product_v3_layout, whose root is a
 * ConstraintLayout. inflate creates the tree, attaches it only on request and hands the root to
 * bind. bind first casts the root, then resolves sixteen children by ID in a fixed order. It
 * either builds the holder or throws a NullPointerException naming the first missing ID. The root
 * ends up in two fields, rootView and rootLayout, which hold the same object.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class InAppProductV3LayoutBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Not found by ID: bind casts the root itself into this field, so it is the very object stored
   * in rootView.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView planDescriptionTv;

  /**
   * A plain TextView here, while InAppProductLayoutBinding binds the same plan_disclaimer ID as an
   * AppCompatTextView; code shared between the two bindings must use the common TextView type.
   */
  @NonNull
  public final TextView planDisclaimer;

  /**
   * The six highlight labels and six icon views are separate numbered fields with no array, so
   * code that handles them by index must map numbers to fields itself.
   */
  @NonNull
  public final TextView planHighlight1;

  @NonNull
  public final TextView planHighlight2;

  @NonNull
  public final TextView planHighlight3;

  @NonNull
  public final TextView planHighlight4;

  @NonNull
  public final TextView planHighlight5;

  @NonNull
  public final TextView planHighlight6;

  @NonNull
  public final ImageView planHighlightIcon1;

  @NonNull
  public final ImageView planHighlightIcon2;

  @NonNull
  public final ImageView planHighlightIcon3;

  @NonNull
  public final ImageView planHighlightIcon4;

  @NonNull
  public final ImageView planHighlightIcon5;

  @NonNull
  public final ImageView planHighlightIcon6;

  @NonNull
  public final TextView planPriceTv;

  @NonNull
  public final Button subscribeButton;

  /**
   * Performs no checks; nothing here makes rootView and rootLayout the same view, only bind's use
   * of the root for both arguments does.
   */
  public InAppProductV3LayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView planDescriptionTv,
      @NonNull TextView planDisclaimer, @NonNull TextView planHighlight1,
      @NonNull TextView planHighlight2, @NonNull TextView planHighlight3,
      @NonNull TextView planHighlight4, @NonNull TextView planHighlight5,
      @NonNull TextView planHighlight6, @NonNull ImageView planHighlightIcon1,
      @NonNull ImageView planHighlightIcon2, @NonNull ImageView planHighlightIcon3,
      @NonNull ImageView planHighlightIcon4, @NonNull ImageView planHighlightIcon5,
      @NonNull ImageView planHighlightIcon6, @NonNull TextView planPriceTv,
      @NonNull Button subscribeButton) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.planDescriptionTv = planDescriptionTv;
    this.planDisclaimer = planDisclaimer;
    this.planHighlight1 = planHighlight1;
    this.planHighlight2 = planHighlight2;
    this.planHighlight3 = planHighlight3;
    this.planHighlight4 = planHighlight4;
    this.planHighlight5 = planHighlight5;
    this.planHighlight6 = planHighlight6;
    this.planHighlightIcon1 = planHighlightIcon1;
    this.planHighlightIcon2 = planHighlightIcon2;
    this.planHighlightIcon3 = planHighlightIcon3;
    this.planHighlightIcon4 = planHighlightIcon4;
    this.planHighlightIcon5 = planHighlightIcon5;
    this.planHighlightIcon6 = planHighlightIcon6;
    this.planPriceTv = planPriceTv;
    this.subscribeButton = subscribeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static InAppProductV3LayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself, which bind needs; the
    // optional attachment follows as a separate step.
    View root = inflater.inflate(R.layout.in_app_product_v3_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InAppProductV3LayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the failing lookup's ID after a break.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException at once. It uses no ID, so id is first set only by the next step.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.plan_description_tv;
      TextView planDescriptionTv = (TextView) rootView.findViewById(id);
      if (planDescriptionTv == null) {
        break missingId;
      }

      // Each step assigns id before the search, so a break leaves id naming exactly the view that
      // was not found.
      id = R.id.plan_disclaimer;
      TextView planDisclaimer = (TextView) rootView.findViewById(id);
      if (planDisclaimer == null) {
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

      id = R.id.plan_highlight_4;
      TextView planHighlight4 = (TextView) rootView.findViewById(id);
      if (planHighlight4 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_5;
      TextView planHighlight5 = (TextView) rootView.findViewById(id);
      if (planHighlight5 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_6;
      TextView planHighlight6 = (TextView) rootView.findViewById(id);
      if (planHighlight6 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_1;
      ImageView planHighlightIcon1 = (ImageView) rootView.findViewById(id);
      if (planHighlightIcon1 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_2;
      ImageView planHighlightIcon2 = (ImageView) rootView.findViewById(id);
      if (planHighlightIcon2 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_3;
      ImageView planHighlightIcon3 = (ImageView) rootView.findViewById(id);
      if (planHighlightIcon3 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_4;
      ImageView planHighlightIcon4 = (ImageView) rootView.findViewById(id);
      if (planHighlightIcon4 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_5;
      ImageView planHighlightIcon5 = (ImageView) rootView.findViewById(id);
      if (planHighlightIcon5 == null) {
        break missingId;
      }

      id = R.id.plan_highlight_icon_6;
      ImageView planHighlightIcon6 = (ImageView) rootView.findViewById(id);
      if (planHighlightIcon6 == null) {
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

      // Reached only when all sixteen lookups succeed; the second cast yields the same object as
      // rootLayout.
      return new InAppProductV3LayoutBinding((ConstraintLayout) rootView, rootLayout,
          planDescriptionTv, planDisclaimer, planHighlight1, planHighlight2, planHighlight3,
          planHighlight4, planHighlight5, planHighlight6, planHighlightIcon1, planHighlightIcon2,
          planHighlightIcon3, planHighlightIcon4, planHighlightIcon5, planHighlightIcon6,
          planPriceTv, subscribeButton);
    }
    // getResourceName gives package:type/entry, so a missing sixth icon produces a message ending
    // in id/plan_highlight_icon_6.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
