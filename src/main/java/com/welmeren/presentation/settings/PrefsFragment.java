/*
 * Builds the settings screen as a list of preference rows whose presence depends on login state,
 * feature flags, client configuration and consent setup. Injection happens in onAttach through the
 * host activity's component. Once the host activity is created, a lifecycle observer gets the view
 * model and then adds the rows. Each row takes a fixed order from menuKeys, so its position does
 * not depend on when it is added. The auth row is refreshed on resume, on auth changes, after
 * device pairing and on an OK activity result, and some clicks end the host activity with a result
 * code through ResultListener.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.clientspecific.BaseSourcePointCmp;
import com.welmeren.clientspecific.CmpPreferencesLauncher;
import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.clientspecific.ZendeskHelper;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.models.SettingType;
import com.welmeren.common.data.models.api.models.Setting;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.presentation.settings.referrals.ReferAFriendActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import org.apache.commons.validator.routines.EmailValidator;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.EmailHelper;
import com.welmeren.common.utils.ResourceProvider;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import uk.selrivik.app.R;

public class PrefsFragment extends PreferenceFragmentCompat implements BaseViewModel.AuthStateListener {
    /**
     * Position table: a row's order is its index here. For example, AUTH is 0, SETTINGS 3, SUPPORT
     * 4 and VERSION 13, so the account row sits first and the version row last whatever order the
     * rows are added in.
     */
    public final List menuKeys =
            Arrays.asList("AUTH","LOGOUT","PAIR_TV","SETTINGS","SUPPORT","REFER_A_FRIEND","SHARE","RATE",
                    "TERMS","PRIVACY","COOKIES","CMP_PREFERENCES","DEBUG", "VERSION");

    /**
     * Set only inside the lifecycle observer in onViewCreated; every method that reads it,
     * including updateAuthPreference from onResume, relies on that setup having run first.
     */
    public PrefsViewModel viewModel;

    public ResourceProvider stringProvider;

    @Inject
    public ClientConfigDataSource clientConfig;

    @Inject
    public LanreZoCmpLib cmpLib;

    @Inject
    public FeatureFlagDataSource featureFlags;

    @Inject
    public SharedPrefDataSource session;

    /**
     * Created lazily by updateAuthPreference and then reused, so repeated refreshes retitle one
     * row instead of adding duplicates.
     */
    public Preference accountPreference;
    /**
     * Stays null unless the auth config offers device-flow PIN entry; the row is added hidden and
     * made visible by the next updateAuthPreference call.
     */
    public Preference pairTvPreference;
    public ResultListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((SettingsActivity) context).getComponent().injectPrefsFragment(this);
        // The host must implement ResultListener or this cast throws.
        listener = (ResultListener) context;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Starts with an empty screen; rows are added later by the observer registered in
        // onViewCreated.
        setPreferenceScreen(getPreferenceManager().createPreferenceScreen(getActivity()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the auth row on each return, for example after a login screen finishes; it
        // also reveals the pair TV row, which setup leaves hidden.
        updateAuthPreference();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ComponentActivity activity = ((ComponentActivity) getActivity());
        // Without a host activity there is no lifecycle to observe, so no rows are added.
        if (activity == null) {
            return;
        }

        Lifecycle lifecycle = activity.getLifecycle();
        // addObserver brings a new observer up to the activity's current state, so if the activity
        // is already created, onCreate below runs during this call.
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(@NonNull LifecycleOwner owner) {
                SettingsActivityComponent component =
                        DaggerUtils.getActivityComponent(getActivity(), SettingsActivityComponent.class);

                // The view model and string provider must be set before the add calls below, which
                // all read them.
                viewModel = SSViewModelUtils.getViewModel(PrefsViewModel.class, component, PrefsFragment.this);

                stringProvider = viewModel.getResourceProvider();

                // This runs before addMenuPreferences, so the pair TV row does not exist yet and
                // stays hidden until a later refresh.
                updateAuthPreference();
                addSettingsPreference();
                addMenuPreferences();
                addReferPreference();
                addCmpPreference();
                addVersionPreference();

                RecyclerView listView = getListView();
                // Copies the list's current width and height into FrameLayout parameters, so the
                // only change is a top margin of spacing_huge.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(listView.getLayoutParams());
                layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.spacing_huge), 0, 0);
                listView.setLayoutParams(layoutParams);
                listView.addItemDecoration(new PreferencesDividerItemDecoration(ContextCompat.getColor(getContext(), R.color.highlight_20)));
            }
        });
    }

    public final void updateAuthPreference() {
        String label;
        // isConnected is true for any MM auth login type and is also captured for the click
        // handler below.
        boolean isConnected = LoginType.isAnyMmAuth(LoginConfiguration.LOGIN.getLoginType());

        // Signed-in users of account-based logins see "account", everyone else login/logout
        if ((isConnected || LoginConfiguration.LOGIN.getLoginType() == LoginType.EMAIL)
                && !!viewModel.isLoggedIn()) {
            label= stringProvider.getString(R.string.account);
        } else {
            // Reached when logged out, or when logged in with a type that is neither MM auth nor
            // EMAIL. The first case gives the login title and the second gives logout.
            label = !viewModel.isLoggedIn() ? stringProvider.getString(R.string.login) : stringProvider.getString(R.string.logout);
        }

        if (pairTvPreference != null) {
            // Pair TV is shown on every refresh, before and regardless of the accounts flag
            // checked next.
            pairTvPreference.setVisible(true);
        }

        // With accounts disabled, no auth row is created or updated.
        if (!featureFlags.isAccountsEnabled()) {
            return;
        }

        if (accountPreference == null) {
            accountPreference = createSsPreference(label, null, "", menuKeys.indexOf("AUTH"));
            getPreferenceScreen().addPreference(accountPreference);
        }

        accountPreference.setTitle(label);
        // The listener is replaced on each refresh so the handler sees the current isConnected
        // value.
        accountPreference.setOnPreferenceClickListener(preference ->
                handleAccountClick(isConnected, preference));
    }

    /**
     * Chooses by the row's current title rather than by state. The account title with isConnected
     * true opens the account details dialog, and the account title under EMAIL login ends the
     * activity with 6789. A login or logout title also ends with 6789, while the account title
     * when not connected and not EMAIL does nothing. Returns true in every case, consuming the
     * click.
     */
    private boolean handleAccountClick(boolean isLoggedIn, Preference preference) {
        if (preference.getTitle().equals(stringProvider.getString(R.string.account))) {
            if (isLoggedIn) {
                AuthDialogMobile.showWithEntitlements(
                        getChildFragmentManager(),
                        Collections.singletonList("free"),
                        NewAuthViewModel.AuthStep.ACCOUNT_DETAILS,
                        (success, ents) -> onAuthResult(success, ents));
            } else if (LoginConfiguration.LOGIN.getLoginType() == LoginType.EMAIL) {
                listener.finishWithResult(6789);
            }
        } else {
            listener.finishWithResult(6789);
        }
        return true;
    }

    /**
     * Adds at most one consent row. When cmpLib reports consent is not required, the row opens
     * cmpLib's privacy settings. Otherwise the row appears only if BaseSourcePointCmp reports a
     * configuration, and it opens through CmpPreferencesLauncher. With neither, no row is added.
     */
    public final void addCmpPreference() {
        if (!cmpLib.isConsentRequired()) {
            Preference cmpPreferences = createPreference(R.string.settings_cmp_preferences, menuKeys.indexOf("CMP_PREFERENCES"));
            getPreferenceScreen().addPreference(cmpPreferences);
            cmpPreferences.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    cmpLib.openPrivacySettings();
                    return true;
                }
            });
        } else if (BaseSourcePointCmp.isConfigured(session, false)) {
            Preference cmpPreferences = createPreference(R.string.settings_cmp_preferences, menuKeys.indexOf("CMP_PREFERENCES"));
            getPreferenceScreen().addPreference(cmpPreferences);
            cmpPreferences.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    new CmpPreferencesLauncher(session, false, requireActivity()).launch();
                    return true;
                }
            });
        }
    }

    public final void addReferPreference() {
        // Needs both the refer-a-friend flag and a logged-in user. It runs once at setup, so
        // logging in later does not add the row to this screen.
        if (viewModel.getFeatureFlagDataSource().isReferAFriendEnabled() && !!viewModel.isLoggedIn()) {
            Preference preference = createSsPreference(stringProvider.getString(R.string.referAFriend), "referAFriend", "", menuKeys.indexOf("REFER_A_FRIEND"));
            preference.setOnPreferenceClickListener(pref -> onReferClick(pref));
            getPreferenceScreen().addPreference(preference);
        }
    }

    public final void addSettingsPreference() {
        // Shown when any one of three conditions holds: downloads enabled, the
        // show_time_zone_setting resource flag, or a configured consent setup. In every case it
        // opens DownloadSettingsActivity.
        if (viewModel.getFeatureFlagDataSource().isDownloadsEnabled() || getResources().getBoolean(R.bool.show_time_zone_setting) || BaseSourcePointCmp.isConfigured(session, false)) {
            Preference preference = createSsPreference(
                    stringProvider.getString(R.string.action_bar_menu_item_title_settings),
                    "action_bar_menu_item_title_settings",
                    "",
                    menuKeys.indexOf("SETTINGS")
            );
            preference.setOnPreferenceClickListener(pref -> onSettingsClick(pref));
            getPreferenceScreen().addPreference(preference);
        }
    }

    public final void addVersionPreference() {
        // Empty title and null key, so the row's visible content is the summary, built from
        // country code, version info and region info.
        SSPreference versionPreference = createSsPreference("", null,
                ApiPlatformKt.getVersionLabel(getActivity(), stringProvider.getString(R.string.settings_country_code), stringProvider, viewModel.getVersionInfo(), viewModel.getRegionInfo()), menuKeys.indexOf("VERSION"));
        getPreferenceScreen().addPreference(versionPreference);
    }
    public final void addMenuPreferences() {
        // Only RATE and SHARE menu settings produce rows. Types that SettingType.from maps to
        // null, and any other types, are skipped.
        for (Setting setting : viewModel.getAccountDataSource().getSettings().getMenuSettings()) {
            SettingType settingType = SettingType.from(setting.getType());
            if (settingType != null) {
                switch (settingType) {
                    case RATE:
                        SSPreference ratePreference = createSsPreference(setting.getTitle(), setting.getTitleId(), "", menuKeys.indexOf("RATE"));
                        setRateClick(ratePreference);
                        getPreferenceScreen().addPreference(ratePreference);
                        break;
                    case SHARE:
                        SSPreference sharePreference = createSsPreference(setting.getTitle(), setting.getTitleId(), "", menuKeys.indexOf("SHARE"));
                        setShareClick(sharePreference);
                        getPreferenceScreen().addPreference(sharePreference);
                        break;
                }
            }
        }

        // Each legal row needs a non-empty URL in the client config, though a click opens an auth
        // dialog web view step rather than that URL directly.
        if (!TextUtils.isEmpty(clientConfig.getTermsUrl())) {
            Preference termsPreference = createPreference(R.string.settings_terms, menuKeys.indexOf("TERMS"));
            termsPreference.setOnPreferenceClickListener(pref -> onTermsClick(pref));
            getPreferenceScreen().addPreference(termsPreference);
        }

        if (!TextUtils.isEmpty(clientConfig.getPrivacyUrl())) {
            Preference privacyPreference = createPreference(R.string.settings_privacy, menuKeys.indexOf("PRIVACY"));
            privacyPreference.setOnPreferenceClickListener(pref -> onPrivacyClick(pref));
            getPreferenceScreen().addPreference(privacyPreference);
        }

        if (!TextUtils.isEmpty(clientConfig.getCookiesUrl())) {
            Preference cookiesPreference = createPreference(R.string.settings_cookies, menuKeys.indexOf("COOKIES"));
            cookiesPreference.setOnPreferenceClickListener(pref -> onCookiesClick(pref));
            getPreferenceScreen().addPreference(cookiesPreference);
        }

        // The pair TV row exists only when the auth config data holds a device_flow_pin_entry key.
        // Its title comes from localising settings_pair_tv and falls back to empty.
        if (session.getAuthConfig() != null
                && session.getAuthConfig().getData() != null
                && session.getAuthConfig().getData().containsKey("device_flow_pin_entry")) {
            pairTvPreference = createSsPreference("", "settings_pair_tv", "", menuKeys.indexOf("PAIR_TV"));
            pairTvPreference.setVisible(false);
            pairTvPreference.setOnPreferenceClickListener(pref -> onPairTvClick(pref));
            getPreferenceScreen().addPreference(pairTvPreference);
        }

        // Added last here, yet its order of 4 still places it between SETTINGS and REFER_A_FRIEND.
        addSupportPreference(clientConfig);
    }

    private boolean onRateClick(Preference pref) {
        ApiPlatformKt.openStoreListing(getActivity());

        return true;
    }

    private boolean onReferClick(Preference pref) {
        ReferAFriendActivity.start(getActivity());
        return true;
    }

    private boolean onSettingsClick(Preference pref) {
        DownloadSettingsActivity.start(getActivity());
        return true;
    }

    private boolean onShareClick(Preference pref){
        EmailHelper.shareApp(getActivity());

        return true;
    }

    private boolean onTermsClick(Preference pref) {
        AuthDialogMobile.showWithFirstStep(getChildFragmentManager(), NewAuthViewModel.AuthStep.WEBVIEW_TERMS);

        return true;
    }

    private boolean onPrivacyClick(Preference pref) {
        AuthDialogMobile.showWithFirstStep(getChildFragmentManager(), NewAuthViewModel.AuthStep.WEBVIEW_PRIVACY_POLICY);

        return true;
    }

    private boolean onCookiesClick(Preference pref) {
        AuthDialogMobile.showWithFirstStep(getChildFragmentManager(), NewAuthViewModel.AuthStep.WEBVIEW_COOKIES);

        return true;
    }

    private boolean onPairTvClick(Preference pref) {
        // Opens the dialog at the device-flow step with a single free entitlement; whatever the
        // outcome, the callback refreshes the auth row.
        AuthDialogMobile.showWithEntitlements(
                getChildFragmentManager(),
                Collections.singletonList("free"),
                NewAuthViewModel.AuthStep.DEVICE_FLOW_MOBILE,
                (success, authorisations) -> onDeviceFlowResult(success, authorisations));

        return true;
    }

    public final void setRateClick(Preference preference) {
        preference.setOnPreferenceClickListener(pref -> onRateClick(pref));
    }

    public final void setShareClick(Preference preference) {
        preference.setOnPreferenceClickListener(pref -> onShareClick(pref));
    }

    public final void setSupportClick(Preference preference, SettingType type, String route) {
        // The listener is set on preference, so the clicked pref is that same row; it is passed
        // twice to handleSupportAction.
        preference.setOnPreferenceClickListener(pref -> handleSupportAction(type, route, preference, pref));
    }

    @Override
    public void onAuthStateChanged() {
        updateAuthPreference();
    }

    /**
     * Only a failed result ends the activity, with code 6889; success leaves the screen open.
     */
    private void onAuthResult(boolean success, List authorisations) {
        if (!success) {
            listener.finishWithResult(6889);
        }
    }

    private void onDeviceFlowResult(boolean success, List authorisations) {
        updateAuthPreference();
    }

    public final void addSupportPreference(ClientConfigDataSource clientConfig) {
        // Zendesk wins when a regional config exists and its flag is on; otherwise a non-empty
        // support email from the support links is used. If neither holds, no support row is added.
        if (clientConfig.getRegionalZenDesk() != null && featureFlags.isZendeskEnabled()) {
            Preference preference = createPreference(R.string.support, menuKeys.indexOf("SUPPORT"));
            setSupportClick(preference, SettingType.ZENDESK, "");
            getPreferenceScreen().addPreference(preference);
        } else if (clientConfig.getSupportLinks() != null && !TextUtils.isEmpty(clientConfig.getSupportLinks().getSupportEmail())) {
            String email = clientConfig.getSupportLinks().getSupportEmail();
            Preference preference = createPreference(R.string.support, menuKeys.indexOf("SUPPORT"));
            setSupportClick(preference, SettingType.EMAIL, email);
            getPreferenceScreen().addPreference(preference);
        }
    }

    /**
     * Wraps the activity in the theme resolved from preferenceTheme, so the row is built with the
     * preference theme. The title is the localised text for key when non-empty, else defaultTitle.
     * For example, key referAFriend with no localisation keeps the referAFriend string resource.
     */
    public final SSPreference createSsPreference(String defaultTitle, String key, String summary, int order) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(androidx.preference.R.attr.preferenceTheme, typedValue, true);
        ContextThemeWrapper context =
                new ContextThemeWrapper(getActivity(), typedValue.resourceId);

        String localised = viewModel.getResourceProvider().localise(key);
        String title = TextUtils.isEmpty(localised) ? defaultTitle : localised;
        SSPreference ssPreference = new SSPreference(context, title, summary);
        ssPreference.setOrder(order);
        return ssPreference;
    }

    /**
     * Same themed construction as createSsPreference, but the title comes straight from a string
     * resource with no localisation lookup, and the summary is empty.
     */
    public final Preference createPreference(int titleStringResId, int order) {
        TypedValue typedValue = new TypedValue();
        getActivity().getTheme().resolveAttribute(androidx.preference.R.attr.preferenceTheme, typedValue, true);
        ContextThemeWrapper context =
                new ContextThemeWrapper(getActivity(), typedValue.resourceId);

        String title = stringProvider.getString(titleStringResId);
        Preference ssPreference = new SSPreference(context, title, "");
        ssPreference.setOrder(order);
        return ssPreference;
    }

    /**
     * ZENDESK opens help with an anonymous flag equal to not logged in, plus the session's user
     * id, email and name. EMAIL sends mail when route is a valid address; otherwise, if route
     * matches a web URL, it opens in a web view titled support. A route that is neither does
     * nothing. The click is always consumed.
     */
    private boolean handleSupportAction(SettingType type, String route, Preference mainPreference, Preference preference) {
        switch (type) {
            case ZENDESK:
                ZendeskHelper.open(
                        !viewModel.isLoggedIn(),
                        session.getUserId(),
                        session.getUserEmail(),
                        session.getUserName(),
                        requireContext()
                );
                break;
            case EMAIL:
                if (EmailValidator.getInstance().isValid(route)) {
                    EmailHelper.sendEmail(mainPreference.getContext(), stringProvider, route);
                } else if (Patterns.WEB_URL.matcher(route).matches()) {
                    WebViewActivity.start(
                            mainPreference.getContext(),
                            route,
                            stringProvider.getString(R.string.support),
                            false
                    );
                }
                break;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result refreshes the auth row; other result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            updateAuthPreference();
        }
    }

    /**
     * Implemented by the host activity so that the fragment can end it with a result code.
     */
    public interface ResultListener {
        void finishWithResult(int result);
    }
}
