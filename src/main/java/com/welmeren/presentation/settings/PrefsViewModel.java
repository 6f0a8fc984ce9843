package com.welmeren.presentation.settings;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.base.BaseViewModel;

/**
 * The view model for the preferences screen. All of its dependencies come from BaseViewModel.
 */
public class PrefsViewModel extends BaseViewModel {

    /**
     * The cast means this view model can only be injected by a SettingsActivityComponent. Any
     * other component passed in throws ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent applicationComponent) {
        ((SettingsActivityComponent) applicationComponent).injectPrefsViewModel(this);
    }

    /** The version the app reports (its start-up and API calls send the same). */
    public String getVersionInfo() {
        SSApplication app = (SSApplication) getResourceProvider().getContext().getApplicationContext();
        return app.getVersionName(app);
    }

    /** The region the region check placed the user in; null before it. */
    public String getRegionInfo() {
        return getClientConfigDataSource().getRegionCode();
    }
}
