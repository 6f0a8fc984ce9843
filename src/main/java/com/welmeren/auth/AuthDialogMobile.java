/*
 * Mobile variant of the auth dialog. The static show methods pack their inputs into the fragment's
 * argument Bundle under fixed keys, attach an optional result listener and show the dialog under
 * the tag "auth". The factory overrides pick the fragment for each auth step, and register and
 * login change with the isMmAuthEnabled feature flag. Logout and delete account return null. When
 * its view is created, the dialog shows its toolbar, whose navigation icon dismisses it, and
 * registers a one-shot observer on the host activity that obtains NewAuthViewModel and injects
 * authComponent.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.NewAuthViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.welmeren.common.di.SSViewModelUtils;

import uk.selrivik.app.R;

/**
 * Auth flow dialog for mobile devices
 */
public class AuthDialogMobile extends AuthDialog {

    /**
     * The settings travel in the arguments Bundle as a Serializable under "auth_flow_settings".
     * The listener is set directly on the fragment instead.
     */
    public static void showWithSettings(
        FragmentManager fm,
        AuthFlowSettings settings,
        AuthResultListener listener
    ) {
        AuthDialogMobile fragment = new AuthDialogMobile();
        Bundle bundle = new Bundle();
        bundle.putSerializable("auth_flow_settings", settings);
        fragment.setArguments(bundle);

        fragment.setResultListener(listener);
        fragment.show(fm, "auth");
    }

    public static void showWithEntitlements(
        FragmentManager fm, List<String> entitlements,
        NewAuthViewModel.AuthStep firstStep,
        AuthResultListener listener) {
        AuthDialogMobile fragment = new AuthDialogMobile();
        Bundle bundle = new Bundle();
        // A null list becomes empty, and any list is copied into an ArrayList because
        // putStringArrayList accepts only that type.
        ArrayList<String> list = entitlements == null
            ? new ArrayList<>()
            : new ArrayList<>(entitlements);
        bundle.putStringArrayList("entitlements_key", list);
        bundle.putSerializable("first_step_key", firstStep);
        fragment.setArguments(bundle);

        fragment.setResultListener(listener);

        fragment.show(fm, "auth");
    }

    public static void showWithFirstStep(FragmentManager fm,
                                         NewAuthViewModel.AuthStep firstStep) {

        // Shortcut for the free tier: entitlements ["free"], the given first step, and no result
        // listener.
        showWithEntitlements(fm, Collections.singletonList("free"), firstStep, null);
    }

    public static void showWithPlan(FragmentManager fm, List<String> entitlements,
                                    NewAuthViewModel.AuthStep firstStep,
                                    String selectedPlan, AuthResultListener listener) {
        AuthDialogMobile fragment = new AuthDialogMobile();
        Bundle bundle = new Bundle();
        ArrayList<String> list = entitlements == null
            ? new ArrayList<>()
            : new ArrayList<>(entitlements);
        bundle.putStringArrayList("entitlements_key", list);
        bundle.putSerializable("first_step_key", firstStep);
        // The plan string is stored with putSerializable beside the same entitlement and
        // first-step keys used by showWithEntitlements.
        bundle.putSerializable("selected_plan_key", selectedPlan);
        fragment.setArguments(bundle);

        fragment.setResultListener(listener);

        fragment.show(fm, "auth");
    }

    @Override
    public Fragment createRegisterFragment() {
        // viewModel and its featureFlags are inherited from AuthDialog. With the flag on, the V2
        // register screen is used.
        if (viewModel.featureFlags.isMmAuthEnabled()) {
            return new RegisterFrV2();
        } else {
            return new RegisterFr();
        }
    }

    @Override
    public Fragment createChangePasswordFragment() {
        return new ChangePasswordFr();
    }

    @Override
    public Fragment createLoginFragment(AuthResultListener listener) {
        // The two login fragments take the listener through different setters:
        // setAuthDialogCallback for V2, setListener for the older one.
        if (viewModel.featureFlags.isMmAuthEnabled()) {
            LoginFrV2 loginFr = new LoginFrV2();
            loginFr.setAuthDialogCallback(listener);

            return loginFr;
        } else {
            LoginFr loginFr = new LoginFr();

            loginFr.setListener(listener);

            return loginFr;
        }
    }

    @Override
    public Fragment createPlanFragment(boolean showUserName, String title,
                                       boolean v3Designs,
                                       boolean isPlanModalDesign2Enabled) {
        // The design-2 flag selects SubscribeFrV3. Otherwise SubscribeFr is built with
        // showUserName.
        if (isPlanModalDesign2Enabled) {
            return SubscribeFrV3.newInstance();
        } else {
            return SubscribeFr.newInstance(showUserName);
        }
    }

    @Override
    public Fragment createLogoutFragment() {
        return null;
    }

    @Override
    public Fragment createForgotPasswordFragment() {
        return new ForgotPasswordFr();
    }

    @Override
    public Fragment createManageAccountFragment() {
        return new ManageAccountFr();
    }

    @Override
    public Fragment createAccountDetailsFragment() {
        return new AccountFr();
    }

    @Override
    public Fragment createDeviceFlowFragment() {
        return new DeviceFlowPinFragmentMobile();
    }

    @Override
    public Fragment createEditAccountFragment() {
        return new EditAccountFr();
    }

    @Override
    public Fragment createDeleteAccountFragment() {
        return null;
    }

    private void registerLifecycleObserver() {
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity != null) {
            // LifecycleRegistry brings a newly added observer up to the owner's current state, so
            // onCreate fires even when the activity is already created.
            fragmentActivity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(LifecycleOwner owner) {

                    // Fetches NewAuthViewModel scoped to this dialog through SSViewModelUtils,
                    // then injects authComponent into it.
                    SSViewModelUtils.getViewModel(NewAuthViewModel.class, authComponent, AuthDialogMobile.this)
                        .inject(authComponent);
                    // Removing the observer makes the injection run once per registration.
                    owner.getLifecycle().removeObserver(this);

                }

                @Override
                public void onDestroy(LifecycleOwner owner) {
                    DefaultLifecycleObserver.super.onDestroy(owner);
                }

            });
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // toolbar is an inherited field; this layout keeps it hidden until it is made visible
        // here.
        toolbar = view.findViewById(R.id.auth_dialog_toolbar);
        toolbar.setVisibility(View.VISIBLE);
        toolbar.setNavigationOnClickListener(this::dismissOnNavigate);
        // Each onViewCreated adds a fresh observer, which removes itself after its first onCreate.
        registerLifecycleObserver();
    }

    private void dismissOnNavigate(View ignore) {
        dismiss();
    }
}
