/*
 * Injection contract for the download settings activity and its view model, added on top of
 * SSMobileActivityComponent's methods.
 */
package com.welmeren.presentation.settings;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface DownloadSettingsActivityComponent extends SSMobileActivityComponent {
    void injectDownloadSettingsActivity(DownloadSettingsActivity downloadSettingsActivity);

    void injectDownloadSettingsViewModel(DownloadSettingsViewModel downloadSettingsViewModel);
}
