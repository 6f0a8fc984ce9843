package com.welmeren.common.utils;

import com.welmeren.common.presentation.models.BaseSubscriptionUiModel;
import com.welmeren.common.presentation.models.BaseSubscriptionsUiModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in and entitlement helpers of the screens.
 */
public final class AuthHelper {

    private AuthHelper() {
    }

    /**
     * The entitlements the offered plans give: each plan's short name, once; empty without plans.
     */
    public static List<String> getEntitlements(BaseSubscriptionsUiModel<?, ?> plans) {
        List<String> entitlements = new ArrayList<>();
        if (plans != null) {
            for (List<? extends BaseSubscriptionUiModel<?>> group : plans.getPeriods().values()) {
                for (BaseSubscriptionUiModel<?> plan : group) {
                    if (plan.getShortName() != null && !entitlements.contains(plan.getShortName())) {
                        entitlements.add(plan.getShortName());
                    }
                }
            }
        }
        return entitlements;
    }
}
