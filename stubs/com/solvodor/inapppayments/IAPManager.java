// Stand-in for the in-house in-app purchase library's manager (not served). Billing is not rebuilt:
// there is no store, so no purchase exists and acknowledging one never asks for an account refresh.
package com.solvodor.inapppayments;

import android.content.Context;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;

import java.util.List;
import java.util.Map;

import io.reactivex.Single;

public final class IAPManager {

    /** What the store reports once it is started. */
    public interface Listener {
        void onPurchaseLoaded(InAppPurchaseModel inAppPurchaseModel);

        void onPricesLoaded(Map<String, InAppPurchaseModel> productsPricing);

        void onBillingError(IabResult result);
    }

    private static final IAPManager INSTANCE = new IAPManager();

    private Listener listener;

    private IAPManager() {
    }

    public static IAPManager getInstance() {
        return INSTANCE;
    }

    /** Names the products whose prices and purchases the store is asked about. */
    public void queryProducts(Context context, String store, List<String> productIds) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Connects to the store: there is none, so no purchase is found. */
    public void start(String licenseKey, boolean debug) {
        if (listener != null) {
            listener.onPurchaseLoaded(null);
        }
    }

    /** Confirms a purchase with the store; emits whether the account must be refreshed. */
    public Single<Boolean> acknowledgePurchase(String purchaseToken) {
        return Single.just(false);
    }

    /** Takes the result of the store's purchase screen; there is no store to show one. */
    public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    /** Starts the store's purchase screen for the request: there is no store, so the purchase is cancelled. */
    public static void launchPurchase(android.app.Activity activity, PurchaseRequest request, int requestCode) {
        PurchaseListeners.purchaseCancelled();
    }

    /** Closes the connection to the store; the stand-in holds none. */
    public void dispose() {
    }
}
