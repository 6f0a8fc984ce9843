/*
 * Binds the shopping bottom sheet: a coordinator root holding the sheet layout, a pager, a header
 * with drag handle, back arrow, title and cart, and a footer with primary and secondary
 * call-to-action buttons. inflate creates the tree from the layout resource and forwards its root
 * to bind. bind resolves twelve children by id in a fixed sequence and constructs the holder only
 * after all of them are found. Several fields use the module's own view classes, so the layout
 * must declare exactly those types under these ids.
 */
package com.zendevia.shopping.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.zendevia.shopping.R;
import com.zendevia.shopping.view.ShoppingCartView;
import com.zendevia.shopping.view.ShoppingCtaButton;
import com.zendevia.shopping.view.ShoppingCtaSecondaryButton;

/**
 * Each field refers to a view in the tree under rootView. The holder keeps only references and
 * adds no listeners or state of its own.
 */
public final class FwShoppingShoppingBottomSheetBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout bottomSheetLayout;

  @NonNull
  public final ViewPager2 bottomSheetPager;

  @NonNull
  public final ShoppingCtaButton btnCta;

  @NonNull
  public final ShoppingCtaSecondaryButton btnCtaSecondary;

  @NonNull
  public final FrameLayout flFooter;

  @NonNull
  public final ConstraintLayout flFooterContainer;

  @NonNull
  public final FrameLayout flFooterSecondary;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final ImageView ivDragHandle;

  @NonNull
  public final ImageView ivNavigateBack;

  @NonNull
  public final ShoppingCartView ivShoppingCart;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only route to an instance, and bind supplies no nulls.
   */
  private FwShoppingShoppingBottomSheetBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout bottomSheetLayout, @NonNull ViewPager2 bottomSheetPager,
      @NonNull ShoppingCtaButton btnCta, @NonNull ShoppingCtaSecondaryButton btnCtaSecondary,
      @NonNull FrameLayout flFooter, @NonNull ConstraintLayout flFooterContainer,
      @NonNull FrameLayout flFooterSecondary, @NonNull View footerDivider,
      @NonNull ImageView ivDragHandle, @NonNull ImageView ivNavigateBack,
      @NonNull ShoppingCartView ivShoppingCart, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetLayout = bottomSheetLayout;
    this.bottomSheetPager = bottomSheetPager;
    this.btnCta = btnCta;
    this.btnCtaSecondary = btnCtaSecondary;
    this.flFooter = flFooter;
    this.flFooterContainer = flFooterContainer;
    this.flFooterSecondary = flFooterSecondary;
    this.footerDivider = footerDivider;
    this.ivDragHandle = ivDragHandle;
    this.ivNavigateBack = ivNavigateBack;
    this.ivShoppingCart = ivShoppingCart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwShoppingShoppingBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the three-argument overload with a null parent and attachToParent false. The sheet root
    // comes back detached and without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwShoppingShoppingBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. That keeps the returned view the CoordinatorLayout root
    // that bind casts, instead of the parent group. A given parent only contributes layout params.
    View root = inflater.inflate(R.layout.fw_shopping__shopping_bottom_sheet, parent, false);
    // Attaching after inflation means a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwShoppingShoppingBottomSheetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Every failed lookup breaks to the code after the block with id still set to the id just
    // searched. The exception therefore names the first missing view, checked from
    // bottom_sheet_layout through tv_title.
    missingId: {
      id = R.id.bottom_sheet_layout;
      ConstraintLayout bottomSheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetLayout == null) {
        break missingId;
      }

      id = R.id.bottom_sheet_pager;
      ViewPager2 bottomSheetPager = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPager == null) {
        break missingId;
      }

      id = R.id.btn_cta;
      // The result is cast at assignment, so a view with this id of another class throws
      // ClassCastException instead of reaching the null check. The same holds for btnCtaSecondary
      // and ivShoppingCart.
      ShoppingCtaButton btnCta = ViewBindings.findChildViewById(rootView, id);
      if (btnCta == null) {
        break missingId;
      }

      id = R.id.btn_cta_secondary;
      ShoppingCtaSecondaryButton btnCtaSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnCtaSecondary == null) {
        break missingId;
      }

      id = R.id.fl_footer;
      FrameLayout flFooter = ViewBindings.findChildViewById(rootView, id);
      if (flFooter == null) {
        break missingId;
      }

      id = R.id.fl_footer_container;
      ConstraintLayout flFooterContainer = ViewBindings.findChildViewById(rootView, id);
      if (flFooterContainer == null) {
        break missingId;
      }

      id = R.id.fl_footer_secondary;
      FrameLayout flFooterSecondary = ViewBindings.findChildViewById(rootView, id);
      if (flFooterSecondary == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      // Accepts any View subclass, so this check only tests that the id is present.
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.iv_drag_handle;
      ImageView ivDragHandle = ViewBindings.findChildViewById(rootView, id);
      if (ivDragHandle == null) {
        break missingId;
      }

      id = R.id.iv_navigate_back;
      ImageView ivNavigateBack = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigateBack == null) {
        break missingId;
      }

      id = R.id.iv_shopping_cart;
      ShoppingCartView ivShoppingCart = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingCart == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout or this cast throws.
      return new FwShoppingShoppingBottomSheetBinding((CoordinatorLayout) rootView,
          bottomSheetLayout, bottomSheetPager, btnCta, btnCtaSecondary, flFooter, flFooterContainer,
          flFooterSecondary, footerDivider, ivDragHandle, ivNavigateBack, ivShoppingCart, tvTitle);
    }
    // Converts the numeric id into its package:type/entry name so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
