/*
 * Full-screen dialog fragment that hosts each authentication step as a child fragment. onCreate
 * builds a per-dialog component from the app component, gets the view model and assembles the flow
 * settings from its arguments, either as one serialized object or as separate keys. onViewCreated
 * finds the loading view and toolbar and registers an AuthDialogLifecycleObserver on the host
 * activity. That observer wires the view model's streams and performs navigation through the
 * static accessors here. Subclasses supply the concrete fragment for each step, and a back-press
 * callback pops steps or, on the last one, dismisses and reports the result.
 */
package com.welmeren.common.auth;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.NewAuthViewModel.AuthStep;
import com.welmeren.common.data.models.mmauth.MmAuthToken;

import io.reactivex.disposables.CompositeDisposable;

import resources.LayoutIds;
import resources.StyleResIds;
import resources.ViewIds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.login.AuthActivity;
import com.welmeren.common.presentation.login.MmAuthLoginFragment;

/**
 * Dialog fragment that contains all authentication fragments and takes care of navigating between
 * them. Each step of the authentication process is represented by its own fragment. Most of the
 * action happens in the {@link NewAuthViewModel}
 */
public abstract class AuthDialog extends AppCompatDialogFragment implements DaggerUtils.HasComponent<AuthDialogComponent> {


    /**
     * Manages the flow and holds user state
     */
    public NewAuthViewModel viewModel;


    /**
     * Null until onViewCreated; the observer toggles its visibility from the view model's loading
     * state.
     */
    public View loadingView;
    public Toolbar toolbar;
    /**
     * Holds the step-stream subscription the observer adds. It is cleared in onDestroy, which
     * stops navigation but leaves the container usable.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Set in onCreate; getComponent returns null before that.
     */
    public AuthDialogComponent authComponent;

    /**
     * Each call builds a new web fragment and overwrites webFragment. It reads authFlowSettings,
     * so it must run after onCreate.
     */
    public final Fragment createWebFragment(AuthStep step) {
        webFragment = MmAuthLoginFragment.newInstance(
                null,
                getWebViewRequestCode(step),
                authFlowSettings.getSelectedPlan()
        );
        // Forwards web events to the view model. Logout rechecks the subscription, register and
        // login log in with the token tagged with the matching step, a picked plan starts a
        // purchase, and errors post their localized message.
        webFragment.setAuthActivity(new AuthActivity() {
            @Override
            public void onUserLogout() {
                viewModel.checkActiveSubscription();
            }

            @Override
            public void onUserRegistered(MmAuthToken mmAuthToken) {
                viewModel.loginWithToken(mmAuthToken, AuthStep.REGISTER);
            }

            @Override
            public void onUserLoggedIn(MmAuthToken mmAuthToken) {
                viewModel.loginWithToken(mmAuthToken, AuthStep.LOGIN);
            }

            @Override
            public void onPlanPicked(String s) {
                viewModel.purchasePlan(s);
            }

            @Override
            public void onError(Throwable e) {
                // postValue, not setValue, so this callback may arrive on a background thread.
                viewModel.errorMessage.postValue(e.getLocalizedMessage());
            }

        });
        return webFragment;
    }

