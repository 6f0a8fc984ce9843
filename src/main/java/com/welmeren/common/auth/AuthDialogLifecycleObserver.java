/*
 * Wires an AuthDialog to its view model once, when the host activity's lifecycle reports creation.
 * It observes purchase requests, errors and loading state through the dialog's view lifecycle and
 * subscribes to the step stream into the dialog's disposables. Each emitted step is turned into
 * child-fragment navigation and a toolbar title. Navigation asks the dialog for the step's
 * fragment, then either pops back to an existing back-stack entry named after the step or replaces
 * the container and pushes a new entry under that name.
 */
package com.welmeren.common.auth;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.common.auth.NewAuthViewModel.AuthStep;

import io.reactivex.android.schedulers.AndroidSchedulers;

import resources.AnimResIds;
import resources.AppConstants;
import resources.ViewIds;


import timber.log.Timber;

import com.solvodor.inapppayments.IAPManager;
import com.solvodor.inapppayments.PurchaseRequest;

class AuthDialogLifecycleObserver implements DefaultLifecycleObserver {
    public final AuthDialog authDialog;

    public AuthDialogLifecycleObserver(AuthDialog authDialog){
        this.authDialog = authDialog;
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Removing itself first means this wiring runs once, even though the observer is attached
        // to the activity's lifecycle.
        owner.getLifecycle().removeObserver(this);
        // Apply settings on dialog create
        authDialog.viewModel.configure(authDialog.authFlowSettings);
        // Uses the dialog's view lifecycle, which exists because the observer is registered from
        // onViewCreated; these observers stop when the dialog's view is destroyed.
        authDialog.viewModel.purchaseRequest.observe(authDialog.getViewLifecycleOwner(), AuthDialogLifecycleObserver.this::launchForResult);
        authDialog.viewModel.errorMessage.observe(authDialog.getViewLifecycleOwner(), AuthDialogLifecycleObserver.this::showErrorDialog);
        authDialog.viewModel.loading.observe(authDialog.getViewLifecycleOwner(), AuthDialogLifecycleObserver.this::setLoadingVisible);
        authDialog.disposables.add(authDialog.viewModel.stepSubject.subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(step -> {
                    // A failure while navigating is caught per step so the subscription survives;
                    // only an error from the stream itself ends it.
                    try {
                        navigateToNextStep(step);
                    } catch (Exception e) {
                        logNavigationError(e);
                    }
                }, AuthDialogLifecycleObserver::logNavigationError));
    }

    private void showErrorDialog(String s) {
        new AlertDialog.Builder(authDialog.getContext())
                .setTitle(authDialog.viewModel.resourceProvider.getString(AppConstants.errorTitle))
                .setMessage(s)
                .setPositiveButton(authDialog.viewModel.resourceProvider.getString(AppConstants.ok), (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                })
                .show();
    }

    public static void logNavigationError(Throwable throwable) {
        Timber.d("Error while going to next auth step.");
        throwable.printStackTrace();
    }

    private void launchForResult(PurchaseRequest request) {
        // Launches the purchase from the host activity with request code 3498.
        IAPManager.launchPurchase(authDialog.getActivity(), request, 3498);
    }


