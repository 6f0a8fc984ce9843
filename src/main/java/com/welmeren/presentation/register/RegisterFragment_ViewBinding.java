/*
 * Looks up the register form's views by id into the fragment's fields. It wires the register
 * button, the marketing checkbox and one shared text watcher on the four input fields to the
 * fragment's handlers, and undoes all of it in unbind. The constructor needs the inflated view,
 * and unbind may run only once.
 */
package com.welmeren.presentation.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

import uk.selrivik.app.R;

/**
 * ButterKnife's binding of RegisterFragment's views, click, check and text changes.
 */
public class RegisterFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  public RegisterFragment target;

  /**
   * Kept so unbind removes the same watcher from the same views it was added to.
   */
  private TextView textViews[];
  private TextWatcher textWatcher;

  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup fails with a message naming the field if the id is missing or the view has
    // another type.
    target.emailEditTextInputLayout = Utils.findRequiredViewAsType(source, R.id.emailEditTextInputLayout, "field 'emailEditTextInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.phoneNumberInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneNumberInputLayout, "field 'phoneNumberInputLayout'", TextInputLayout.class);
    target.phoneNumberEditText = Utils.findRequiredViewAsType(source, R.id.phoneNumberEditText, "field 'phoneNumberEditText'", EditText.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.confirmPasswordInputLayout = Utils.findRequiredViewAsType(source, R.id.confirmPasswordInputLayout, "field 'confirmPasswordInputLayout'", TextInputLayout.class);
    target.confirmPasswordEditText = Utils.findRequiredViewAsType(source, R.id.confirmPasswordEditText, "field 'confirmPasswordEditText'", TextView.class);
    target.marketingCheckBox = Utils.findRequiredViewAsType(source, R.id.marketingCheckBox, "field 'marketingCheckBox'", AppCompatCheckBox.class);
    target.termsAndPolicyTextView = Utils.findRequiredViewAsType(source, R.id.termsAndPolicyTextView, "field 'termsAndPolicyTextView'", TextView.class);
    // Bound from the id registerButton.
    target.btnRegister = Utils.findRequiredViewAsType(source, R.id.registerButton, "field 'btnRegister'", Button.class);

    // The debouncing listener ignores a second click until the first has been handled, so a quick
    // double tap calls onRegisterButtonClick once.
    target.btnRegister.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterButtonClick();
      }
    });
    // The new checked state is not passed on; the handler runs on every change.
    target.marketingCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> target.onMarketingCampaignCheckBoxClick());

    // The array is typed TextView because confirmPasswordEditText is bound as a TextView.
    textViews = new TextView[] {target.emailEditText, target.phoneNumberEditText, target.passwordEditText, target.confirmPasswordEditText};
    // Only afterTextChanged acts, so every edit in any of the four fields calls
    // onRegistrationDataChanged once.
    textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onRegistrationDataChanged();
      }
    };
    for (TextView view : textViews) {
      view.addTextChangedListener(textWatcher);
    }
  }

  @Override
  public void unbind() {
    RegisterFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners are removed while the fields still reach the views, before the fields are nulled.
    target.btnRegister.setOnClickListener(null);
    target.marketingCheckBox.setOnCheckedChangeListener(null);
    for (TextView view : textViews) {
      view.removeTextChangedListener(textWatcher);
    }
    target.emailEditTextInputLayout = null;
    target.emailEditText = null;
    target.phoneNumberInputLayout = null;
    target.phoneNumberEditText = null;
    target.passwordInputLayout = null;
    target.passwordEditText = null;
    target.confirmPasswordInputLayout = null;
    target.confirmPasswordEditText = null;
    target.marketingCheckBox = null;
    target.termsAndPolicyTextView = null;
    target.btnRegister = null;

    // The base binding is cleared last, after this class's own fields.
    super.unbind();
  }
}
