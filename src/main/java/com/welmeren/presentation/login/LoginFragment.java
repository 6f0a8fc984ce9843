/*
 * Shows the email and password form, checks it against Saripaar annotation rules and passes valid
 * input to LoginViewModel.login. The view model's auth status and loading LiveData decide the
 * outcome. On success the hosting activity is told through LoginListener; on failure the progress
 * indicator is hidden and a toast is shown. Injection comes from the activity's component in
 * onAttach, while the view model and its strings are set up in onActivityCreated, so the click
 * handlers rely on both having run. Field errors stay on screen until the next edit of either
 * field.
 */
package com.welmeren.presentation.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.welmeren.R;
import com.welmeren.common.data.AuthStatusSS;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.ValidatorUtils;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.register.RegisterActivity;

import java.util.List;

public class LoginFragment extends BaseFragment implements Validator.ValidationListener {

    /**
     * Built when the field is initialised, with this fragment as the source of the annotated
     * fields. It reports results only after onViewCreated registers the listener.
     */
    private final Validator validator = new Validator(this);
    /**
     * Must pass both the email format rule and the non-empty rule before login is attempted.
     */
    @BindView(R.id.emailEditText)
    @Email
    @NotEmpty
    EditText emailEditText;
    @BindView(R.id.passwordEditText)
    @NotEmpty
    @Password
    EditText passwordEditText;
    @BindView(R.id.btnLogin)
    Button loginBtn;
    @BindView(R.id.forgotPasswordBtn)
    TextView forgotPasswordBtn;
    @BindView(R.id.registerTextV)
    TextView registerTextV;
    @BindView(R.id.registerButton)
    Button registerButton;
    @BindView(R.id.emailInputLayout)
    TextInputLayout emailInputLayout;
    @BindView(R.id.passwordInputLayout)
    TextInputLayout passwordInputLayout;
    /**
     * Set by LoginActivityComponent.injectLoginFragment in onAttach.
     */
    protected FeatureFlagDataSource featureFlagDataSource;
    protected LoginListener listener;
    private LoginViewModel viewModel;
    private ResourceProvider resourceProvider;
    /**
     * True after a failed validation, until the next text change clears the errors.
     */
    private boolean hasErrors;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is cast to LoginActivity before the listener check. Any other host therefore
        // fails here with a ClassCastException that lacks the custom message.
        LoginActivityComponent component = ((LoginActivity) context).getActivityComponent();
        component.injectLoginFragment(this);
        try {
            // The rethrown exception names the host activity class, so a host that does not
            // implement LoginListener is easy to identify.
            listener = (LoginListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(getActivity().getClass().getSimpleName() +
                    " must implement " + LoginListener.class.getSimpleName());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(uk.selrivik.app.R.layout.fragment_login, container, false);
        return bindViews(fragmentView);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        validator.setValidationListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Obtains the component through DaggerUtils instead of the direct cast used in onAttach.
        final LoginActivityComponent component = DaggerUtils.getActivityComponent(getActivity(), LoginActivityComponent.class);
        viewModel = SSViewModelUtils.getViewModel(LoginViewModel.class, component, this);
        resourceProvider = viewModel.getResourceProvider();

        emailEditText.setText(viewModel.getSavedEmail());
        // Places the cursor after the prefilled email; when no email is saved, the length is 0 and
        // the cursor goes to the start.
        emailEditText.setSelection(emailEditText.getText().length());

        // Observers are registered only here, after viewModel is set, because both of them read
        // from it.
        observeData();
        updateRegisterVisibility();

        emailInputLayout.setHint(resourceProvider.getString(uk.selrivik.app.R.string.email));
        passwordInputLayout.setHint(resourceProvider.getString(uk.selrivik.app.R.string.password));
        loginBtn.setText(resourceProvider.getString(uk.selrivik.app.R.string.login_btn_text));
        forgotPasswordBtn.setText(resourceProvider.getString(uk.selrivik.app.R.string.forgot_password));
        registerTextV.setText(resourceProvider.getString(uk.selrivik.app.R.string.do_not_have_an_account));
        registerButton.setText(resourceProvider.getString(uk.selrivik.app.R.string.login_register_btn_text));


    }


    private void observeData() {
        observeAuthStatus();
        observeLoading();
    }

    private void updateRegisterVisibility() {
        // Registration is offered only when the feature flag allows it. The button and its prompt
        // text follow the same rule.
        registerButton.setVisibility(featureFlagDataSource.isRegistrationEnabled() ? View.VISIBLE : View.GONE);
        registerTextV.setVisibility(featureFlagDataSource.isRegistrationEnabled() ? View.VISIBLE : View.GONE);
    }


    private void observeAuthStatus()
    {
        // Observed with the fragment as lifecycle owner, so updates arrive only while the fragment
        // is started and stop when it is destroyed.
        viewModel.getAuthStatus().observe(this, this::handleAuthStatus);
    }

    private void handleAuthStatus(AuthStatusSS authStatusSS) {
        // On success the progress indicator is left as it is, and the activity finishes through
        // onLoginSucceeded.
        if (authStatusSS.isSuccess()) {
            listener.onLoginSucceeded();
        } else {
            setProgressVisible(false);
            Toast.makeText(getActivity(), authStatusSS.getDisplayText(viewModel.getResourceProvider()), Toast.LENGTH_SHORT).show();
        }
    }

    private void observeLoading() {
        viewModel.getLoading().observe(this, this::setProgressVisible);
    }

    @OnClick(R.id.btnLogin)
    public void onLoginBtnClicked() {

        // Progress is requested before validation. postValue hands the value to the main thread,
        // so when onValidationFailed posts false soon after, observers may see only the false.
        viewModel.getLoading().postValue(true);
        validator.validate();
    }

    @OnClick(R.id.forgotPasswordBtn)
    public void onForgotPasswordClick() {
        // The URI is opened only when its path is non-empty. postSuccessStatus is called again to
        // build the intent, which reads the client config a second time.
        if (!TextUtils.isEmpty(viewModel.postSuccessStatus().getPath())) {
            getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    viewModel.postSuccessStatus()));
        }
    }

    @OnClick(R.id.registerButton)
    public void onRegisterBtnClick() {
        RegisterActivity.start(getActivity());
    }

    @OnTextChanged(value = {R.id.emailEditText, R.id.passwordEditText},
            callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    void onRegistrationDataChanged() {
        // Clears the errors on both fields after any edit to either one. It does so only once per
        // failed validation, so ordinary typing does nothing here.
        if (hasErrors) {
            emailEditText.setError(null);
            passwordEditText.setError(null);
            hasErrors = false;
        }
    }

    @Override
    public void onValidationSucceeded() {
        // Runs only after every annotated rule passes. The raw field text is passed without
        // trimming.
        viewModel.login(emailEditText.getText().toString(), passwordEditText.getText().toString());
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Hides the progress that onLoginBtnClicked showed before the errors are displayed.
        viewModel.getLoading().postValue(false);
        hasErrors = true;
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = ValidatorUtils.getErrorMessage(error, viewModel.getResourceProvider());

            // Errors tied to an EditText appear inline on that field; for any other view, the
            // message falls back to a long toast.
            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Implemented by the hosting activity, which onAttach checks.
     */
    public interface LoginListener {
        void onLoginSucceeded();
    }
}
