package com.welmeren.presentation.settings;

import com.welmeren.presentation.base.SSMobileActivityComponent;

/**
 * Injection contract for the settings screen. Further inject methods are inherited from
 * SSMobileActivityComponent.
 */
public interface SettingsActivityComponent extends SSMobileActivityComponent {
    /**
     * Fills the view model's injectable fields in place.
     */
    void injectPrefsViewModel(PrefsViewModel prefsViewModel);

    /**
     * The activity declares no injected fields; its view model and fragment are filled above.
     */
    void injectActivity(SettingsActivity settingsActivity);

    /**
     * Fills the fragment's injectable fields in place.
     */
    void injectPrefsFragment(PrefsFragment prefsFragment);

}
