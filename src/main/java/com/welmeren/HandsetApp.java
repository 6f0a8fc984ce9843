/*
 * Application subclass for the handset build. After the base component is initialised, it builds
 * an untracked component on top of the inherited appComponent and stores it in a singleton holder.
 * At start it initialises SerendipityWrapper, then the app setup and bootstrap steps. It reports
 * the device type "mobile" and reads the version name, startup URL and locale strings from
 * resources.
 */
package com.welmeren;

import android.content.Context;

import com.welmeren.common.SSApplication;
import com.welmeren.common.serendipity.SerendipityWrapper;

import uk.selrivik.app.R;

import di.UntrackedAppComponent;

public class HandsetApp extends SSApplication {


    @Override
    public void initAppComponent() {
        super.initAppComponent();
        // Builds on the appComponent field inherited from SSApplication, after the superclass has
        // run its own initialisation.
        UntrackedAppComponent untrackedAppComponent = UntrackedAppComponents.builder()
            .appComponent(appComponent)
            .build();


        injection.UntrackedComponentHolder.getInstance().setComponent(untrackedAppComponent);
    }


    @Override
    public void onCreate() {
        super.onCreate();

        SerendipityWrapper.getInstance(this);

        setup.AppSetup.init(this);
        // AppSetup runs before AppBootstrap, and both run after SerendipityWrapper has been
        // created with this application.
        bootstrap.AppBootstrap.init(this);
    }


    @Override
    public String getDeviceType() {
        return "mobile";
    }

    @Override
    public String getVersionName(Context context) {
        return context.getResources().getString(R.string.versionName);
    }

    @Override
    public String getStartupUrl() {
        return getString(R.string.startup_url);
    }

    @Override
    public String[] getPlatformLocales(Context context) {
        // Two-element array, vName first and vCode second.
        return new String[]{context.getString(R.string.vName), context.getString(R.string.vCode)};
    }
}