    /**
     * Returns the request code the web fragment uses for the given step.
     *
     * @param step current auth step
     * @return the request code, or 0 for steps without a web view
     */
    public final int getWebViewRequestCode(AuthStep step) {
        // Each web step gets its own code in the range 5677 to 5685; for example WEBVIEW_TERMS
        // gives 5684. A null step throws NullPointerException at the switch.
        switch (step) {
            case WEBVIEW_LOGIN:
                return 5678;
            case WEBVIEW_REGISTER:
                return 5677;
            case WEBVIEW_PICK_PLAN:
                return 5679;
            case WEBVIEW_DEVICE_FLOW:
                return 5681;
            case WEBVIEW_MANAGE_ACCOUNT:
                return 5680;
            case WEBVIEW_TERMS:
                return 5684;
            case WEBVIEW_COOKIES:
                return 5682;
            case WEBVIEW_PRIVACY_POLICY:
                return 5683;
            case WEBVIEW_FORGOT_PASSWORD:
                return 5685;
        }
        // Every non-web step, such as LOGIN, falls through to 0.
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authComponent =
                DaggerAuthDialogComponent.builder().setAppComponent(SSApplication.getAppComponent(getContext())).build();

        // The view model is scoped to this fragment and built from the dialog's own component.
        viewModel = SSViewModelUtils.getViewModel(NewAuthViewModel.class, authComponent, this);

        setStyle(STYLE_NORMAL, StyleResIds.authDialogTheme);

        // Requires arguments; without them getArguments() is null and this throws.
        // readAuthFlowSettings runs twice when the serialized settings are present.
        if(readAuthFlowSettings() != null){
            authFlowSettings = readAuthFlowSettings();
        }else{
            // Fallback when no serialized settings were passed. Missing keys give defaults: null
            // subscription list, null first step, empty strings, a null external id and
            // showSkipPlan false.
            ArrayList<String> availableSubscriptions = getArguments().getStringArrayList("entitlements_key");
            String contentType = getArguments().getString("content_type_key", "");
            String contentId = getArguments().getString("content_id_key", "");
            String contentExternalId = getArguments().getString("content_external_id_key", null);
            String contentTitle = getArguments().getString("content_title_key", "");
            AuthStep firstStep = (AuthStep) getArguments().getSerializable("first_step_key");
            String selectedPlan = getArguments().getString("selected_plan_key", "");
            boolean showSkipPlan = getArguments().getBoolean("show_skip_plan_key");
            authFlowSettings = new AuthFlowSettings(availableSubscriptions, firstStep, contentType, contentId, contentExternalId, contentTitle, selectedPlan, showSkipPlan, Collections.emptyList());
        }
    }
    public final AuthFlowSettings readAuthFlowSettings(){
        // API 33 and above use the typed getSerializable overload, and older levels cast the
        // untyped result. Both return null when the key is absent.
        if(Build.VERSION.SDK_INT >= 33/*Build.VERSION_CODES.TIRAMISU*/){
            return getArguments().getSerializable("auth_flow_settings", AuthFlowSettings.class);
        }else{
            return (AuthFlowSettings) getArguments().getSerializable("auth_flow_settings");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.clear();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full width and height every time the dialog starts.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingView = view.findViewById(ViewIds.loading);
        toolbar = view.findViewById(ViewIds.toolbar);
        // Must run after the loading view and toolbar are found, because the observer it registers
        // uses them.
        observeActivityLifecycle();
    }

    public final void observeActivityLifecycle() {
        // With no host activity nothing is registered, so no step is ever shown.
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // The activity is already past creation, so onCreate is delivered to the new observer
            // at once. The observer removes itself there, which means each call wires the dialog
            // once.
            activity.getLifecycle().addObserver(new AuthDialogLifecycleObserver(this));
        }
    }

    /**
     * Sets the given title to toolbar
     */
    public final void setToolbarTitle(String title) {
        // The toolbar is found in onViewCreated; calling this earlier throws NullPointerException.
        toolbar.setTitle(title);
    }

