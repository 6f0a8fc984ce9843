package com.welmeren.common.presentation.subscribe;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;
import com.solvodor.inapppayments.IAPManager;

import java.util.Map;

/**
 * A billing listener that ignores every report; screens override the ones they act on.
 */
public class SimpleSubscriptionsListener implements IAPManager.Listener {
    @Override
    public void onPurchaseLoaded(InAppPurchaseModel inAppPurchaseModel) {
    }

    @Override
    public void onPricesLoaded(Map<String, InAppPurchaseModel> productsPricing) {
    }

    @Override
    public void onBillingError(IabResult result) {
    }
}
