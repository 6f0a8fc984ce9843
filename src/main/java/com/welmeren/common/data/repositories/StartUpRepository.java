/*
 * Loads startup data (localised strings, regional config, settings, the startup file and the
 * country code) from APIDataSource. Each result is saved into SharedPrefDataSource as it passes
 * through the stream, and only once a subscriber triggers the request. The synchronous getters at
 * the end read those cached values, so they reflect whatever the last successful fetch stored.
 * fetchRegionalConfig and fetchSettings set no scheduler and run wherever they are subscribed.
 */
package com.welmeren.common.data.repositories;

import android.net.Uri;

import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.CountryCodeResponse;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.StringsApiResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.presentation.configuration.DeviceType;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class StartUpRepository {
    public APIDataSource apiDataSource;
    public SharedPrefDataSource sharedPrefDataSource;
    public AccountDataSource accountDataSource;
    public String startUpFileUrl;

    public StartUpRepository(APIDataSource apiDataSource, SharedPrefDataSource sharedPrefDataSource, AccountDataSource accountDataSource, String startUpFileUrl) {
        this.apiDataSource = apiDataSource;
        this.sharedPrefDataSource = sharedPrefDataSource;
        this.accountDataSource = accountDataSource;
        this.startUpFileUrl = startUpFileUrl;
    }

    /**
     * The strings are requested for the ANDROID_MAIN device id. countryCode is never sent; it is
     * only passed through so a chain can continue with it.
     */
    public Observable<String> fetchLocalisedStrings(final String countryCode) {
        return apiDataSource.getLocalisedStrings(DeviceType.ANDROID_MAIN.getDeviceId())
            .subscribeOn(Schedulers.io())
            .map(stringsApiResponse ->
                saveLocalisedStrings(countryCode, stringsApiResponse));
    }

    private String saveLocalisedStrings(final String countryCode,
                                        final StringsApiResponse stringsResponse) throws Exception {
        // The clear runs only after a response has arrived, so a failed request leaves the
        // previously saved strings in place.
        sharedPrefDataSource.clearStringsResponse();
        sharedPrefDataSource.saveStringsResponse(stringsResponse);
        return countryCode;
    }

    public Observable<RegionalConfig> fetchRegionalConfig() {
        return apiDataSource.getRegionalConfig()
            .map(this::saveRegionalConfig);
    }

    private RegionalConfig saveRegionalConfig(
        final APIResponse<RegionalConfig> regionalConfigAPIResponse)
        throws Exception {
        sharedPrefDataSource.saveRegionalConfig(regionalConfigAPIResponse.getResponse());
        return regionalConfigAPIResponse.getResponse();
    }

    public Observable<SettingsResponse> fetchSettings() {
        return apiDataSource.getSettings().map(this::saveSettings);
    }

    private SettingsResponse saveSettings(final APIResponse<SettingsResponse> settingsResponse) throws Exception {
        sharedPrefDataSource.saveSettingsResponse(settingsResponse.getResponse());
        return settingsResponse.getResponse();
    }

    /**
     * doOnNext saves the file and then emits the same object unchanged.
     */
    public Observable<StartUpFile> fetchStartUpFile() {
        return apiDataSource.getStartUpFile(startUpFileUrl)
            .subscribeOn(Schedulers.io())
            .doOnNext(this::saveStartUpFile);
    }

    private void saveStartUpFile(final StartUpFile startUpFile) throws Exception {
        sharedPrefDataSource.saveStartUpFile(startUpFile);
    }

    public Observable<String> fetchCountryCode() {
        return apiDataSource.getCountryCode()
            .subscribeOn(Schedulers.io())
            .map(this::saveCountryCode);
    }

    private String saveCountryCode(final APIResponse<CountryCodeResponse> countryCodeResponse)
        throws Exception {
        String countryCode = countryCodeResponse.getResponse().countryCode();
        sharedPrefDataSource.saveCountryCode(countryCode);
        return countryCode;
    }

    /**
     * Returns whatever saveCountryCode last stored, without any request.
     */
    public String getStoredRegion() {
        return sharedPrefDataSource.getCountryCode();
    }

    public int getMinVersion() {
        return accountDataSource.getMinimumAppVersionSettings().getMinVersionAndroidMobile();
    }

    /**
     * Reads the cached startup file and parses its web sign-up value, so fetchStartUpFile must
     * have completed at least once for a file to be there.
     */
    public Uri getWebSignUpUri() {
        return Uri.parse(sharedPrefDataSource.getStartUpFile().getWebSignUp());
    }

    public StartUpFile getCachedStartUpFile() {
        return sharedPrefDataSource.getStartUpFile();
    }

    /**
     * The stored code is reused only when a session exists and it equals "all" in any letter case;
     * stored "ALL" with a session emits "ALL" with no request. Every other case, such as stored
     * "GB", goes to the network and overwrites the stored code.
     */
    public Observable<String> fetchCountryCodeForRegion() {
        if (accountDataSource.hasSession() && "all".equalsIgnoreCase(sharedPrefDataSource.getCountryCode())) {
            return Observable.just(sharedPrefDataSource.getCountryCode());
        } else {
            return fetchCountryCode();
        }
    }

}
