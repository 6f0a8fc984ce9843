/*
 * Hosts the web gateway login screen and owns the component that injects its fragment. Callers
 * open it for a result, and the fragment reports RESULT_OK or RESULT_CANCELED back through this
 * activity.
 */
package com.welmeren.presentation.login.bfbs.gateway;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.presentation.base.BaseActivity;

import uk.selrivik.app.R;

public class GatewayActivity extends BaseActivity
    implements DaggerUtils.HasComponent<GatewayActivityComponent> {

  public GatewayActivityComponent gatewayActivityComponent;

  /**
   * The caller receives the result in onActivityResult under the given requestCode.
   */
  public static void start(Activity activity, int requestCode) {
    Intent i = new Intent(activity, GatewayActivity.class);
    activity.startActivityForResult(i , requestCode, null);
  }

  @Override
  public void initContent() {
    // The component stays null until this runs, and getComponent returns whatever is stored here.
    gatewayActivityComponent = DaggerGatewayActivityComponent.builder()
        .setAppComponent(SSApplication.getAppComponent(this)).build();
  }

  @Override
  public void onCreate(Bundle savedInstance) {
    super.onCreate(savedInstance);

    setContentView(R.layout.activity_gateway);
    setupActionBar(getResources().getString(R.string.login));
  }

  @Override
  public GatewayActivityComponent getComponent() {
    return gatewayActivityComponent;
  }

}
