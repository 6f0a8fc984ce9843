/*
 * Hosts the subscription screen and the sign-in and purchase flow around it. onCreate puts either
 * the sign-in fragment or the plan-list fragment into the container, chosen by a feature flag, and
 * wires observers on the view model's login result, loading flag and error text. The sign-in
 * callbacks store the returned tokens, refresh subscriptions through the view model, then either
 * finish or launch a store purchase with request code 44, whose OK result onActivityResult passes
 * to IAPUtils. Other screens open it through the start helpers, each using request code 33, and
 * read the result this screen sets.
 */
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
import com.solvodor.inapppayments.PurchaseListeners;
import com.solvodor.inapppayments.PurchaseRequest;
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

public class SubscriptionsActivity extends BaseActivity implements DaggerUtils.HasComponent, AuthActivity {
    /**
     * Set in initContent; onCreate and every callback below read it, so initContent has to have
     * run before onCreate.
     */
    private SubscriptionsViewModel viewModel;
    private SubscriptionsActivityComponent component;

    /**
     * Assigned only on first creation; after the activity is recreated from saved state it stays
     * null, so the login-result observer's instanceof check is false.
     */
    private Fragment fragment;

    @Override
    public Object getComponent() {
        // Hands out the component built in initContent, which is null before that runs.
        return getActivityComponent();
    }

