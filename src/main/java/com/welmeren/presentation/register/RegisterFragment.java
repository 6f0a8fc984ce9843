/*
 * Collects sign-up details, checks them with annotation-based validation rules and passes valid
 * input to RegisterViewModel. Tapping the register button runs the validator, which calls back
 * either onValidationSucceeded, which starts registration, or onValidationFailed, which shows
 * errors on text fields or as toasts. Editing any field or toggling the checkbox clears those
 * errors. Loading and auth status arrive from the view model, and a successful status is forwarded
 * to the hosting activity through RegistrationListener.
 */
package com.welmeren.presentation.register;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Checked;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;
import com.welmeren.R;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ValidatorUtils;
import com.welmeren.presentation.base.BaseFragment;

import java.util.List;

public class RegisterFragment extends BaseFragment implements Validator.ValidationListener {
    @BindView(R.id.emailEditTextInputLayout)
    TextInputLayout emailEditTextInputLayout;
    @BindView(R.id.emailEditText)
    @NotEmpty
    @Email
    EditText emailEditText;
    @BindView(R.id.phoneNumberInputLayout)
    TextInputLayout phoneNumberInputLayout;
    /**
     * Accepts an optional plus sign followed by 7 to 20 digits and nothing else. For example,
     * "+4412345678" passes with ten digits, "12345" fails with five, and "123-4567" fails on the
     * dash.
     */
    @BindView(R.id.phoneNumberEditText)
    @Pattern(regex = "^\\+?[0-9]{7,20}$")
    EditText phoneNumberEditText;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;
    @BindView(R.id.passwordEditText)
    @Password
    EditText passwordEditText;
    @BindView(R.id.confirmPasswordInputLayout)
    TextInputLayout confirmPasswordInputLayout;
    @BindView(R.id.confirmPasswordEditText)
    @ConfirmPassword
    TextView confirmPasswordEditText;
    /**
     * The checkbox is not an EditText, so a failure of this rule reaches the toast branch of
     * onValidationFailed rather than showing as a field error.
     */
    @BindView(R.id.marketingCheckBox)
    @Checked
    AppCompatCheckBox marketingCheckBox;
    @BindView(R.id.termsAndPolicyTextView)
    TextView termsAndPolicyTextView;
    @BindView(R.id.registerButton)
    Button btnRegister;

    private RegistrationListener listener;
    private RegisterViewModel viewModel;
    /**
     * Built with this fragment as its target, so it reads the rule annotations on the fields
     * above. Its listener is attached in onViewCreated.
     */
    private final Validator validator = new Validator(this);
    /**
     * Set when validation fails and reset by clearErrors, so that edits made while no errors are
     * shown skip the setError calls.
     */
    private boolean hasValidationErrors;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement RegistrationListener; a failed cast is rethrown with a message
        // naming the activity class.
        try {
            listener = (RegistrationListener) context;
        } catch (ClassCastException exception) {
            throw new ClassCastException(getActivity().getClass().getSimpleName()
                    + " must implement " + RegistrationListener.class.getSimpleName());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(uk.selrivik.app.R.layout.fragment_register, container, false);

        return bindViews(rootView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        validator.setValidationListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model comes from the host activity's RegisterActivityComponent, looked up
        // through DaggerUtils. It is needed by the observers, the resource lookups and the
        // validation callbacks that follow, so it has to be set first.
        viewModel = SSViewModelUtils.getViewModel(RegisterViewModel.class,
                DaggerUtils.getActivityComponent(getActivity(), RegisterActivityComponent.class), this);

        observeViewModel();

        setupTermsAndPolicy();

        // When the phone field is hidden, its rules are removed, because the pattern needs at
        // least seven digits and an empty hidden field would otherwise block registration. Its
        // empty text is still passed to register.
        if (getResources().getBoolean(uk.selrivik.app.R.bool.show_mobile_phone_field)) {
            phoneNumberEditText.setVisibility(View.VISIBLE);
        } else {
            phoneNumberEditText.setVisibility(View.GONE);
            validator.removeRules(phoneNumberEditText);
        }

        emailEditTextInputLayout.setHint(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.registration_email_label));
        phoneNumberInputLayout.setHint(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.registration_phone_label));
        passwordInputLayout.setHint(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.registration_password_label));
        confirmPasswordInputLayout.setHint(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.confirm_password));

        marketingCheckBox.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.registration_marketing_checkbox_text));
        btnRegister.setText(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.register_btn_text));
    }

    @OnTextChanged(callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,
            value = {R.id.emailEditText, R.id.phoneNumberEditText, R.id.passwordEditText, R.id.confirmPasswordEditText})
    void onRegistrationDataChanged() {
        clearErrors();
    }

    @OnCheckedChanged(R.id.marketingCheckBox)
    void onMarketingCampaignCheckBoxClick() {
        clearErrors();
    }

    void clearErrors() {
        if (hasValidationErrors) {
            emailEditText.setError(null);
            phoneNumberEditText.setError(null);
            passwordEditText.setError(null);
            confirmPasswordEditText.setError(null);
            marketingCheckBox.setError(null);

            hasValidationErrors = false;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Text values are converted with String.valueOf. The marketing flag is the checkbox's
        // current state, which has already passed the @Checked rule.
        viewModel.register(String.valueOf(emailEditText.getText()),
                String.valueOf(phoneNumberEditText.getText()),
                String.valueOf(passwordEditText.getText()),
                marketingCheckBox.isChecked()
        );
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Set before the loop so that the next edit or checkbox change clears the messages shown
        // here.
        hasValidationErrors = true;

        for (ValidationError error : errors) {
            View view = error.getView();
            String message = ValidatorUtils.getErrorMessage(error, viewModel.getResourceProvider());

            // EditText views show the message inline; any other view, such as the marketing
            // checkbox, produces a long toast, one for each such error.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @OnClick(R.id.registerButton)
    public void onRegisterButtonClick() {
        validator.validate();
    }

    private void setupTermsAndPolicy() {
        termsAndPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // The resource string's format placeholders are filled with the terms URL and then the
        // privacy URL, in that order. The result is parsed as HTML, and the movement method set
        // above makes its links respond to taps.
        String termsAndPolicyString = String.format(viewModel.getResourceProvider().getString(uk.selrivik.app.R.string.registration_privacy_text),
                viewModel.getTermsUrl(), viewModel.getPrivacyUrl());

        termsAndPolicyTextView.setText(Html.fromHtml(termsAndPolicyString));
    }

    private void observeViewModel() {
        // Both observers use this fragment as their lifecycle owner, so updates stop when it is
        // destroyed.
        viewModel.getLoading().observe(this, this::setProgressVisible);

        viewModel.getAuthStatus().observe(this, this::handleAuthStatus);
    }

    private void handleAuthStatus(AuthStatusSS authStatus) {
        // shouldCloseScreen is checked first, so a status that both closes the screen and reports
        // success finishes the activity without RESULT_OK and without calling the listener.
        if (authStatus.shouldCloseScreen()) {
            Toast.makeText(getContext(), authStatus.getDisplayText(viewModel.getResourceProvider()), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } else if (authStatus.isSuccess()) {
            // Success is routed through the activity, which sets RESULT_OK and finishes.
            listener.onRegistrationSuccess();
        } else {
            Toast.makeText(getActivity(), authStatus.getDisplayText(viewModel.getResourceProvider()), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Implemented by RegisterActivity; onAttach requires it of any host.
     */
    interface RegistrationListener {
        void onRegistrationSuccess();
    }
}
