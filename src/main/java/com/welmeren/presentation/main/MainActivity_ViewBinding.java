/*
 * Binds the views of MainActivity's layout to its fields and later releases them. The constructor
 * resolves every view from the given root once, and keeps the target so that unbind can clear the
 * same fields. Binding must come before any use of these fields. After unbind, every field listed
 * here is null, and a second unbind fails.
 */
package com.welmeren.presentation.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import uk.selrivik.app.R;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity activity;

  /**
   * Each lookup throws if the id is missing under source or the view has another class, and the
   * quoted text names the failing field. Lookups run in this order, so a failure leaves the later
   * fields unassigned.
   */
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.activity = target;

    target.bottomNavView = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavView'", BottomNavigationView.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.radioPlayerView = Utils.findRequiredViewAsType(source, R.id.radio_player, "field 'radioPlayerView'", ViewGroup.class);
    target.radioImage = Utils.findRequiredViewAsType(source, R.id.radio_image, "field 'radioImage'", ImageView.class);
    target.radioErrorTv = Utils.findRequiredViewAsType(source, R.id.radio_error, "field 'radioErrorTv'", TextView.class);
    target.radioChannelName = Utils.findRequiredViewAsType(source, R.id.radio_channel_title, "field 'radioChannelName'", TextView.class);
    target.radioChannelSong = Utils.findRequiredViewAsType(source, R.id.radio_channel_song, "field 'radioChannelSong'", TextView.class);
    target.radioProgressBar = Utils.findRequiredViewAsType(source, R.id.radio_progress_bar, "field 'radioProgressBar'", ProgressBar.class);
    target.radioPlayPauseButton = Utils.findRequiredViewAsType(source, R.id.play_stop_button, "field 'radioPlayPauseButton'", AppCompatImageButton.class);
    target.radioCloseButton = Utils.findRequiredViewAsType(source, R.id.radio_X_button, "field 'radioCloseButton'", AppCompatImageButton.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.activity;
    // The first unbind nulls activity, so this check turns a second call into an error rather than
    // a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling each bound field stops the activity from holding the old view hierarchy once it has
    // been unbound.
    target.bottomNavView = null;
    target.coordinatorLayout = null;
    target.radioPlayerView = null;
    target.radioImage = null;
    target.radioErrorTv = null;
    target.radioChannelName = null;
    target.radioChannelSong = null;
    target.radioProgressBar = null;
    target.radioPlayPauseButton = null;
    target.radioCloseButton = null;
  }
}