    /**
     * We have multiple auth flows. If we update some settings, fields, etc., the auth dialog is
     * only responsible for knowing which fragment to instantiate and what toolbar title to set.
     * All of the auth navigation logic is managed by the {@link NewAuthViewModel}.
     */
    private void navigateToNextStep(AuthStep step) {
        //translate forgot password step for some clients to webview flow
        if (step == AuthStep.FORGOT_PASSWORD
                && authDialog.viewModel.clientConfig.getSupportLinks() != null
                && !TextUtils.isEmpty(authDialog.viewModel.clientConfig.getSupportLinks().getForgotPasswordUrl())) {
            // This swap also changes the back-stack name used below to the web step's name.
            step = AuthStep.WEBVIEW_FORGOT_PASSWORD;
        }

        // Steps that leave this null return early, so neither a transaction nor a title change
        // happens.
        Fragment fragment = null;
        // Steps that set no title, such as DELETE_ACCOUNT, clear the toolbar title to an empty
        // string.
        String title = "";

        switch (step) {
            case REGISTER:
                fragment = authDialog.createRegisterFragment();
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.signInTitle);
                break;
            case LOGIN:
                fragment = authDialog.createLoginFragment(AuthDialog.getResultListener(authDialog));
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.signInTitle);
                break;
            case DEVICE_FLOW_MOBILE:
                fragment = authDialog.createDeviceFlowFragment();
                break;
            case ACCOUNT_DETAILS:
                fragment = authDialog.createAccountDetailsFragment();
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.accountTitle);
                break;
            case MANAGE_ACCOUNT:
                fragment = authDialog.createManageAccountFragment();
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.accountTitle);
                break;
            case EDIT_ACCOUNT:
                fragment = authDialog.createEditAccountFragment();
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.signInTitle);
                break;
            case CHANGE_PASSWORD:
                fragment = authDialog.createChangePasswordFragment();
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.signInTitle);
                break;
            case DELETE_ACCOUNT:
                fragment = authDialog.createDeleteAccountFragment();
                break;
            case UPSELL_PLAN:
            case PICK_PLAN:
                // Empties the whole child back stack so the plan screen becomes the only entry. A
                // back press there then sees a count of 1 and closes the dialog.
                authDialog.getChildFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                fragment = authDialog.createPlanFragment(
                        step == AuthStep.UPSELL_PLAN,
                        AuthDialog.getAuthFlowSettings(authDialog).getSelectedPlan(),
                        AuthDialog.getAuthFlowSettings(authDialog).getShowSkipPlan(),
                        authDialog.viewModel.featureFlags.isUpsellEnabled()

                );
                break;

            case DONE:
            case PURCHASE_SUCCESS:
                // Dismisses only when the fragment is shown as a dialog. The result is reported
                // either way, and the null fragment makes the method return before the title is
                // touched.
                if (authDialog.getShowsDialog()) {
                    authDialog.dismiss();
                    authDialog.requireDialog().dismiss();
                }
                if(AuthDialog.getResultListener(authDialog) != null) {
                    AuthDialog.getResultListener(authDialog).onAuthFinished(authDialog.viewModel.subscriptionStore.hasSession(), authDialog.viewModel.subscriptionStore.getSubscriptions());
                }

                break;
            case FINISH_PURCHASE:
                // Returns to the plan screen the user came from, preferring UPSELL_PLAN when both
                // entries exist. Flag 0 keeps that entry visible, and no title is applied.
                String popTarget = AuthDialog.hasStepOnBackStack(authDialog, AuthStep.UPSELL_PLAN)
                        ? AuthStep.UPSELL_PLAN.name()
                        : AuthStep.PICK_PLAN.name();
                authDialog.getChildFragmentManager().popBackStack(popTarget, 0);
                break;
            case FORGOT_PASSWORD:
                fragment = authDialog.createForgotPasswordFragment();
                break;
            case WEBVIEW_LOGIN:
            case WEBVIEW_REGISTER:
            case WEBVIEW_PICK_PLAN:
            case WEBVIEW_DEVICE_FLOW:
            case WEBVIEW_MANAGE_ACCOUNT:
                // Null once a web fragment exists, since only its URL is reloaded then; no
                // transaction or title follows.
                fragment = AuthDialog.showWebFragmentFor(authDialog, step);
                break;
            case WEBVIEW_TERMS:
                // The title is applied only when this call creates the web fragment, because a
                // null result returns early.
                fragment = AuthDialog.showWebFragmentFor(authDialog, step);
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.termsTitle);
                break;
            case WEBVIEW_COOKIES:
                fragment = AuthDialog.showWebFragmentFor(authDialog, step);
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.cookiesTitle);
                break;
            case WEBVIEW_PRIVACY_POLICY:
                fragment = AuthDialog.showWebFragmentFor(authDialog, step);
                title = authDialog.viewModel.resourceProvider.getString(AppConstants.privacyPolicyTitle);
                break;
            case WEBVIEW_FORGOT_PASSWORD:
                // Reuses an existing web fragment without loading a new URL, and creates one only
                // when none exists; unlike the other web steps, the instance is always passed on
                // to the transaction.
                fragment = AuthDialog.getWebFragment(authDialog) == null ? AuthDialog.loadWebFragment(authDialog, step) : AuthDialog.getWebFragment(authDialog);
                break;
            case LOGOUT:
                fragment = authDialog.createLogoutFragment();
                break;
            default:
                // Any step not listed gets an empty fragment, which still takes a back-stack
                // entry.
                fragment = new Fragment();
                break;
        }
        if (fragment == null) {
            return;
        }
        // If the step is already on the stack, the stack pops back to it with flag 0 and the
        // fragment just created is unused. For example, with LOGIN then REGISTER on the stack, a
        // LOGIN step pops REGISTER.
        if (AuthDialog.hasStepOnBackStack(authDialog, step)) {
            Log.d("alp", "popping to " + step.name());
            authDialog.getChildFragmentManager().popBackStack(step.name(), 0);
        } else {
            Log.d("alp", "navigating to " + step.name());
            // The same enter and exit animations are used for pushing and for popping.
            authDialog.getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(AnimResIds.enter, AnimResIds.exit, AnimResIds.enter, AnimResIds.exit)
                    .replace(ViewIds.authContainer, fragment)
                    .addToBackStack(step.name())
                    .commit();
        }
        // Commit is asynchronous, so the title can change before the new fragment is visible.
        AuthDialog.applyToolbarTitle(authDialog, title);
    }



    private void setLoadingVisible(Boolean aBoolean) {
        // A null value would throw when unboxed.
        AuthDialog.getLoadingView(authDialog).setVisibility(aBoolean ? View.VISIBLE : View.GONE);
    }
}
