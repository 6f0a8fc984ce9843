/*
 * Shows the user's name and a logout button inside the logout screen. It gets LogoutViewModel
 * through the host activity's LogoutActivityComponent. It takes the host as the LogoutListener in
 * onAttach. A click passes that listener to viewModel.logout and then ends any connected Cast
 * session.
 */
package com.welmeren.presentation.logout;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastState;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.base.BaseFragment;

import uk.selrivik.app.R;

public class LogoutFragment extends BaseFragment {

  @BindView(R.id.usernameTextV)
  public TextView userNameTextV;

  @BindView(R.id.logoutBtn)
  public Button logoutBtn;

  @BindView(R.id.welcomeMessageTv)
  public TextView welcomeMessageTv;

  public LogoutViewModel viewModel;
  public ResourceProvider resourceProvider;
  public BaseLogoutViewModel.LogoutListener logoutListener;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Throws if the host activity's component is not available yet, so the activity must build it
    // before this fragment is created.
    viewModel = SSViewModelUtils.getViewModel(LogoutViewModel.class,
        DaggerUtils.getActivityComponent(getActivity(), LogoutActivityComponent.class), this);
    resourceProvider = viewModel.getResourceProvider();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_logout, container, false);
    // bindViews fills the @BindView fields, and onActivityCreated needs them filled before it sets
    // their text.
    return bindViews(view);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    userNameTextV.setText(viewModel.getUserName());
    logoutBtn.setText(resourceProvider.getString(R.string.settings_logout_item));
    welcomeMessageTv.setText(resourceProvider.getString(R.string.welcome_message));
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException unless the host implements LogoutListener; LogoutActivity
    // does.
    logoutListener = (BaseLogoutViewModel.LogoutListener) context;
  }

  @OnClick(R.id.logoutBtn)
  public void onLogoutBtnClick() {
    viewModel.logout(logoutListener);
    // The Cast session is ended after logout is requested, whatever logout does with the listener.
    endCastSession();
  }

  public final void endCastSession() {
    // The session is ended only when the shared CastContext exists, its state is CONNECTED and it
    // has a session manager; endCurrentSession(true) also stops playback on the receiver.
    if (CastContext.getSharedInstance() != null) {
      if (CastContext.getSharedInstance().getCastState() == CastState.CONNECTED) {
        if (CastContext.getSharedInstance().getSessionManager() != null) {
          CastContext.getSharedInstance()
              .getSessionManager()
              .endCurrentSession(true);
        }
      }
    }
  }
}
