/*
 * Hosts the settings screen and owns the dependency injection component that PrefsFragment reads
 * in onAttach. It ends itself with the result codes the fragment requests. It is started for
 * result with request code 2345, so the caller receives those codes in onActivityResult. The
 * action bar title is the settings/more string drawn in the secondary font.
 */
package com.welmeren.presentation.settings;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import androidx.core.content.res.ResourcesCompat;

import com.welmeren.common.SSApplication;

import com.welmeren.utils.CustomTypefaceSpan;

import com.welmeren.presentation.base.BaseActivity;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;

import uk.selrivik.app.R;

public class SettingsActivity extends BaseActivity implements DaggerUtils.HasComponent,
        PrefsFragment.ResultListener {
    public SettingsActivityComponent component;

    public PrefsViewModel viewModel;

    @Override
    public void initContent() {
        // Builds the component from the application component. It stays null until this runs, and
        // getComponent hands it to the fragment.
        component = DaggerSettingsActivityComponent.newBuilder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        component.injectActivity(this);
    }

    @Override
    public void finishWithResult(int resultCode) {
        // The code comes from the fragment, for example 6789 or 6889, and is set before finishing
        // so the caller receives it.
        setResult(resultCode);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        viewModel =
                SSViewModelUtils.getViewModel(PrefsViewModel.class, component, SettingsActivity.this);

        setupActionBar("");

        SpannableString ss = new SpannableString(viewModel.getResourceProvider().getString(R.string.title_settings_more));
        Typeface typeface = ResourcesCompat.getFont(this, R.font.secondary_font);

        // The span covers the whole title, from 0 to its length.
        ss.setSpan(new CustomTypefaceSpan(typeface), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        getSupportActionBar().setTitle(ss);
    }

    public static void startSettings(Activity context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        context.startActivityForResult(intent, 2345);
    }

    @Override
    public SettingsActivityComponent getComponent() {
        return component;
    }
}
