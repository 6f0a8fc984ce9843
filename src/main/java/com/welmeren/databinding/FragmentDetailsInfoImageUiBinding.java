/*
 * Provides typed fields for the eight required children of a ConstraintLayout section holding
 * login, subscribe and play controls, a channel icon, a top image and a logo container. It has no
 * inflate method and no getRoot. FragmentDetailsInfoBinding.bind finds the section's container and
 * passes it to bind here. This bind checks each child in turn and throws naming the first that is
 * absent.
 */
package com.welmeren.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import uk.selrivik.app.R;

public final class FragmentDetailsInfoImageUiBinding {
  /**
   * With no getRoot, this public field is the only way to reach the section's container from the
   * binding.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  /**
   * An ImageView, not a Button; the lookup casts to ImageView, so the view under btn_play must be
   * one.
   */
  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final Button btnSubscribe;

  @NonNull
  public final ImageView ivIconChannel;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final FrameLayout logoContainer;

  /**
   * A plain View with no cast, so the lookup accepts any view type under this id.
   */
  @NonNull
  public final View shadow;

  @NonNull
  public final TextView textViewLogin;

  public FragmentDetailsInfoImageUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogin, @NonNull ImageView btnPlay, @NonNull Button btnSubscribe,
      @NonNull ImageView ivIconChannel, @NonNull ImageView ivTop,
      @NonNull FrameLayout logoContainer, @NonNull View shadow, @NonNull TextView textViewLogin) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnPlay = btnPlay;
    this.btnSubscribe = btnSubscribe;
    this.ivIconChannel = ivIconChannel;
    this.ivTop = ivTop;
    this.logoContainer = logoContainer;
    this.shadow = shadow;
    this.textViewLogin = textViewLogin;
  }

  @NonNull
  public static FragmentDetailsInfoImageUiBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id and report it below.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = (Button) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_play;
      ImageView btnPlay = (ImageView) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      Button btnSubscribe = (Button) rootView.findViewById(id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_icon_channel;
      ImageView ivIconChannel = (ImageView) rootView.findViewById(id);
      if (ivIconChannel == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = (ImageView) rootView.findViewById(id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.logo_container;
      FrameLayout logoContainer = (FrameLayout) rootView.findViewById(id);
      if (logoContainer == null) {
        break missingId;
      }

      id = R.id.shadow;
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.text_view_login;
      TextView textViewLogin = (TextView) rootView.findViewById(id);
      if (textViewLogin == null) {
        break missingId;
      }

      // The root cast comes last. When FragmentDetailsInfoBinding supplies the view found under
      // info_image_ui, that view must be a ConstraintLayout or this line throws
      // ClassCastException.
      return new FragmentDetailsInfoImageUiBinding((ConstraintLayout) rootView, btnLogin, btnPlay,
          btnSubscribe, ivIconChannel, ivTop, logoContainer, shadow, textViewLogin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