    @Override
    public void initContent() {
        // The activity component is built on top of the application's component, so its bindings
        // can use app-wide dependencies.
        component = DaggerSubscriptionsActivityComponent.builder().setAppComponent(SSApplication.getAppComponent(this))
                .build();

        viewModel = SSViewModelUtils.getViewModel(SubscriptionsViewModel.class, component, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        setupActionBar(viewModel.getResourceProvider().getString(R.string.action_bar_title_subscribe));

        // Only on first creation: after re-creation the fragment manager restores the earlier
        // fragment, and adding another would stack a second copy in the container.
        if (savedInstanceState == null) {
            ShowPayload showPayload = null;
            // Without the extra, showPayload stays null and is passed on as null to whichever
            // fragment is created.
            if (getIntent().hasExtra("SHOW_PAYLOAD")) {
                showPayload = getIntent().getParcelableExtra("SHOW_PAYLOAD");
            }

            // Only startWithPeriod puts this extra, so period is null when the other start helpers
            // were used.
            String period = getIntent().getStringExtra("period_selector");

            // The flag picks the flow: the sign-in fragment gets the payload, the code 5679 and
            // the period, while the plain fragment gets only the payload.
            if (viewModel.getFeatureFlagDataSource().isMmAuthEnabled()) {
                fragment = MmAuthLoginFragment.newInstance(showPayload, 5679, period);
                getSupportFragmentManager().beginTransaction()
                        .add(com.welmeren.R.id.fragment_container, fragment, MmAuthLoginFragment.class.getSimpleName())
                        .commit();
            } else {
                fragment = SubscriptionsFragment.newInstance(showPayload);
                getSupportFragmentManager().beginTransaction()
                        .add(com.welmeren.R.id.fragment_container, fragment, SubscriptionsFragment.class.getSimpleName())
                        .commit();
            }
        }

        viewModel.getLoginResult().observe(this, new Observer() {
            @Override
            public void onChanged(Object result) {
                handleLoginResult((Boolean) result);
            }

            // Acts only when the sign-in fragment was added: an active subscription first opens
            // the success screen, and the activity finishes either way; the posted value itself is
            // not read.
            public void handleLoginResult(Boolean isLoggedIn) {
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
                // The cast value is unboxed here, so a posted null would throw; only true or false
                // may be posted to the loading flag.
                findViewById(R.id.progressBar).setVisibility(isInProgress ? View.VISIBLE : View.GONE);
            }
        });

        // Each error message opens a fresh dialog that has a message and no buttons.
        viewModel.getErrorMessage().observe(this, s -> showError(s));
    }

    private void showError(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is routed; other result codes, and request codes other than 44 and 1107,
        // get nothing beyond the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 44:
                    // Code 44 is the request code that every launchPurchase call in these files
                    // passes, so the store's result reaches the payment helpers through here.
                    IAPUtils.handleActivityResult(requestCode, resultCode, data);
                    break;
                case 1107:
                    // Code 1107 passes OK on to whichever screen opened this one with code 33,
                    // then closes it.
                    setResult(Activity.RESULT_OK);
                    finish();
                    break;
            }
        }
    }

    /**
     * Opened for a result with code 33, so the caller learns whether the screen ended with OK.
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

    /**
     * Same as start plus the period extra, which onCreate hands to the sign-in fragment.
     */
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
    public void onDestroy() {
        // Releases the shared IAPManager instance before the base class tears the activity down.
        IAPManager.getInstance().dispose();
        super.onDestroy();
    }

    @Override
    public void onPlanPicked(String plan) {
        // An empty plan, or one the account is already entitled to, just closes the screen;
        // otherwise the view model's listener is registered first, so the completed purchase's
        // receipt gets uploaded, then the store flow opens with code 44.
        if (TextUtils.isEmpty(plan) || viewModel.getAccountDataSource().hasEntitlement(Collections.singletonList(plan))) {
            finish();
        } else {
            PurchaseListeners.addListener(viewModel.getPurchaseListener());
            IAPManager.launchPurchase(SubscriptionsActivity.this, new PurchaseRequest(plan, null, null, null, viewModel.getSharedPrefDataSource().getUserId()), 44);
        }
    }

    @Override
    public void onUserLoggedIn(MmAuthToken token) {
        // The token becomes the session's login and sign-in token, with its refresh token.
        viewModel.getSharedPrefDataSource().saveLoginToken(token.accessToken);
        viewModel.getSharedPrefDataSource().saveMmAuthToken(token.accessToken);
        viewModel.getSharedPrefDataSource().saveMmAuthRefreshToken(token.refreshToken);
        // The buy-or-finish decision waits for the fetched subscriptions, so hasEntitlement checks
        // the newly signed-in account rather than what was cached before.
        viewModel.fetchApiSubscriptions(new BaseViewModel.OnApiSubscriptionsFetchedListener() {
            @Override
            public void onSubscriptionsFetched() {
                if (TextUtils.isEmpty(token.plan) || viewModel.getAccountDataSource().hasEntitlement(Collections.singletonList(token.plan))) {
                    finish();
                } else {
                    PurchaseListeners.addListener(viewModel.getPurchaseListener());
                    IAPManager.launchPurchase(SubscriptionsActivity.this, new PurchaseRequest(token.plan, null, null, null, viewModel.getSharedPrefDataSource().getUserId()), 44);
                }
            }
        });
    }

    @Override
    public void onUserRegistered(MmAuthToken token) {
        // Registration runs the same steps as sign-in: store the three tokens, refresh
        // subscriptions, then finish or buy token.plan.
        viewModel.getSharedPrefDataSource().saveLoginToken(token.accessToken);
        viewModel.getSharedPrefDataSource().saveMmAuthToken(token.accessToken);
        viewModel.getSharedPrefDataSource().saveMmAuthRefreshToken(token.refreshToken);
        viewModel.fetchApiSubscriptions(new BaseViewModel.OnApiSubscriptionsFetchedListener() {
            @Override
            public void onSubscriptionsFetched() {
                if (TextUtils.isEmpty(token.plan) || viewModel.getAccountDataSource().hasEntitlement(Collections.singletonList(token.plan))) {
                    finish();
                } else {
                    PurchaseListeners.addListener(viewModel.getPurchaseListener());
                    IAPManager.launchPurchase(SubscriptionsActivity.this, new PurchaseRequest(token.plan, null, null, null, viewModel.getSharedPrefDataSource().getUserId()), 44);
                }
            }
        });
    }

    @Override
    public void onUserLogout() {
        // Cached subscriptions are cleared first, then the auth session itself.
        viewModel.clearUserData();
        viewModel.getAuthRepository().clearSession();
    }

    @Override
    public void onError(Throwable throwable) {
        // postValue accepts the error from any thread; observers of authError receive it on the
        // main thread.
        viewModel.authError.postValue(throwable);
    }
}
