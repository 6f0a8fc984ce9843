/*
 * Static setters that assign BaseLoginViewModel's four injected fields on a given instance. The
 * class sits in the same package, which Java requires for reaching the package-private wifiManager
 * field. Each call only assigns, with no check, and the calls may come in any order, but all must
 * be done before the view model's login methods run.
 */
package com.welmeren.common.presentation.login;

import android.net.wifi.WifiManager;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;

public final class BaseLoginViewModel_MembersInjector {

    public static void injectAuthRepository(
            BaseLoginViewModel instance, AuthRepository authRepository) {
        instance.authRepository = authRepository;
    }

    public static void injectSharedPrefDataSource(
            BaseLoginViewModel instance, SharedPrefDataSource sharedPrefDataSource) {
        instance.sharedPrefDataSource = sharedPrefDataSource;
    }

    public static void injectPurchaseRepository(
            BaseLoginViewModel instance, PurchaseRepository purchaseRepository) {
        instance.purchaseRepository = purchaseRepository;
    }

    public static void injectWifiManager(
            BaseLoginViewModel instance, WifiManager wifiManager) {
        instance.wifiManager = wifiManager;
    }
}
