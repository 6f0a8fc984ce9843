/*
 * Shows the logout screen and owns the component used to create and inject its LogoutViewModel.
 * When the view model reports a logout through onLogout, the activity either restarts at the
 * gateway login screen or finishes with RESULT_OK, depending on a boolean resource.
 */
package com.welmeren.presentation.logout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.login.bfbs.gateway.GatewayActivity;

import uk.selrivik.app.R;

public class LogoutActivity extends BaseActivity
  implements DaggerUtils.HasComponent<LogoutActivityComponent>, BaseLogoutViewModel.LogoutListener {

  public LogoutActivityComponent component;
  public LogoutViewModel viewModel;

  public static void start(Activity activity) {
    Intent intent = new Intent(activity, LogoutActivity.class);
    // The caller sees the result under request code 9907 in onActivityResult.
    activity.startActivityForResult(intent, 9907);
  }

  @Override public void initContent() {
    // getComponent returns this field, and it stays null until initContent has run.
    component = DaggerLogoutActivityComponent.builder()
        .setAppComponent(SSApplication.getAppComponent(this))
        .build();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_logout);

    // The component is passed in so the view model can be created with its dependencies; if it
    // were still null here, that would fail.
    viewModel = SSViewModelUtils.getViewModel(LogoutViewModel.class, component, this);

    setupActionBar(viewModel.getResourceProvider().getString(R.string.logout));
  }

  @Override
  public LogoutActivityComponent getComponent() {
    return component;
  }

  @Override
  public void onLogout() {
    // With show_login_on_startup set, no result is set; the new login activity is started instead.
    if (getResources().getBoolean(R.bool.show_login_on_startup)) {
      startLoginActivity();
    } else {
      setResult(RESULT_OK);
      finish();
    }
  }

  public void startLoginActivity() {
    Intent intent = new Intent(this, GatewayActivity.class);
    // NEW_TASK together with CLEAR_TASK clears the current task, so this activity and any screen
    // that opened it for a result are removed and the login screen becomes the new root.
    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
  }
}
