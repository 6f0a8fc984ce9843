/*
 * Binds the poll view: a ConstraintLayout root holding a close-or-collapse icon with its Barrier,
 * collapsed and expanded titles, a description, an expand container and a RecyclerView for the
 * poll options. inflate creates the layout detached, attaches it on request and calls bind. bind
 * resolves each child in field order and throws on the first missing id. The container field is
 * the root itself, so it and getRoot return the same ConstraintLayout, while the other seven
 * fields are children found beneath it.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.R;

public final class FwPlayerCommonViewPollV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView closeOrCollapse;

  /**
   * A Barrier is a ConstraintLayout helper that positions other views; it is still looked up by id
   * like any child.
   */
  @NonNull
  public final Barrier closeOrCollapseBarrier;

  /**
   * Same object as the root; bind assigns it with a cast, not a lookup.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final LinearLayout expandContainer;

  @NonNull
  public final RecyclerView pollRecyclerView;

  @NonNull
  public final AppCompatTextView titleCollapsed;

  @NonNull
  public final AppCompatTextView titleExpanded;

  private FwPlayerCommonViewPollV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView closeOrCollapse, @NonNull Barrier closeOrCollapseBarrier,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView description,
      @NonNull LinearLayout expandContainer, @NonNull RecyclerView pollRecyclerView,
      @NonNull AppCompatTextView titleCollapsed, @NonNull AppCompatTextView titleExpanded) {
    this.rootView = rootView;
    this.closeOrCollapse = closeOrCollapse;
    this.closeOrCollapseBarrier = closeOrCollapseBarrier;
    this.container = container;
    this.description = description;
    this.expandContainer = expandContainer;
    this.pollRecyclerView = pollRecyclerView;
    this.titleCollapsed = titleCollapsed;
    this.titleExpanded = titleExpanded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewPollV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewPollV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only lends layout params. Attaching is left to the addView
    // call, which throws if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fw_player_common__view_poll_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewPollV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // closeOrCollapse and its barrier are checked first, so a missing one of these is reported
      // before any later view is examined.
      AppCompatImageView closeOrCollapse = ViewBindings.findChildViewById(rootView, id = R.id.close_or_collapse);
      if (closeOrCollapse == null) {
        break missingId;
      }

      Barrier closeOrCollapseBarrier = ViewBindings.findChildViewById(rootView, id = R.id.closeOrCollapseBarrier);
      if (closeOrCollapseBarrier == null) {
        break missingId;
      }

      // The root is cast partway through the lookups. A non-ConstraintLayout root whose first two
      // children exist fails here with ClassCastException before description or the rest are
      // checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      AppCompatTextView description = ViewBindings.findChildViewById(rootView, id = R.id.description);
      if (description == null) {
        break missingId;
      }

      LinearLayout expandContainer = ViewBindings.findChildViewById(rootView, id = R.id.expand_container);
      if (expandContainer == null) {
        break missingId;
      }

      RecyclerView pollRecyclerView = ViewBindings.findChildViewById(rootView, id = R.id.poll_recycler_view);
      if (pollRecyclerView == null) {
        break missingId;
      }

      AppCompatTextView titleCollapsed = ViewBindings.findChildViewById(rootView, id = R.id.title_collapsed);
      if (titleCollapsed == null) {
        break missingId;
      }

      AppCompatTextView titleExpanded = ViewBindings.findChildViewById(rootView, id = R.id.title_expanded);
      if (titleExpanded == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument, and the same reference is also
      // passed as container.
      return new FwPlayerCommonViewPollV2Binding((ConstraintLayout) rootView, closeOrCollapse,
          closeOrCollapseBarrier, container, description, expandContainer, pollRecyclerView,
          titleCollapsed, titleExpanded);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
