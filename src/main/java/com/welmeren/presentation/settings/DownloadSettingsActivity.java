/*
 * Builds a settings screen with up to three sections, each chosen at creation. A Wi-Fi-only
 * downloads switch shows when the downloads feature flag is on. A switch between a fixed London
 * time zone and the device's own shows when a boolean resource allows it. A button that relaunches
 * the consent preferences and then shows a success dialog shows when the consent tool is
 * configured. Each switch writes to SharedPrefDataSource and then applies the change, to the
 * downloads manager or to Joda's default zone. initContent must run first, since it injects the
 * two fields and builds the component that onCreate passes to the view model lookup.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.welmeren.presentation.base.BaseActivity;

import com.welmeren.clientspecific.BaseSourcePointCmp;
import com.welmeren.clientspecific.CmpPreferencesLauncher;
import com.welmeren.common.SSApplication;

import com.welmeren.common.data.datasources.SharedPrefDataSource;

import com.welmeren.databinding.ActivityDownloadSettingsBinding;

import com.welmeren.common.di.SSViewModelUtils;

import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;

import java.util.TimeZone;

import javax.inject.Inject;

import org.joda.time.DateTimeZone;

import com.welmeren.common.utils.ResourceProvider;

import uk.selrivik.app.R;

public class DownloadSettingsActivity extends BaseActivity {
    /**
     * settings and wifiOnlyHelper are filled by injectDownloadSettingsActivity in initContent and
     * stay null before that.
     */
    @Inject
    public SharedPrefDataSource settings;
    @Inject
    public SsDownloadsManager wifiOnlyHelper;
    public DownloadSettingsActivityComponent component;
    public DownloadSettingsViewModel viewModel;
    /**
     * Taken from the view model in onCreate; every label and dialog text on this screen comes from
     * it.
     */
    public ResourceProvider stringProvider;

    @Override
    public void initContent() {
        component = DaggerDownloadSettingsActivityComponent.builder()
            .setAppComponent(SSApplication.getAppComponent(this)).build();
        component.injectDownloadSettingsActivity(this);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, DownloadSettingsActivity.class));
    }

    private void onWifiOnlyChanged(CompoundButton buttonView, boolean isChecked) {
        settings.setDownloadWifiOnly(isChecked);
        // The downloads manager is told to update its requirements only after the new choice has
        // been saved.
        wifiOnlyHelper.updateRequirements();
    }

    private void onTimeZoneChanged(ActivityDownloadSettingsBinding binding, CompoundButton buttonView, 
                                   boolean isChecked) {
        // Checked pins the zone to "Europe/London"; unchecked falls back to the device's default
        // zone id, or to its current offset when Joda does not recognise that id.
        String timeZoneId = "Europe/London";

        if (!isChecked) {
            timeZoneId = TimeZone.getDefault().getID();
        }

        // The raw id is saved even when Joda cannot parse it below.
        settings.saveTimeZone(timeZoneId);

        // forID throws IllegalArgumentException for an id Joda does not recognise, including a
        // device default it lacks; the device's current offset is used instead.
        DateTimeZone dateTimeZone;
        try {
            dateTimeZone = DateTimeZone.forID(timeZoneId);
        } catch (IllegalArgumentException e) {
            dateTimeZone = DateTimeZone.forOffsetMillis(
                TimeZone.getDefault().getOffset(System.currentTimeMillis()));
        }
        // setDefault changes Joda's default zone for the whole process, so any later Joda call
        // that relies on the default uses this zone.
        DateTimeZone.setDefault(dateTimeZone);

        // The label shows the chosen id, for example "America/New_York" after unchecking on a
        // device in that zone, never the offset used as a fallback.
        binding.timeZoneSwitch.setText(
            stringProvider.getFormattedString(R.string.time_zone_selected, timeZoneId));
    }

    private void showDeleteSuccessDialog(View rootView) {
        String title = stringProvider.getString(R.string.sourcepoint_delete_success_title);
        String description = stringProvider.getString(R.string.sourcepoint_delete_success_description);

        // Built from the root view's context; its single positive button only dismisses the
        // dialog.
        new AlertDialog.Builder(rootView.getContext())
            .setTitle(title)
            .setMessage(description)
            .setPositiveButton(stringProvider
                .getString(R.string.sourcepoint_delete_done), DownloadSettingsActivity::dismissDialog)
            .create()
            .show();
    }

    /**
     * Matches the signature of DialogInterface.OnClickListener so that it can be passed as a
     * method reference; the button index is ignored.
     */
    public static void dismissDialog(DialogInterface dialogInterface, int button) {
        dialogInterface.dismiss();
    }

    private void onDeleteSourcepointData(ActivityDownloadSettingsBinding binding, View view) {
        CmpPreferencesLauncher cmpPreferencesLauncher =
                new CmpPreferencesLauncher(settings, false, this);
        cmpPreferencesLauncher.launch();

        // The success dialog is posted right after launch() returns, and nothing here waits for a
        // result from the preferences screen.
        postDeleteSuccessDialog(binding.getRoot());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding stays local; the lambdas below capture it and pass it to the handlers that
        // need it.
        ActivityDownloadSettingsBinding binding =
            ActivityDownloadSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Uses the component built in initContent, so that method has to run before onCreate.
        viewModel = SSViewModelUtils.getViewModel(DownloadSettingsViewModel.class, component, this);
        stringProvider = viewModel.getResourceProvider();
        setupActionBar(stringProvider.getString(R.string.action_bar_menu_item_title_settings));

        // The feature flag controls only visibility; the switch is still labelled, set and wired
        // below even when hidden.
        if (viewModel.getFeatureFlagDataSource().isDownloadsEnabled()) {
            binding.downloadsSettingTitle.setVisibility(View.VISIBLE);
            binding.wifiOnlySwitch.setVisibility(View.VISIBLE);
        } else {
            binding.downloadsSettingTitle.setVisibility(View.GONE);
            binding.wifiOnlySwitch.setVisibility(View.GONE);
        }
        binding.downloadsSettingTitle.setText(stringProvider.getString(R.string.downloads));
        binding.wifiOnlySwitch.setText(stringProvider.getString(R.string.settings_download_wifi_only));
        // The stored state is set before the listener is attached, so restoring it neither writes
        // the setting again nor updates the downloads manager.
        binding.wifiOnlySwitch.setChecked(settings.isDownloadWifiOnly());

        binding.wifiOnlySwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onWifiOnlyChanged(buttonView, isChecked));

        if (getResources().getBoolean(R.bool.show_time_zone_setting)) {
            binding.timeZoneSettingTitle.setVisibility(View.VISIBLE);
            String title = stringProvider.getString(R.string.time_zone_setting_title);
            binding.timeZoneSettingTitle.setText(title);

            binding.timeZoneSwitch.setVisibility(View.VISIBLE);
            String timeZone = settings.getTimeZone();
            binding.timeZoneSwitch.setText(
                stringProvider.getFormattedString(R.string.time_zone_selected, timeZone));
            // Checked only when the saved zone is exactly "Europe/London"; any other id, including
            // the device default, leaves it off. Setting it before the listener keeps this from
            // re-saving the zone.
            binding.timeZoneSwitch.setChecked(timeZone.equals("Europe/London"));

            binding.timeZoneSwitch.setOnCheckedChangeListener(
                (buttonView, isChecked) -> onTimeZoneChanged(binding, buttonView, isChecked));
        }

        // When the consent tool is not configured, all three consent views are hidden and the
        // button gets no listener.
        if (BaseSourcePointCmp.isConfigured(settings, false)) {
            binding.sourcepointSettingTitle.setVisibility(View.VISIBLE);
            binding.sourcepointDeleteDataTitle.setVisibility(View.VISIBLE);
            binding.sourcepointDeleteDataButton.setVisibility(View.VISIBLE);

            binding.sourcepointSettingTitle.setText(stringProvider.getString(R.string.sourcepoint_setting_title));
            binding.sourcepointDeleteDataTitle
                    .setText(stringProvider.getString(R.string.sourcepoint_setting_delete_data_title));
            binding.sourcepointDeleteDataButton
                    .setText(stringProvider.getString(R.string.sourcepoint_setting_delete));

            binding.sourcepointDeleteDataButton.setOnClickListener(v -> onDeleteSourcepointData(binding, v));
        } else {
            binding.sourcepointSettingTitle.setVisibility(View.GONE);
            binding.sourcepointDeleteDataTitle.setVisibility(View.GONE);
            binding.sourcepointDeleteDataButton.setVisibility(View.GONE);
        }
    }

    /**
     * runOnUiThread runs the action at once when already on the UI thread, and posts it to that
     * thread otherwise.
     */
    public final void postDeleteSuccessDialog(View rootView) {
        // Shows the dialog on the UI thread.
        runOnUiThread(() -> showDeleteSuccessDialog(rootView));
    }
}
