/*
 * On logout, runs the base logout with the given listener and then calls removeAllDownloads on the
 * downloads manager, which the activity component's inject fills in beforehand.
 */
package com.welmeren.presentation.logout;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.logout.BaseLogoutViewModel;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;

import javax.inject.Inject;

public class LogoutViewModel extends BaseLogoutViewModel {

  @Inject
  public SsDownloadsManager downloadsManager;

  @Override
  public void logout(LogoutListener logoutListener) {
    super.logout(logoutListener);
    downloadsManager.removeAllDownloads();
  }


  @Override
  public void inject(SSActivityComponent component) {
    ((LogoutActivityComponent) component).inject(this);
  }
}
