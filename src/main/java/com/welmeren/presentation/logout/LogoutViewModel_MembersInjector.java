/*
 * Sets the downloads manager straight on a LogoutViewModel's field, so that field must stay
 * reachable from this package.
 */
package com.welmeren.presentation.logout;

import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;

public final class LogoutViewModel_MembersInjector {
  public static void injectDownloadsManager(LogoutViewModel instance,
      SsDownloadsManager downloadsManager) {
    instance.downloadsManager = downloadsManager;
  }
}
