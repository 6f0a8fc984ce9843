/*
 * Hosts the sign-up screen. It builds a register-scoped injector from the application's
 * AppComponent and exposes it to the fragment and view model lookups. On success it reports back
 * to the activity that started it with RESULT_OK.
 */
package com.welmeren.presentation.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.base.BaseActivity;

import uk.selrivik.app.R;

public class RegisterActivity extends BaseActivity implements DaggerUtils.HasComponent, RegisterFragment.RegistrationListener {
    /**
     * Null until initContent runs; getComponent and getActivityComponent return whatever is stored
     * at that moment.
     */
    private RegisterActivityComponent activityComponent;

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    @Override
    public void initContent() {
        activityComponent = DaggerRegisterActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent((Context) this))
                .build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that the inflated layout
        // uses it.
        setTheme(R.style.App_Material);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_register);

        RegisterViewModel viewModel = SSViewModelUtils.getViewModel(RegisterViewModel.class, getActivityComponent(), this);

        setupActionBar(viewModel.getResourceProvider().getString(R.string.sign_up));
    }

    public RegisterActivityComponent getActivityComponent() {
        return activityComponent;
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, RegisterActivity.class);
        // 1108 is the request code that the calling activity's onActivityResult receives along
        // with the result.
        activity.startActivityForResult(intent, 1108);
    }

    @Override
    public void onRegistrationSuccess() {
        // RESULT_OK is set before finish so it reaches the activity that called start.
        setResult(RESULT_OK);
        finish();
    }
}
