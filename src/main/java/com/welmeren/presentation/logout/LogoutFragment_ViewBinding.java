/*
 * Binds the fragment's views to a LogoutFragment: the constructor looks up the username text,
 * logout button and welcome message in the source view and makes the button call onLogoutBtnClick
 * through a debouncing listener. unbind undoes this, clearing the fields and the listener before
 * calling the base unbind.
 */
package com.welmeren.presentation.logout;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welmeren.presentation.base.BaseFragment_ViewBinding;

import uk.selrivik.app.R;

public class LogoutFragment_ViewBinding extends BaseFragment_ViewBinding {
  public LogoutFragment target;

  public View logoutBtnView;

  public LogoutFragment_ViewBinding(final LogoutFragment target, View source) {
    super(target, source);

    this.target = target;

    target.userNameTextV = Utils.findRequiredViewAsType(source, R.id.usernameTextV, "field 'userNameTextV'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.logoutBtn, "field 'logoutBtn' and method 'onLogoutBtnClick'");
    target.logoutBtn = Utils.castView(view, R.id.logoutBtn, "field 'logoutBtn'", Button.class);
    // The raw view is kept so unbind can detach the click listener, since target.logoutBtn is
    // nulled first.
    logoutBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutBtnClick();
      }
    });
    target.welcomeMessageTv = Utils.findRequiredViewAsType(source, R.id.welcomeMessageTv, "field 'welcomeMessageTv'", TextView.class);
  }

  @Override
  public void unbind() {
    LogoutFragment target = this.target;
    // Bindings can be cleared only once; this.target is nulled just below, so a second call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTextV = null;
    target.logoutBtn = null;
    target.welcomeMessageTv = null;

    logoutBtnView.setOnClickListener(null);
    logoutBtnView = null;

    super.unbind();
  }
}
