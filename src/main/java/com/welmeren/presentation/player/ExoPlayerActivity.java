/*
 * Hosts full-screen video playback. Static helpers build launch intents that carry an analytics
 * origin plus either a parcelable playback item or a download id, and onCreate places the matching
 * player fragment in the container. A Dagger component built in initContent injects the
 * shared-preference and feature-flag sources and is exposed through getComponent. Before a start,
 * showPlaybackWarning can show a dialog whose accept button runs the caller's callback. Each call
 * to finish adds one to the stored count of watched videos.
 */
package com.welmeren.presentation.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.databinding.PlayerBinding;
import com.welmeren.presentation.base.BaseActivity;

import javax.inject.Inject;

import uk.selrivik.app.R;

public class ExoPlayerActivity extends BaseActivity implements
    DaggerUtils.HasComponent<ExoPlayerActivityComponent> {
  /**
   * Built and injected in initContent; getComponent returns null until that runs.
   */
  public ExoPlayerActivityComponent playerComponent;

  @Inject public SharedPrefDataSource sessionTracker;

  @Inject public FeatureFlagDataSource playerDependencies;

  /**
   * Runs once the user accepts the warning, or at once when there is no warning text.
   */
  public interface ConfirmCallback {
    void onConfirm();
  }

  public static Intent createVodIntent(Context context, PlaybackItem playbackItem,
      String analyticsOrigin) {
    Intent intent = new Intent(context, ExoPlayerActivity.class);
    // These extra keys are read back by getPlaybackItem and onCreate; a vod intent carries no
    // download id, which is how onCreate picks the playback fragment.
    intent.putExtra("EXTRA_VOD", playbackItem);
    intent.putExtra("analyticsOrigin", analyticsOrigin);
    return intent;
  }

  @Override
  public void initContent() {
    playerComponent = DaggerExoPlayerActivityComponent.newBuilder()
        .setAppComponent(SSApplication.getAppComponent(this))
        .build();
    playerComponent.injectExoPlayerActivity(this);
  }

  public final PlaybackItem getPlaybackItem() {
    PlaybackItem playbackItem;
    // getParcelableExtra(String) is deprecated from API 33 on
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      playbackItem = getIntent().getParcelableExtra("EXTRA_VOD", PlaybackItem.class);
    } else {
      playbackItem = getIntent().getParcelableExtra("EXTRA_VOD");
    }
    return playbackItem;
  }

  public static Intent createDownloadIntent(Context context, String downloadId,
      String analyticsOrigin) {
    Intent intent = new Intent(context, ExoPlayerActivity.class);
    intent.putExtra("EXTRA_DOWNLOAD", downloadId);
    intent.putExtra("analyticsOrigin", analyticsOrigin);
    return intent;
  }

  public static void start(Context context, PlaybackItem item, String analyticsOrigin) {
    context.startActivity(createVodIntent(context, item, analyticsOrigin));
  }

  public static void startForResult(Activity context, PlaybackItem item,
      String analyticsOrigin,
      int requestCode) {
    context.startActivityForResult(createVodIntent(context, item, analyticsOrigin),
        requestCode);
  }

  public static void startDownload(Context context, String downloadId, String analyticsOrigin) {
    context.startActivity(createDownloadIntent(context, downloadId, analyticsOrigin));
  }

  public static void startWithWarning(Activity context, ResourceProvider resourceProvider,
      PlaybackItem item, String analyticsOrigin,
      int requestCode) {
    // The item's playback label is the warning text, and the player is started for a result with
    // the given request code only after confirmation.
    ExoPlayerActivity.showPlaybackWarning(context, resourceProvider, item.getPlaybackLabel(),
        () -> ExoPlayerActivity.startForResult(context, item, analyticsOrigin, requestCode));
  }

  public static void showPlaybackWarning(Context context, ResourceProvider resourceProvider,
      String playerWarning, ConfirmCallback callback) {
    // Null or empty text skips the dialog and confirms right away.
    if (TextUtils.isEmpty(playerWarning)) {
      callback.onConfirm();
      return;
    }
    androidx.appcompat.app.AlertDialog dialogController =
        new androidx.appcompat.app.AlertDialog.Builder(context, R.style.GuidanceAlertDialog)
            .setView(R.layout.playback_warning_popup).create();
    dialogController.show();
    // Views are looked up after show() because the dialog installs its content view when it is
    // first shown.
    AppCompatTextView title = dialogController.findViewById(R.id.playback_warning_title);
    title.setText(resourceProvider.getString(R.string.playback_warning_popup_title));
    AppCompatTextView message = dialogController.findViewById(R.id.playback_warning_message);
    message.setText(playerWarning);
    AppCompatButton acceptButton = dialogController.findViewById(R.id.playback_warning_accept);
    AppCompatImageButton closeButton = dialogController.findViewById(R.id.playback_warning_close);
    acceptButton.setText(resourceProvider.getString(R.string.playback_warning_popup_button_accept));
    acceptButton.setOnClickListener(
        acceptView -> onAcceptClicked(callback, dialogController, acceptView));
    // Closing only dismisses the dialog; the callback does not run, so nothing is started.
    closeButton.setOnClickListener(closeView -> onCancelClicked(dialogController, closeView));
  }

  public static void onCancelClicked(androidx.appcompat.app.AlertDialog dialog, View view) {
    dialog.dismiss();
  }

  public static void onAcceptClicked(ConfirmCallback callback, androidx.appcompat.app.AlertDialog dialog,
      View view) {
    // The callback runs before the dialog is dismissed.
    callback.onConfirm();
    dialog.dismiss();
  }

  @Override
  public ExoPlayerActivityComponent getComponent() {
    return playerComponent;
  }

  @Override
  public void finish() {
    super.finish();

    // Every call to finish adds one to the saved count, however playback ended.
    int prevSessions = sessionTracker.getVideosWatchedCount();
    sessionTracker.saveVideosWatchedCount(prevSessions + 1);
  }

  public void onPlayerLockChanged(boolean isLocked) {
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    PlayerBinding binder = PlayerBinding.inflate(getLayoutInflater());
    setContentView(binder.getRoot());

    PlaybackItem playbackItem = getPlaybackItem();
    String downloadId = getIntent().getStringExtra("EXTRA_DOWNLOAD");
    String analyticsOrigin = getIntent().getStringExtra("analyticsOrigin");

    // On recreation the fragment manager restores the existing fragment, so a fragment is added
    // only on first creation.
    if (savedInstanceState == null) {
      // A download id selects the download fragment; otherwise the playback item from the vod
      // extra is used.
      if (downloadId == null) {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragments_container, ExoPlayerFragment.newInstance(playbackItem,
                analyticsOrigin))
            .commit();
      } else {
        getSupportFragmentManager().beginTransaction()
            .replace(R.id.fragments_container,
                ExoPlayerFragment.newDownloadInstance(downloadId, analyticsOrigin))
            .commit();
      }
    }

    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayUseLogoEnabled(false);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // The immersive sticky flags are reapplied each time the window regains focus, hiding the
    // status and navigation bars while laying content out behind them.
    if (hasFocus) {
      getWindow().getDecorView().setSystemUiVisibility(
          (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY));
    }
  }
}
