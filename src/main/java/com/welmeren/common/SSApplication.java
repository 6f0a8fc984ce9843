/*
 * Base application that builds the dependency graph, injects its own fields and then runs the
 * start-up steps in onCreate. Those steps, in order, are: time-zone data init, the start-up
 * initializers, registration as a process lifecycle observer, an optional fixed app-language
 * override, a one-time install id and a background advertising-id fetch. Subclasses supply device
 * type, start-up address, version name and locales. The process lifecycle callbacks release
 * resources, and the static helpers reach the graph from any Context by casting its application
 * context.
 */
package com.welmeren.common;

import io.reactivex.Observable;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;


import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.YouboraRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;

import com.solvodor.inapppayments.IAPManager;
import com.welmeren.common.utils.LocaleHelper;
import com.welmeren.common.utils.datetime.DateUtils;

import net.danlew.android.joda.JodaTimeAndroid;

import resources.AppConstants;
import resources.BoolResIds;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import io.reactivex.schedulers.Schedulers;

import androidx.multidex.MultiDexApplication;

import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.di.component.DaggerAppComponent;

import com.welmeren.common.di.module.AppModule;

import com.welmeren.common.di.providers.GaidProvider;

import timber.log.Timber;

public abstract class SSApplication extends MultiDexApplication implements DefaultLifecycleObserver {

    public static Pair<Integer, Integer> resolution720p = Pair.create(1280, 720);
    public static Pair<Integer, Integer> resolution1080p = Pair.create(1920, 1080);
    /**
     * Same height as 1080p (1080) but wider (2048 instead of 1920).
     */
    public static Pair<Integer, Integer> resolution2k = Pair.create(2048, 1080);
    public static Pair<Integer, Integer> resolution1440p = Pair.create(2560, 1440);
    public static Pair<Integer, Integer> resolution4k = Pair.create(3840, 2160);
    public static Pair<Integer, Integer> resolution8k = Pair.create(7680, 4320);

    /**
     * Ordered by increasing width. Arrays.asList gives a fixed-size list, so set works but add or
     * remove throws.
     */
    public static List<Pair<Integer, Integer>> resolutions =
            Arrays.asList(
                    resolution720p,
                    resolution1080p,
                    resolution2k,
                    resolution1440p,
                    resolution4k,
                    resolution8k);

    @Inject
    public AnalyticsManager analyticsManager;

    @Inject
    public YouboraRepository youboraRepository;
    @Inject
    public SharedPrefDataSource sharedPrefDataSource;

    @Inject
    public AuthRepository authRepository;

    @Inject
    public GaidProvider gaidProvider;

    @Inject
    public FeatureFlagDataSource featureFlagDataSource;

    /**
     * Set only when the fetchAdvertisingId flag is on, so it can stay null; onStop checks for
     * that.
     */
    public Disposable gaidDisposable;
    /**
     * May be null; onStop disposes it only when set.
     */
    public Disposable lifecycleDisposable;

    /**
     * The kind of device the app runs on ("mobile", "tv"...), as the API and the player name it.
     */
    public abstract String getDeviceType();

    /**
     * The address of the start-up file.
     */
    public abstract String getStartupUrl();

    /**
     * The app's version name, sent in the User-Agent.
     *
     * @param context app context
     */
    public abstract String getVersionName(Context context);


    /**
     * Get all possible locales for the app running on this platform
     *
     * @return list of all possible locales
     */
    public abstract String[] getPlatformLocales(Context context);

    /**
     * Null until initAppComponent runs; getAppComponent returns this field as is, including null.
     */
    public AppComponent appComponent;


    /**
     * Idempotent: the graph is built and injected into this application only on the first call,
     * and later calls change nothing.
     */
    public void initAppComponent() {
        if (appComponent == null) {
            appComponent = DaggerAppComponent.builder().appModule(new AppModule(this)).build();
            appComponent.inject(this);
        }
    }

    /**
     * When the device locale is not used, the incoming configuration is replaced by the current
     * resource configuration. Its locale is then set from a context wrapped with the configured
     * app language and pushed into the base resources, so a system locale change is overridden
     * before the parent handler runs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (!getResources().getBoolean(BoolResIds.useDeviceLocale)) {
            newConfig = getResources().getConfiguration();
            Context localizedContext = LocaleHelper.wrap(this, getResources().getString(AppConstants.appLanguage));
            newConfig.setLocale(localizedContext.getResources().getConfiguration().locale);
            getBaseContext().getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        // Clears the cached date formats and disposes the shared payment manager instance.
        DateUtils.clearFormatCaches();
        IAPManager.getInstance().dispose();
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        // Runs when the whole app moves to the background. An advertising-id fetch still running
        // then is dropped, so its result is neither saved nor sent to analytics.
        if (lifecycleDisposable != null) lifecycleDisposable.dispose();
        if (gaidDisposable != null) gaidDisposable.dispose();
        authRepository.getDisposables().clear();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Must come first, because sharedPrefDataSource and gaidProvider below are injected fields
        // and stay null until then.
        initAppComponent();
        // Runs after injection and before the initializers below.
        JodaTimeAndroid.init(this);
        StartupInitializer.init(this);
        // Adding the observer brings it up to the process's current state, so the onCreate(owner)
        // callback above is delivered right away.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        // Same override as in onConfigurationChanged. That method is called here too, so the
        // override is applied again there before updateConfiguration runs once more below.
        if (!getResources().getBoolean(BoolResIds.useDeviceLocale)) {
            Configuration newConfig = getResources().getConfiguration();
            Context localizedContext = LocaleHelper.wrap(this, getResources().getString(AppConstants.appLanguage));
            newConfig.setLocale(localizedContext.getResources().getConfiguration().locale);
            onConfigurationChanged(newConfig);
            getBaseContext().getResources().updateConfiguration(newConfig, getResources().getDisplayMetrics());
        }

        // Only the first launch, or a launch after the stored id is missing or empty, saves a new
        // random UUID; otherwise the stored id is kept.
        if (TextUtils.isEmpty(sharedPrefDataSource.getUniqueInstallId())) {
            sharedPrefDataSource.saveUniqueInstallId(UUID.randomUUID().toString());
        }
        // Runs after the install id is guaranteed to be stored.
        AppInitializer.INSTANCE.init(this);

        if (getResources().getBoolean(BoolResIds.fetchAdvertisingId)) {
            // The provider is called on an IO thread and the id is handled on the main thread. If
            // get() returns null, RxJava 2's fromCallable signals a NullPointerException, which
            // goes to logGaidError instead of being saved.
            gaidDisposable = Observable.fromCallable(gaidProvider::get)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::propagateAdvertisingId, SSApplication::logGaidError);
        }
    }

    /**
     * Saves the id first, then hands it to analytics.
     */
    private void propagateAdvertisingId(String id) {
        sharedPrefDataSource.saveGaid(id);
        analyticsManager.setAdvertisingId(id);
    }

    /**
     * Logs a fixed warning only; the throwable is not included.
     */
    public static void logGaidError(Throwable e) {
        Timber.w("Could not get gaid");
    }

    /**
     * Throws ClassCastException if the application class is not an SSApplication, and returns null
     * before initAppComponent has run.
     */
    public static AppComponent getAppComponent(Context context) {
        return ((SSApplication) context.getApplicationContext()).appComponent;
    }

    public static SSApplication getApplication(Context context) {
        return (SSApplication) context.getApplicationContext();
    }
}
