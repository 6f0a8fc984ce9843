/*
 * Shows the login step of the auth dialog hosted by an AuthDialogMobile parent. It checks email
 * and password locally and passes valid input to the shared NewAuthViewModel, or asks the view
 * model to switch to the register or forgot-password step. Views are looked up in onViewCreated. A
 * one-shot activity lifecycle observer then fetches the view model scoped to the parent fragment,
 * fills in the labels and attaches click handlers. Back presses inside the dialog pop the parent's
 * child back stack; on the last entry they close the dialog and report the session state to the
 * listener.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.common.auth.AuthDialog;
import com.welmeren.common.auth.NewAuthViewModel;

import org.apache.commons.validator.routines.EmailValidator;

import com.welmeren.common.utils.ResourceProvider;

import uk.selrivik.app.R;

/**
 * Fragment where the user can enter and submit email and password.
 */
public class LoginFr extends Fragment {
    /**
     * Scoped to the parent fragment, so the step fragments of the same dialog share this instance.
     * It stays null until the observer in setupLifecycleObserver runs.
     */
    public NewAuthViewModel viewModel;
    public ResourceProvider strings;

    public AppCompatTextView title;
    public Button registerButton;
    public Button loginButton;
    public TextInputLayout emailInputLayout;
    public AppCompatTextView emailHint;
    public TextInputEditText emailEditText;
    public TextInputLayout passwordInputLayout;
    public AppCompatTextView passwordHint;
    public TextInputEditText passwordEditText;
    public TextView forgotPasswordText, dontHaveAccountText;

    /**
     * Receives the session and subscription result when a back press on this screen closes the
     * dialog. It may be null, in which case nothing is reported.
     */
    public AuthDialog.AuthResultListener listener;

    public void setListener(AuthDialog.AuthResultListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.login_fr_layout, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        title = view.findViewById(R.id.login_title);
        registerButton = view.findViewById(R.id.loginRegisterButton);
        loginButton = view.findViewById(R.id.login_button);
        emailInputLayout = view.findViewById(R.id.login_email_input_layout);
        emailHint = view.findViewById(R.id.email_hint);
        emailEditText = view.findViewById(R.id.email_edit_text);
        passwordInputLayout = view.findViewById(R.id.login_password_input_layout);
        passwordHint = view.findViewById(R.id.password_hint);
        passwordEditText = view.findViewById(R.id.password_edit_text);
        forgotPasswordText = view.findViewById(R.id.forgotPasswordTv);
        dontHaveAccountText = view.findViewById(R.id.dontHaveAccountTv);
        // Must come after the lookups above, because the observer's callback uses the button and
        // label fields straight away.
        setupLifecycleObserver();
    }
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Assumes the parent fragment is an AuthDialogMobile whose dialog is an AppCompatDialog.
        // The callback is tied to the view lifecycle owner, so it is removed together with this
        // view.
        AppCompatDialog dialog = (AppCompatDialog) ((AuthDialogMobile) getParentFragment()).getDialog();
        dialog.getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // With more than one entry, for example register opened on top of login, back
                // returns to the previous step. With one entry there is no step to go back to, so
                // the dialog itself closes.
                if (getParentFragment().getChildFragmentManager().getBackStackEntryCount() > 1) {
                    getParentFragment().getChildFragmentManager().popBackStack();
                } else {
                    ((AuthDialogMobile) getParentFragment()).getDialog().dismiss();
                    // Stops this callback from intercepting any further back press once the dialog
                    // has been dismissed.
                    setEnabled(false);
                    if (listener != null) {
                        listener.onAuthFinished(viewModel.subscriptionStore.hasSession(),
                                viewModel.subscriptionStore.getSubscriptions());
                    }
                }
            }
        });
    }


    /**
     * Adding an observer to a lifecycle that is already at least CREATED delivers onCreate to it
     * at once, so the setup normally runs during this call. The observer then removes itself so it
     * fires only once. With no activity, nothing is bound and viewModel stays null.
     */
    public final void setupLifecycleObserver() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    owner.getLifecycle().removeObserver(this);
                    LoginFr.this.viewModel =
                            new ViewModelProvider(LoginFr.this.getParentFragment()).get(NewAuthViewModel.class);
                    // bindLabels and validateCredentials read their text through strings, so it
                    // must be set before either of them runs.
                    strings = viewModel.resourceProvider;
                    bindLabels();

                    registerButton.setOnClickListener(LoginFr.this::onRegisterClick);
                    loginButton.setOnClickListener(LoginFr.this::onLoginClick);
                    forgotPasswordText.setOnClickListener(LoginFr.this::onForgotPasswordClick);
                }
            });
        }
    }

    public final void bindLabels() {
        title.setText(strings.getString(R.string.login));
        emailHint.setText(strings.getString(R.string.registration_email_label));
        passwordHint.setText(strings.getString(R.string.registration_password_label));
        loginButton.setText(strings.getString(R.string.login_continue_button_text));
        forgotPasswordText.setText(strings.getString(R.string.forgot_password));
        dontHaveAccountText.setText(strings.getString(R.string.do_not_have_an_account));
        registerButton.setText(strings.getString(R.string.login_register_btn_text));
    }

    private void onRegisterClick(View view) {
        viewModel.stepSubject.onNext(NewAuthViewModel.AuthStep.REGISTER);
    }

    private void onLoginClick(View view) {
        if (validateCredentials(emailEditText.getText().toString(),
                passwordEditText.getText().toString())) {
            viewModel.login(emailEditText.getText().toString(), passwordEditText.getText().toString());
        }
    }

    /**
     * Both old errors are cleared first so a corrected field loses its message. Both checks always
     * run so every problem shows at once. For example, a well-formed email with an empty password
     * shows only the password error and returns false, so onLoginClick never calls login.
     */
    public final boolean validateCredentials(String email, String password) {
        emailInputLayout.setError(null);
        passwordInputLayout.setError(null);

        boolean valid = true;
        if (!EmailValidator.getInstance().isValid(email)) {
            emailInputLayout.setError(strings.getString(R.string.invalid_email));
            valid = false;
        }
        if (password.isEmpty()) {
            passwordInputLayout.setError(strings.getString(R.string.empty_password_validator_error));
            valid = false;
        }
        return valid;
    }

    private void onForgotPasswordClick(View view) {
        viewModel.stepSubject.onNext(NewAuthViewModel.AuthStep.FORGOT_PASSWORD);
    }

}
