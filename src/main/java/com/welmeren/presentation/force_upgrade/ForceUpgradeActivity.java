/*
 * Full-screen prompt that shows a ForceUpdateUiModel passed as a serializable intent extra and
 * sends the user to the store listing when the button is tapped. start packs the model into the
 * intent, and onCreate locks the orientation, builds the view binding, obtains PrefsViewModel
 * through a settings Dagger component for its ResourceProvider, then reads the model and fills the
 * image, texts, app info and location line. The activity expects the extra to be present, as
 * onCreate calls the model's getters straight away, so it should be opened through start.
 */
package com.welmeren.presentation.force_upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.SSApplication;
import com.welmeren.common.presentation.models.ForceUpdateUiModel;
import com.bumptech.glide.Glide;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.databinding.ActivityForceUpgradeBinding;
import com.welmeren.presentation.settings.DaggerSettingsActivityComponent;
import com.welmeren.presentation.settings.PrefsViewModel;

import uk.selrivik.app.R;

public class ForceUpgradeActivity extends AppCompatActivity {
    /**
     * Extra key shared by start, which writes the model, and getModelFromIntent, which reads it
     * back.
     */
    private static final String MODEL_EXTRA = "MODEL_EXTRA";
    public static void start(Context context, ForceUpdateUiModel model) {
        Intent intent  = new Intent(context, ForceUpgradeActivity.class);
        intent.putExtra(MODEL_EXTRA, model);
        context.startActivity(intent);
    }
    public ActivityForceUpgradeBinding binding;
    public PrefsViewModel settingsViewModel;
    public ResourceProvider strings;

    public ForceUpdateUiModel uiModel;

    public final ForceUpdateUiModel getModelFromIntent() {
        // On API 33 and later the typed getSerializableExtra overload is used; older versions use
        // the untyped call and cast the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getIntent().getSerializableExtra(MODEL_EXTRA, ForceUpdateUiModel.class);
        } else {
            return (ForceUpdateUiModel) getIntent().getSerializableExtra(MODEL_EXTRA);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate: devices where the is_tablet resource is true get sensor
        // landscape, all others portrait.
        setRequestedOrientation(getResources().getBoolean(R.bool.is_tablet) ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);

        binding = ActivityForceUpgradeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // ViewModelProvider keeps the same PrefsViewModel for this activity across configuration
        // changes; the factory is built from a settings component wired to the application
        // component.
        settingsViewModel = new ViewModelProvider(this, new SSViewModelFactory(
                DaggerSettingsActivityComponent.newBuilder().setAppComponent(SSApplication.getAppComponent(this)).build()))
                .get(PrefsViewModel.class);

        strings = settingsViewModel.getResourceProvider();

        uiModel = getModelFromIntent();
        Glide.with(this).load(uiModel.getImageUrl()).into(binding.image);
        binding.title.setText(uiModel.getTitle());
        binding.subtitle.setText(uiModel.getSubtitle());
        binding.appInfo.setText(ApiPlatformKt.formatAppInfo(this, strings));
        // The geo_location string is used as a format pattern and filled with the model's country.
        binding.geoLocation.setText(String.format(strings.getString(R.string.geo_location), uiModel.getCountry()));

        binding.button.setText(uiModel.getButtontext());
        binding.button.setOnClickListener(this::onUpgradeClicked);
    }

    private void onUpgradeClicked(View view) {
        ApiPlatformKt.openStoreListing(this);
    }
}
