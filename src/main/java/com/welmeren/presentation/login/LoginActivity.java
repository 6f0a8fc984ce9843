/*
 * Hosts the login screen and builds the LoginActivityComponent that its fragment and view model
 * are injected from. It finishes with RESULT_OK once login succeeds. LoginFragment reports that
 * success through the LoginListener callback, and a matching activity result takes the same path.
 */
package com.welmeren.presentation.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.base.BaseActivity;

import uk.selrivik.app.R;

public class LoginActivity extends BaseActivity implements DaggerUtils.HasComponent, LoginFragment.LoginListener {

    /**
     * Created in initContent and handed out through getComponent and getActivityComponent. It is
     * null until initContent runs.
     */
    private LoginActivityComponent activityComponent;
    private LoginViewModel viewModel;

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    @Override
    public void initContent() {
        activityComponent = DaggerLoginActivityComponent.builder().appComponent(SSApplication.getAppComponent((Context) this)).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so that the activity's views are created with
        // it.
        setTheme(R.style.App_Material);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Reads activityComponent, so initContent must have run before this line; nothing in this
        // class calls initContent itself.
        viewModel = SSViewModelUtils.getViewModel(LoginViewModel.class, activityComponent, this);
        setupActionBar(viewModel.getResourceProvider().getString(R.string.login));
    }

    @Override
    public void onLoginSucceeded() {
        // Callers that started this screen through startFromActivity or startFromFragment receive
        // RESULT_OK for request code 1107.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // An OK result for request code 1108 ends this screen exactly as a login reported by the
        // fragment does.
        if(requestCode == 1108 && resultCode == RESULT_OK)
        {
            onLoginSucceeded();
        }
    }

    public LoginActivityComponent getActivityComponent() {
        return activityComponent;
    }

    /**
     * Starts Login activity from activity method
     *
     * @param activity activity from which we start this Activity
     */
    public static void startFromActivity(Activity activity) {
        Intent intent = new Intent(activity, LoginActivity.class);

        activity.startActivityForResult(intent, 1107);
    }

    /**
     * Starts Login activity from fragment method
     *
     * @param fragment fragment from which we start this Activity
     */
    public static void startFromFragment(Fragment fragment) {
        Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);

        fragment.startActivityForResult(intent, 1107);
    }

}
