/*
 * Assigns each dependency straight into the matching field of an MmAuthLoginFragment through
 * static methods, one per field, and does nothing else. The private constructor keeps the class
 * from being instantiated. The fields are written directly rather than through setters, so they
 * must stay visible within this package, and a null argument is stored as it is.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;

/**
 * Field setters DaggerMmAuthActivityComponent calls, one for each injected field of the fragment.
 */
public final class MmAuthLoginFragment_MembersInjector {
    private MmAuthLoginFragment_MembersInjector() {
    }

    /**
     * The fragment's fields stay null until these methods run, so the fragment may use them only
     * after injection has happened.
     */
    public static void injectAuthRepository(MmAuthLoginFragment instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectAccountDataSource(MmAuthLoginFragment instance, AccountDataSource accountDataSource) {
        instance.accountDataSource = accountDataSource;
    }

    public static void injectSharedPrefDataSource(MmAuthLoginFragment instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }

    public static void injectClientConfigDataSource(MmAuthLoginFragment instance, ClientConfigDataSource clientConfigDataSource) {
        instance.clientConfigDataSource = clientConfigDataSource;
    }

    public static void injectFeatureFlagDataSource(MmAuthLoginFragment instance, FeatureFlagDataSource featureFlagDataSource) {
        instance.featureFlagDataSource = featureFlagDataSource;
    }
}
