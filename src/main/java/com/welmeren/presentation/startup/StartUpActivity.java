/*
 * Launcher activity that builds its Dagger component, injects itself, binds its layout and gets a
 * StartUpViewModel whose error and finished LiveData it observes. The base class's overridden
 * callbacks and the two observers do the routing. The force-update callback leaves for
 * ForceUpgradeActivity. Video end, video error, a finished start-up and a non-blocking region
 * result go through openMain, which passes startIntent on to MainActivity. Errors, geo-blocks and
 * unavailable features instead keep the screen open and show text in tvInfo or tvGoeBlock.
 */
package com.welmeren.presentation.startup;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.exceptions.GeoBlockException;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.presentation.startup.BaseStartActivity;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel;
import com.welmeren.common.presentation.startup.IntroVideoView;
import com.welmeren.presentation.force_upgrade.ForceUpgradeActivity;
import com.welmeren.presentation.main.MainActivity;

import uk.selrivik.app.R;

/**
 * Launcher screen. It builds its component, lets StartUpViewModel run the start-up chain, and then
 * routes to the force upgrade screen, shows the geo-block or error text, or opens MainActivity
 * with the launch intent's deep link.
 */
public class StartUpActivity extends BaseStartActivity
        implements DaggerUtils.HasComponent<StartUpActivityComponent> {

    public ClientConfigDataSource clientConfigDataSource;

    public ImageView backgroundIv;
    public View migrateLayout;
    public ImageView startUpLogoV;
    public TextView tvInfo;
    public TextView tvGoeBlock;
    public TextView tvMigrationTitle;
    public TextView tvMigrationSubTitle;
    public TextView tvMigrationDescription;
    public Button btnMigration;
    public Button btnMigrationLogin;
    public IntroVideoView videoHolder;

    public StartUpActivityComponent component;
    public StartUpViewModel viewModel;

    /**
     * NEW_TASK plus CLEAR_TASK makes this screen the root of a fresh task, so back does not return
     * to the caller, and the call also works from a non-activity context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, StartUpActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    public StartUpActivityComponent getComponent() {
        return component;
    }

    /**
     * Runs before super.onCreate (BaseFragmentActivity), so the view model exists when
     * BaseStartActivity starts observing it. Creating the view model injects it, and injection
     * starts the start-up chain.
     */
    @Override
    public void initView() {
        // The component is built from the application's app component and kept in a field, because
        // injection and the view-model factory below both need it and getComponent hands it out.
        component = DaggerStartUpActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        component.injectStartUpActivity(this);
        setContentViewAndBind(R.layout.activity_start_up);

        // The factory receives the component so the view model can be injected; ViewModelProvider
        // keeps the same instance across configuration changes.
        viewModel = new ViewModelProvider(this, new SSViewModelFactory(component))
                .get(StartUpViewModel.class);
        viewModel.getErrorLiveData().observe(this, this::onStartUpError);
        viewModel.getStartupFinished().observe(this, this::onStartUpFinished);
    }

    @Override
    public BaseStartUpViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onSettingsReady() {
        tvInfo.setVisibility(View.GONE);
    }

    @Override
    public void onVideoFinished() {
        openMain(startIntent);
    }

    @Override
    public void onIntroVideoError() {
        openMain(startIntent);
    }

    /**
     * Posted when a signed-in user holds only free entitlements in a region that needs them.
     */
    @Override
    public void onRegionCheck(boolean isRegionSpecific) {
        // A region-specific result shows the localized geo-block text and stays here; otherwise
        // start-up continues to MainActivity.
        if (isRegionSpecific) {
            showGeoBlock(getString(R.string.geo_block_message));
        } else {
            openMain(startIntent);
        }
    }

    @Override
    public void onForceUpdate(boolean shouldDoForceUpdate) {
        if (shouldDoForceUpdate) {
            // finish() removes the start-up screen so it is not returned to; a false flag does
            // nothing and leaves routing to the other callbacks.
            ForceUpgradeActivity.start(this, viewModel.getForceUpdateUiModel());
            finish();
        }
    }

    @Override
    public void onFeatureUnavailable(boolean isFeatureUnavailable) {
        if (isFeatureUnavailable) {
            showInfo(getString(R.string.feature_unavailable_message));
        }
    }

    public void onMigrateBtnClick() {
        migrateLayout.setVisibility(View.GONE);
        openMain(startIntent);
    }

    public void onMigrateLoginBtnClick() {
        migrateLayout.setVisibility(View.GONE);
        openMain(new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.deep_link_scheme) + "://" + getString(R.string.deep_link_login))));
    }

    private void onStartUpFinished(Boolean finished) {
        // Boolean.TRUE.equals accepts null or false without unboxing, so only true routes on.
        if (Boolean.TRUE.equals(finished)) {
            openMain(startIntent);
        }
    }

    /**
     * A null error is the reset posted by retryStartUp.
     */
    private void onStartUpError(Object error) {
        // GeoBlockException is tested first because it is also a Throwable and would otherwise
        // fall into the generic branch. A null or non-Throwable value matches neither branch and
        // changes nothing.
        if (error instanceof GeoBlockException) {
            showGeoBlock(((GeoBlockException) error).getMessage());
        } else if (error instanceof Throwable) {
            showInfo(((Throwable) error).getMessage());
        }
    }

    private void showGeoBlock(String message) {
        tvGoeBlock.setText(message);
        tvGoeBlock.setVisibility(View.VISIBLE);
    }

    private void showInfo(String message) {
        tvInfo.setText(message);
        tvInfo.setVisibility(View.VISIBLE);
    }

    private void openMain(Intent intent) {
        // Several callbacks can each call openMain, and once finish() has run, later calls do
        // nothing, so MainActivity starts only once. A null startIntent is replaced with an empty
        // Intent.
        if (!isFinishing()) {
            MainActivity.startWithIntent(this, intent != null ? intent : new Intent());
            finish();
        }
    }
}
