package com.welmeren.presentation.subscribe;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.solvodor.inapppayments.IAPManager;
import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.models.mmauth.MmAuthToken;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.login.AuthActivity;
import com.welmeren.common.presentation.login.MmAuthLoginFragment;
import com.welmeren.common.utils.IAPUtils;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseActivity;
import com.welmeren.presentation.subscribe.fragments.SubscriptionsFragment;

import java.util.Collections;

import uk.selrivik.app.R;

/**
 * Hosts either the MmAuth login fragment or SubscriptionsFragment, chosen by app config. It also
 * receives the AuthActivity callbacks and starts purchases with request code 44, whose results
 * come back to onActivityResult.
 */
public class SubscriptionsActivity extends BaseActivity implements DaggerUtils.HasComponent, AuthActivity {
    private SubscriptionsViewModel viewModel;
    private SubscriptionsActivityComponent component;

    private Fragment fragment;

    @Override
    public Object getComponent() {
        return getActivityComponent();
    }

    @Override
    public void initContent() {
        component = DaggerSubscriptionsActivityComponent.builder().appComponent(SSApplication.getAppComponent(this))
                .build();

        // onCreate reads viewModel right after super.onCreate, so this must already have run by
        // then.
        viewModel = SSViewModelUtils.getViewModel(SubscriptionsViewModel.class, component, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setupActionBar(viewModel.getResourceProvider().getString(R.string.action_bar_title_subscribe));

        // The fragment is added only on first creation, since on recreation the fragment manager
        // restores it. The fragment field is assigned only in this branch.
        if (savedInstanceState == null) {
            ShowPayload showPayload = null;
            if (getIntent().hasExtra("SHOW_PAYLOAD")) {
                showPayload = getIntent().getParcelableExtra("SHOW_PAYLOAD");
            }

            // Null unless the screen was opened through startWithPeriod.
            String period = getIntent().getStringExtra("period_selector");

            if (viewModel.appConfig.isMmAuthEnabled()) {
                // Only the login flow receives the period. SubscriptionsFragment.newInstance takes
                // the payload alone.
                fragment = MmAuthLoginFragment.newInstance(showPayload, 5679, period);
                getSupportFragmentManager().beginTransaction()
                        .b(com.welmeren.R.id.fragment_container, fragment, MmAuthLoginFragment.class.getSimpleName())
                        .b();
            } else {
                fragment = SubscriptionsFragment.newInstance(showPayload);
                getSupportFragmentManager().beginTransaction()
                        .b(com.welmeren.R.id.fragment_container, fragment, SubscriptionsFragment.class.getSimpleName())
                        .b();
            }
        }

        viewModel.getLoginResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                handleLoginResult((Boolean) result);
            }

            public void handleLoginResult(Boolean isLoggedIn) {
                // Only reacts when the login fragment is hosted, because SubscriptionsFragment
                // handles login results itself. The screen finishes whether or not a subscription
                // is active.
                if (fragment instanceof MmAuthLoginFragment) {
                    if (viewModel.hasActiveSubscription()) {
                        SubscribeSuccessActivity.start(SubscriptionsActivity.this, viewModel.getSubscribeUiModel().getSuccessData());
                    }
                    finish();
                }
            }
        });

        viewModel.getLoading().observe(this, new Observer() {
            @Override
            public void onChanged(Object isInProgress) {
                handleProgress((Boolean) isInProgress);
            }

            public void handleProgress(Boolean isInProgress) {
                findViewById(R.id.progressBar).setVisibility(isInProgress ? View.VISIBLE : View.GONE);
            }
        });

        viewModel.errorMessage.observe(this, s -> showError(s));
    }

    private void showError(String s) {
        new AlertDialog.Builder(this)
                .b(s)
                .c();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored for every request code, including purchase
        // results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 44 is the request code given to IAPManager.a in onPlanSelected and the auth
                // callbacks, so purchase results are routed here.
                case 44:
                    IAPUtils.handleActivityResult(requestCode, resultCode, data);
                    break;
                // Finishing with RESULT_OK passes success on to whoever started this screen with
                // request code 33.
                case 1107:
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Every start variant uses request code 33, so callers match on that one code regardless of
     * entry point.
     */
    public static void start(Activity activity, ShowPayload showPayload) {
        Intent intent = new Intent(activity, SubscriptionsActivity.class);
        intent.putExtra("SHOW_PAYLOAD", showPayload);
        activity.startActivityForResult(intent, 33);
    }

    public static void startFromFragment(Fragment fragment, ShowPayload showPayload) {
        Intent intent = new Intent(fragment.getActivity(), SubscriptionsActivity.class);
        intent.putExtra("SHOW_PAYLOAD", showPayload);
        fragment.startActivityForResult(intent, 33);
    }

    public static void startWithPeriod(Activity activity, ShowPayload showPayload, String period) {
        Intent intent = new Intent(activity, SubscriptionsActivity.class);
        intent.putExtra("SHOW_PAYLOAD", showPayload);
        intent.putExtra("period_selector", period);
        activity.startActivityForResult(intent, 33);
    }

    public SubscriptionsActivityComponent getActivityComponent() {
        return component;
    }

    @Override
    protected void onDestroy() {
        IAPManager.c();
        super.onDestroy();
    }

    @Override
    public void onPlanSelected(String plan) {
        // An empty plan or one already owned leaves nothing to buy, so the screen closes instead
        // of starting a purchase. The listener is set before the purchase so the result reaches
        // the view model.
        if (TextUtils.isEmpty(plan) || Utils.isAnyPurchased(Collections.singletonList(plan))) {
            finish();
        } else {
            IAPManager.a(viewModel.getPurchaseListener());
            IAPManager.a(SubscriptionsActivity.this, plan, 44);
        }
    }

    @Override
    public void onLoginSuccess(MmAuthToken token) {
        // Both refresh-token slots receive the same value.
        viewModel.tokenStorage.setAccessToken(token.accessToken);
        viewModel.tokenStorage.setRefreshToken(token.refreshToken);
        viewModel.tokenStorage.setMmRefreshToken(token.refreshToken);
        // The plan is checked only once the API subscriptions fetch completes, using the token
        // just stored.
        viewModel.fetchApiSubscriptions(token.accessToken, new BaseViewModel.OnApiSubscriptionsFetchedListener() {
            @Override
            public void onApiSubscriptionFetched() {
                if (TextUtils.isEmpty(token.plan) || Utils.isAnyPurchased(Collections.singletonList(token.plan))) {
                    finish();
                } else {
                    IAPManager.a(viewModel.getPurchaseListener());
                    IAPManager.a(SubscriptionsActivity.this, token.plan, 44);
                }
            }
        });
    }

    @Override
    public void onRegisterSuccess(MmAuthToken token) {
        // Same sequence as onLoginSuccess.
        viewModel.tokenStorage.setAccessToken(token.accessToken);
        viewModel.tokenStorage.setRefreshToken(token.refreshToken);
        viewModel.tokenStorage.setMmRefreshToken(token.refreshToken);
        viewModel.fetchApiSubscriptions(token.accessToken, new BaseViewModel.OnApiSubscriptionsFetchedListener() {
            @Override
            public void onApiSubscriptionFetched() {
                if (TextUtils.isEmpty(token.plan) || Utils.isAnyPurchased(Collections.singletonList(token.plan))) {
                    finish();
                } else {
                    IAPManager.a(viewModel.getPurchaseListener());
                    IAPManager.a(SubscriptionsActivity.this, token.plan, 44);
                }
            }
        });
    }

    @Override
    public void onSignOut() {
        viewModel.clearUserData();
        viewModel.getAuthManager().logout();
    }

    @Override
    public void onAuthError(Throwable throwable) {
        // postValue lets this be called from any thread.
        viewModel.authError.postValue(throwable);
    }
}
