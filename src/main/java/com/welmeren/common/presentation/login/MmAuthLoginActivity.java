/*
 * Hosts MmAuthLoginFragment in a screen opened for a result, and reports each outcome by
 * broadcasting an "mm_auth" intent whose "mm_status" extra names the event. start passes the auth
 * step, which also serves as request code, plus the caller's orientation; onCreate locks to that
 * orientation, builds the Dagger component before super.onCreate and shows the fragment for the
 * step. Register, plan and most login callbacks set RESULT_OK and close; logout and error close
 * with the default cancelled result; back also broadcasts a closed status.
 */
package com.welmeren.common.presentation.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.welmeren.common.R;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.mmauth.MmAuthToken;

public class MmAuthLoginActivity extends AppCompatActivity
        implements AuthActivity {

  private MmAuthActivityComponent component;

  /**
   * Read from the "auth_step" extra in onCreate; the value 5681 keeps the screen open after login.
   */
  private int authStep;

  /**
   * The step is the request code, so it must be 0 or more; startActivityForResult reports no
   * result for negative codes.
   */
  public static void start(Activity activity, int authStep) {
    Intent activityIntent = new Intent(activity, MmAuthLoginActivity.class);
    activityIntent.putExtra("auth_step", authStep);
    activityIntent.putExtra("parent_orientation", activity.getResources().getConfiguration().orientation);
    activity.startActivityForResult(activityIntent, authStep);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Any orientation other than landscape, including undefined, falls back to portrait.
    int parentOrientation = getIntent().getIntExtra("parent_orientation", Configuration.ORIENTATION_PORTRAIT);
    setRequestedOrientation(parentOrientation == Configuration.ORIENTATION_LANDSCAPE
        ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    // Built before super.onCreate, since that call can already restore and attach fragments from
    // savedInstanceState.
    injectComponent(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.mm_auth_webview_activity);

    // The theme must supply an action bar; getSupportActionBar returns null otherwise and these
    // calls would throw.
    final ActionBar ab = getSupportActionBar();
    ab.setTitle("");
    ab.setDisplayHomeAsUpEnabled(true);
    ab.setHomeButtonEnabled(true);
    ab.setDisplayUseLogoEnabled(false);
    ab.setDisplayShowTitleEnabled(true);

    // Launched without extras this throws; with extras but no "auth_step" the step is 0.
    authStep = getIntent().getExtras().getInt("auth_step");

    // Runs on every onCreate, including recreation, so a fresh fragment replaces any restored one.
    getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
        MmAuthLoginFragment.newInstance(null, authStep, "")).commit();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow behaves like back, so it also sends the closed broadcast.
    if (item.getItemId() == android.R.id.home) {
      onBackPressed();
    }
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Back, and the up arrow through onOptionsItemSelected, tell listeners the flow was closed.
    Intent intent = new Intent("mm_auth");
    intent.putExtra("mm_status", "mm_closed");
    sendBroadcast(intent);
  }

  public void onFragmentAttached(MmAuthLoginFragment fragment) {
    //no-op
  }

  public void onMessage(String message) {
    //no-op
  }

  public void injectComponent(MmAuthLoginActivity activity) {
    // The web page fragment injects itself from its own component on attach.
    component = DaggerMmAuthActivityComponent.builder()
                        .appComponent(SSApplication.getAppComponent((Context) this))
                        .build();
  }

  @Override
  public void onUserRegistered(MmAuthToken mmAuthToken) {
    Intent intent = new Intent("mm_auth");
    // setPackage limits delivery to receivers in this app.
    intent.setPackage(getPackageName());
    intent.putExtra("mm_status", "mm_register_success");
    // putExtra accepts the token only because MmAuthToken is Serializable or Parcelable.
    intent.putExtra("mm_token", mmAuthToken);
    sendBroadcast(intent);

    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onUserLoggedIn(MmAuthToken mmAuthToken) {
    Intent intent = new Intent("mm_auth");
    intent.setPackage(getPackageName());
    intent.putExtra("mm_status", "mm_login_success");
    intent.putExtra("mm_token", mmAuthToken);
    sendBroadcast(intent);

    // With step 5681 the login is broadcast, but the screen stays open with no result set yet.
    if (authStep != 5681) {
      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void onPlanPicked(String result) {
    Intent intent = new Intent("mm_auth");
    intent.setPackage(getPackageName());
    intent.putExtra("mm_status", "mm_plan_picked");
    intent.putExtra("mm_plan", result);
    sendBroadcast(intent);

    // The picked plan travels only in the broadcast; the activity result carries no data.
    setResult(RESULT_OK);
    finish();
  }

  @Override
  public void onUserLogout() {
    Intent intent = new Intent("mm_auth");
    intent.putExtra("mm_status", "mm_logout");
    sendBroadcast(intent);
    // finish without setResult leaves RESULT_CANCELED for the caller.
    finish();
  }

  @Override
  public void onError(Throwable error) {
    // The error itself is not forwarded; listeners see only the "mm_error" status.
    Intent intent = new Intent("mm_auth");
    intent.putExtra("mm_status", "mm_error");
    sendBroadcast(intent);
    finish();
  }
}