    /**
     * Check if back stack has a step with the given name
     *
     * @return true if back stack as a fragment for given step
     */
    public final boolean hasStepOnBackStack(AuthStep step) {
        // Matches because the observer names each back-stack entry after its step; stops at the
        // first match from the bottom of the stack.
        for (int i = 0; i < getChildFragmentManager().getBackStackEntryCount(); i++) {
            FragmentManager.BackStackEntry entry = getChildFragmentManager().getBackStackEntryAt(i);
            if (step.name().equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Set in onCreate and read by the observer for plan options and by the web fragment for the
     * selected plan.
     */
    public AuthFlowSettings authFlowSettings;

    /**
     * One web fragment is reused across web steps; null until the first one is created.
     */
    public MmAuthLoginFragment webFragment;
    /**
     * May be null; every caller checks before reporting.
     */
    public AuthResultListener resultListener;

    @NonNull
    @Override
    public AppCompatDialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The auth theme is passed straight to the dialog built here.
        AppCompatDialog dialog = new AppCompatDialog(requireContext(), StyleResIds.authDialogTheme);
        // Bound to this fragment's lifecycle, so the callback goes away when the fragment is
        // destroyed.
        dialog.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The latest step value decides; on the login step back is swallowed and nothing
                // happens.
                if(viewModel.stepSubject.getValue() == AuthStep.LOGIN) {
                    return;
                }
                // With two or more entries back returns to the previous step. For example, with
                // PICK_PLAN then WEBVIEW_PICK_PLAN on the stack, a pop shows PICK_PLAN again; with
                // one entry left the dialog closes instead.
                if (getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getChildFragmentManager().popBackStack();
                } else {
                    dismiss();
                    // Disables the callback so further presses are not intercepted after
                    // dismissal.
                    setEnabled(false);

                    if(resultListener != null) {
                        // Reports whether a session exists, so success can be true even when the
                        // user backed out.
                        resultListener.onAuthFinished(viewModel.subscriptionStore.hasSession(), viewModel.subscriptionStore.getSubscriptions());
                    }
                }
            }
        });
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.authDialog, container, false);
    }


    /**
     * The first web step creates the fragment and returns it for the observer to add. Later web
     * steps reload the URL in the existing fragment and return null, so the observer adds no
     * transaction and sets no title.
     */
    public final Fragment showOrUpdateWebFragment(AuthStep step) {
        if (webFragment == null) {
            return createWebFragment(step);
        } else {
            webFragment.loadUrlForStep(
                    getWebViewRequestCode(step),
                    authFlowSettings.getSelectedPlan()
            );
            return null;
        }
    }

    // Static accessors used by the lifecycle observer

    public static CompositeDisposable getDisposables(AuthDialog dialog) {
        return dialog.disposables;
    }

    public static View getLoadingView(AuthDialog dialog) {
        return dialog.loadingView;
    }

    public static MmAuthLoginFragment getWebFragment(AuthDialog dialog) {
        return dialog.webFragment;
    }

    public static Fragment loadWebFragment(AuthDialog dialog, AuthStep step) {
        // Unlike showWebFragmentFor, this always creates a new web fragment and replaces the
        // stored one.
        return dialog.createWebFragment(step);
    }

    public static boolean hasStepOnBackStack(AuthDialog dialog, AuthStep step) {
        return dialog.hasStepOnBackStack(step);
    }

    public static void applyToolbarTitle(AuthDialog dialog, String title) {
        dialog.setToolbarTitle(title);
    }

    public static Fragment showWebFragmentFor(AuthDialog dialog, AuthStep step) {
        return dialog.showOrUpdateWebFragment(step);
    }

    public static AuthFlowSettings getAuthFlowSettings(AuthDialog dialog) {
        return dialog.authFlowSettings;
    }

    public static AuthResultListener getResultListener(AuthDialog dialog) {
        return dialog.resultListener;
    }


    /**
     * Returns an instance of a new forgot password fragment.
     */
    public abstract Fragment createForgotPasswordFragment();

    /**
     * Returns an instance of a new login fragment.
     */
    public abstract Fragment createLoginFragment(AuthResultListener resultlistener);

    /**
     * Returns an instance of a new register fragment.
     */
    public abstract Fragment createRegisterFragment();

    /**
     * Returns an instance of a new plan selection fragment.
     */
    public abstract Fragment createPlanFragment(boolean upsell, String selectedPlan, boolean showSkipPlan, boolean supportsUpsell);

    /**
     * Returns an instance of a new logout fragment.
     */
    public abstract Fragment createLogoutFragment();

    /**
     * Returns an instance of a new manage account fragment.
     */
    public abstract Fragment createManageAccountFragment();

    /**
     * Returns an instance of a new delete account fragment.
     */
    public abstract Fragment createDeleteAccountFragment();

    /**
     * Returns an instance of a new edit account fragment.
     */
    public abstract Fragment createEditAccountFragment();

    /**
     * Returns an instance of a new change password fragment.
     */
    public abstract Fragment createChangePasswordFragment();

    /**
     * Returns an instance of a new device flow fragment.
     */
    public abstract Fragment createDeviceFlowFragment();

    /**
     * Returns an instance of a new account details fragment.
     */
    public abstract Fragment createAccountDetailsFragment();
    /**
     * Called both when back closes the dialog and on the DONE and PURCHASE_SUCCESS steps; success
     * is whether the store holds a session.
     */
    public interface AuthResultListener{
        public void onAuthFinished(boolean success, List<ApiSubscription> availableSubscriptions);

    }

    @Override
    public AuthDialogComponent getComponent() {
        return authComponent;
    }

    /**
     * The login fragment receives the listener when its step is created, so a listener set later
     * does not reach a login fragment that already exists.
     */
    public void setResultListener(AuthResultListener resultListener) {
        this.resultListener = resultListener;
    }


}
