/*
 * Access checks for content gated by entitlement names, combining account data, repository state
 * and feature flags.
 */
package com.welmeren.common.auth;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.rentals.Tvod;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.utils.Utils;

import java.util.Collections;
import java.util.List;

public class AuthUtils {

    public static boolean hasAccess(List<String> list, AccountDataSource accountDataSource, FeatureFlagDataSource featureFlagDataSource) {
        // A free list grants access only while free content is enabled; otherwise it falls through
        // to the normal entitlement check.
        if (Utils.isFree(list)) {
            if (featureFlagDataSource.isFreeContentEnabled()) {
                return true;
            }
        }

        return accountDataSource.hasEntitlement(list);
    }

    public static boolean hasEntitlement(String entitlementName, List<ApiSubscription> subscriptions) {

        // Exact, case-sensitive match against each subscription's entitlement name, so an empty
        // list gives false; a null entitlementName throws NullPointerException when the list is
        // non-empty.
        for (ApiSubscription subscription : subscriptions) {
            if (entitlementName.equals(subscription.getEntitlementName())) return true;
        }

        return false;
    }

    @Deprecated
    public static boolean hasAccessWithoutRentals(List<String> allowedEntitlements,
                                                  AuthRepository authRepository,
                                                  FeatureFlagDataSource featureFlagDataSource) {
        // The same check with no rentals, so only subscriptions can grant access.
        return hasAccessWithRentals(allowedEntitlements, Collections.emptyList(), authRepository, featureFlagDataSource);
    }

    public static boolean hasAccessWithRentals(List<String> allowedEntitlements,
                                               List<Tvod> rentals,
                                               AuthRepository authRepository,
                                               FeatureFlagDataSource featureFlagDataSource) {
        // With the account flag set, subscriptions or rentals decide. Without it, the open-access
        // flag alone decides, and the entitlement list is ignored.
        if (authRepository.hasAccountFlag()) {
            return authRepository.hasSubscriptionOrRental(allowedEntitlements, rentals);
        } else {
            return featureFlagDataSource.isOpenAccessEnabled();
        }
    }
}
