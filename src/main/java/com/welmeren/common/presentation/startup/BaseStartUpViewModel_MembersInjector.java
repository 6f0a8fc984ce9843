/*
 * Static setters that assign the six dependencies into BaseStartUpViewModel's public fields, one
 * method per field; they must run before startUp, since the start-up steps use these fields.
 */
package com.welmeren.common.presentation.startup;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.utils.ResourceProvider;

/**
 * The setters are independent and need no particular order; each only overwrites its one field, so
 * calling one again replaces the earlier value.
 */
public final class BaseStartUpViewModel_MembersInjector {
    public static void injectSharedPrefDataSource(BaseStartUpViewModel instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }

    public static void injectAuthRepository(BaseStartUpViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectStartUpRepository(BaseStartUpViewModel instance, StartUpRepository startUpRepository) {
        instance.startUpRepository = startUpRepository;
    }

    public static void injectResourceProvider(BaseStartUpViewModel instance, ResourceProvider resourceProvider) {
        instance.resourceProvider = resourceProvider;
    }

    public static void injectAccountDataSource(BaseStartUpViewModel instance,
                                               AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectFeatureFlagDataSource(BaseStartUpViewModel instance,
                                                   FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }
}
