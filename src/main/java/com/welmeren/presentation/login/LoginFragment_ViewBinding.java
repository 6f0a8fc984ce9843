/*
 * The constructor looks up eight views and stores them in LoginFragment's fields. It routes three
 * button clicks and every text change of the two edit fields to the fragment's handlers, and keeps
 * the views it attached listeners to. unbind detaches exactly those listeners, clears the fields,
 * and then lets the base binding clear its own.
 */
package com.welmeren.presentation.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.welmeren.presentation.base.BaseFragment_ViewBinding;

import uk.selrivik.app.R;

/**
 * ButterKnife's binding of LoginFragment's views, clicks and text changes.
 */
public class LoginFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; a second unbind finds it null and throws
   * IllegalStateException.
   */
  public LoginFragment target;

  private View clickViews[];
  private TextView textViews[];
  private TextWatcher textWatcher;

  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or not of the given class, so the layout
    // must hold all eight views.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'loginBtn'", Button.class);
    target.forgotPasswordBtn = Utils.findRequiredViewAsType(source, R.id.forgotPasswordBtn, "field 'forgotPasswordBtn'", TextView.class);
    // Bound, but no listener is attached to it here.
    target.registerTextV = Utils.findRequiredViewAsType(source, R.id.registerTextV, "field 'registerTextV'", TextView.class);
    target.registerButton = Utils.findRequiredViewAsType(source, R.id.registerButton, "field 'registerButton'", Button.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.passwordInputLayout = Utils.findRequiredViewAsType(source, R.id.passwordInputLayout, "field 'passwordInputLayout'", TextInputLayout.class);

    // Kept so that unbind removes the click listeners of exactly these three views.
    clickViews = new View[] {target.loginBtn, target.forgotPasswordBtn, target.registerButton};
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled, so a quick double tap calls onLoginBtnClicked once.
    target.loginBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLoginBtnClicked();
      }
    });
    target.forgotPasswordBtn.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPasswordClick();
      }
    });
    target.registerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterBtnClick();
      }
    });

    textViews = new TextView[] {target.emailEditText, target.passwordEditText};
    // Only afterTextChanged acts: after any edit to either field it calls
    // onRegistrationDataChanged, without saying which field changed.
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
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    // Removal needs the same watcher instance that was added; a new instance would leave the old
    // listener attached.
    for (TextView view : textViews) {
      view.removeTextChangedListener(textWatcher);
    }
    target.emailEditText = null;
    target.passwordEditText = null;
    target.loginBtn = null;
    target.forgotPasswordBtn = null;
    target.registerTextV = null;
    target.registerButton = null;
    target.emailInputLayout = null;
    target.passwordInputLayout = null;

    super.unbind();
  }
}
