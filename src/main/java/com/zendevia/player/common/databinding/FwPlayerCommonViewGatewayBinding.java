/*
 * Binds the access gateway view: a FrameLayout root containing a ConstraintLayout container, a
 * lock image, a label, an access code EditText, an enter button and a progress bar. inflate builds
 * it detached, attaches it on request and passes it to bind. bind resolves the six children in
 * turn and throws on the first absent id. Unlike the title bar binding, the container here is a
 * child found by lookup, not the root.
 */
package com.zendevia.player.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.R;

public final class FwPlayerCommonViewGatewayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnEnter;

  @NonNull
  public final EditText etAccessCode;

  /**
   * A child of the root FrameLayout, so it is a separate object from getRoot.
   */
  @NonNull
  public final ConstraintLayout gatewayContainer;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvLabel;

  private FwPlayerCommonViewGatewayBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton btnEnter, @NonNull EditText etAccessCode,
      @NonNull ConstraintLayout gatewayContainer, @NonNull ImageView ivLock,
      @NonNull ProgressBar progress, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.btnEnter = btnEnter;
    this.etAccessCode = etAccessCode;
    this.gatewayContainer = gatewayContainer;
    this.ivLock = ivLock;
    this.progress = progress;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FwPlayerCommonViewGatewayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FwPlayerCommonViewGatewayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView below, not by the inflater. Calling with a null parent
    // and attachToParent true throws a NullPointerException there.
    View root = inflater.inflate(R.layout.fw_player_common__view_gateway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FwPlayerCommonViewGatewayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The six lookups run in field order, btnEnter first and tvLabel last. The first null breaks
      // out, leaving id set to that view's id for the error message.
      AppCompatButton btnEnter = ViewBindings.findChildViewById(rootView, id = R.id.btnEnter);
      if (btnEnter == null) {
        break missingId;
      }

      EditText etAccessCode = ViewBindings.findChildViewById(rootView, id = R.id.etAccessCode);
      if (etAccessCode == null) {
        break missingId;
      }

      ConstraintLayout gatewayContainer = ViewBindings.findChildViewById(rootView, id = R.id.gatewayContainer);
      if (gatewayContainer == null) {
        break missingId;
      }

      ImageView ivLock = ViewBindings.findChildViewById(rootView, id = R.id.ivLock);
      if (ivLock == null) {
        break missingId;
      }

      ProgressBar progress = ViewBindings.findChildViewById(rootView, id = R.id.progress);
      if (progress == null) {
        break missingId;
      }

      TextView tvLabel = ViewBindings.findChildViewById(rootView, id = R.id.tvLabel);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after all six children are found; any other root type
      // fails here with ClassCastException.
      return new FwPlayerCommonViewGatewayBinding((FrameLayout) rootView, btnEnter, etAccessCode,
          gatewayContainer, ivLock, progress, tvLabel);
    }
    // getResourceName turns the stored id into its full resource name, so the exception identifies
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
