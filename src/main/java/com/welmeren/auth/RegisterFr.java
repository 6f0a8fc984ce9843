/*
 * Shows the registration step of the auth dialog. It labels the form, builds a terms and privacy
 * sentence with links, and shows optional phone and marketing fields according to feature flags.
 * It then validates input and sends a registration request through the shared NewAuthViewModel.
 * The view model, scoped to the parent fragment, is set up with the labels by an activity
 * lifecycle observer registered in onViewCreated, while the two buttons get their handlers right
 * after. The phone flag decides which fields are shown, how email and phone are validated, and
 * whether a phone number is sent.
 */
package com.welmeren.auth;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.auth.NewAuthViewModel;

import org.apache.commons.validator.routines.EmailValidator;

import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.ResourceProvider;

import com.welmeren.databinding.RegisterFrLayoutBinding;

import java.util.HashMap;
import java.util.Map;

import uk.selrivik.app.R;

public class RegisterFr extends Fragment {
    public NewAuthViewModel viewModel;
    public ResourceProvider strings;
    /**
     * View binding inflated in onCreateView; every method here reaches the views through it.
     */
    public RegisterFrLayoutBinding binding;
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = RegisterFrLayoutBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ComponentActivity activity = getActivity();
        if (activity != null) {
            activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onCreate(@NonNull LifecycleOwner owner) {
                    // Normally runs during addObserver, since a new observer is brought up to the
                    // activity's current state at once.
                    viewModel = new ViewModelProvider(RegisterFr.this.getParentFragment()).get(NewAuthViewModel.class);
                    strings = viewModel.resourceProvider;
                    bindLabels();
                    setupTermsText();

                    // The phone hint and field are only ever switched to visible here and never
                    // hidden, so the layout's own visibility applies when the flag is off.
                    if (viewModel.featureFlags.isPhoneNumberEnabled()) {
                        binding.registerPhoneHint.setVisibility(View.VISIBLE);
                        binding.phoneNumberInputLayout.setVisibility(View.VISIBLE);
                    }

                    if (viewModel.featureFlags.isGenderEnabled()) {
                        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(getContext(),
                                R.array.genders, android.R.layout.simple_spinner_item);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    }

                    if (viewModel.featureFlags.isMarketingOptInEnabled()) {
                        binding.registerMarketingCheckbox.setVisibility(View.VISIBLE);
                        // Pre-ticks the box from isMarketingCountryTicked; its checked state is
                        // later sent as opt_in_marketing.
                        binding.registerMarketingCheckbox.setChecked(viewModel.isMarketingCountryTicked());
                    }

                    owner.getLifecycle().removeObserver(this);
                }
            });
        }

        // Attached outside the observer. Both handlers use viewModel, which the observer normally
        // sets during the addObserver call above.
        binding.registerLoginButton.setOnClickListener(RegisterFr.this::onLoginClick);
        binding.registerButton.setOnClickListener(RegisterFr.this::submitRegistration);
    }

    public final void bindLabels() {
        binding.registerTitle.setText(strings.getString(R.string.register));
        binding.registerEmailHint.setText(strings.getString(R.string.registration_email_label));
        binding.registerPhoneHint.setText(strings.getString(R.string.registration_phone_label));
        binding.registerPasswordHint.setText(strings.getString(R.string.registration_password_label));
        // The password rules stay visible as the error text; validation only changes its colour
        binding.passwordInputLayout.setError(strings.getString(R.string.invalid_password_validator_error));
        binding.registerConfirmPasswordHint.setText(strings.getString(R.string.confirm_password));
        binding.registerMarketingCheckbox.setText(strings.getString(R.string.registration_marketing_checkbox_text));
        binding.registerButton.setText(strings.getString(R.string.register_continue_button_text));
        binding.alreadyHaveAccountTv.setText(strings.getString(R.string.register_already_have_an_account));
        binding.registerLoginButton.setText(strings.getString(R.string.register_login_btn_text));
    }

    /**
     * The password layout is not cleared here because its error slot holds the password rules set
     * in bindLabels.
     */
    public final void clearErrors() {
        binding.emailInputLayout.setError(null);
        binding.phoneNumberInputLayout.setError(null);
        binding.confirmPasswordInputLayout.setError(null);
    }

    /**
     * The terms and policy URLs are each formatted with their labels into an anchor through the
     * a_href resource. Both anchors are substituted into the registration_privacy_text template,
     * and fromHtml turns the result into styled text. LinkMovementMethod makes those links respond
     * to taps.
     */
    public final void setupTermsText() {
        binding.termsAndPolicyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        String terms = viewModel.clientConfig.getTermsUrl();
        String termsText = viewModel.resourceProvider.getString(R.string.register_terms_of_use);
        String policy = viewModel.clientConfig.getPrivacyUrl();
        String policyText = viewModel.resourceProvider.getString(R.string.register_privacy_policy);
        binding.termsAndPolicyTextView.setText(
                ApiPlatformKt.fromHtml(String.format(strings.getString(R.string.registration_privacy_text),
                        getString(R.string.a_href, terms, termsText),
                        getString(R.string.a_href, policy, policyText))
                )
        );
    }

    private void onLoginClick(View view) {
        viewModel.stepSubject.onNext(NewAuthViewModel.AuthStep.LOGIN);
    }

    /**
     * Errors from the previous attempt are cleared first, and nothing is sent unless
     * validateRegistration passes.
     */
    private void submitRegistration(View view) {
        clearErrors();
        if (validateRegistration(
                binding.emailEditText.getText().toString(),
                binding.passwordEditText.getText().toString(),
                binding.confirmPasswordEditText.getText().toString())) {


            // Stays null when the phone flag is off, so phone_number is then put into the map with
            // a null value.
            String telephone = null;
            if (viewModel.featureFlags.isPhoneNumberEnabled()) {
                telephone = binding.phoneNumberEditText.getText().toString();
            }

            Map<String, Object> params = new HashMap<>();
            params.put("email", binding.emailEditText.getText().toString());
            params.put("password", binding.passwordEditText.getText().toString());
            params.put("password_confirmation", binding.confirmPasswordEditText.getText().toString());
            params.put("phone_number", telephone);
            params.put("opt_in_marketing", binding.registerMarketingCheckbox.isChecked());

            // Email and password are passed directly and also inside params, which also carries
            // the confirmation, the phone and the marketing choice.
            viewModel.registerUser(binding.emailEditText.getText().toString(),
                    binding.passwordEditText.getText().toString(), params, false);
        }
    }

    /**
     * Returns true only when every check passes. All checks run, so several fields can show errors
     * together.
     */
    public final boolean validateRegistration(String email, String password,
                                              String confirmPassword) {
        boolean valid = true;

        boolean emailValid = EmailValidator.getInstance().isValid(email);

        boolean phoneValid = true;
        if(viewModel.featureFlags.isPhoneNumberEnabled()) {
            // Accepts an optional leading plus followed by 7 to 20 digits and nothing else.
            // "+4412345678" passes, "123-4567" fails on the hyphen, and "123456" is one digit
            // short.
            String RE_PHONE_VALIDATION = "^\\+?[0-9]{7,20}$";
            String phone = binding.phoneNumberEditText.getText().toString();
            phoneValid = phone.matches(RE_PHONE_VALIDATION);
        }

        // When the phone field is shown, email and phone are each required unless
        // isEmailOrPhoneAllowed is set. When the phone field is hidden, only the email decides the
        // result.
        if(viewModel.featureFlags.isPhoneNumberEnabled() && !viewModel.featureFlags.isEmailOrPhoneAllowed()) {
            if (!emailValid) {
                binding.emailInputLayout.setError(strings.getString(R.string.invalid_email));
                valid = false;
            }

            if (!phoneValid) {
                binding.phoneNumberInputLayout.setError(strings.getString(R.string.invalid_phone));
                valid = false;
            }
        } else if(viewModel.featureFlags.isPhoneNumberEnabled() && viewModel.featureFlags.isEmailOrPhoneAllowed()) {
            // Either a valid email or a valid phone number is enough
            if (!emailValid && !phoneValid) {
                binding.emailInputLayout.setError(strings.getString(R.string.invalid_email_or_phone));
                binding.phoneNumberInputLayout.setError(strings.getString(R.string.invalid_email_or_phone));
                valid = false;
            }
        } else if(!emailValid) {
            binding.emailInputLayout.setError(strings.getString(R.string.invalid_email));
            valid = false;
        }

        // Requires at least one letter, at least one digit and at least 8 characters, drawn only
        // from letters, digits and the listed symbols. "abcdefg1" passes, "abcdefgh" fails for
        // lack of a digit, and "abc1" fails on length. A failure turns the always-shown rules text
        // to the error colour; a pass sets it back to the neutral text colour.
        if (!password.matches("^(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d$&+,:;=\\\\?@#|/'<>.^*()%!-]{8,}$")) {
            valid = false;
            binding.passwordInputLayout.setErrorTextColor(
                    ContextCompat.getColorStateList(binding.passwordInputLayout.getContext(), R.color.color_error_100));
        } else {
            binding.passwordInputLayout.setErrorTextColor(
                    ContextCompat.getColorStateList(binding.passwordInputLayout.getContext(), R.color.color_text_60));
        }

        // Compared exactly, so a trailing space in only one of the two fields counts as a
        // mismatch.
        if (!confirmPassword.equals(password)) {
            binding.confirmPasswordInputLayout.setError(strings.getString(R.string.mismatching_password_validator_error));
            valid = false;
        }
        return valid;
    }

}
