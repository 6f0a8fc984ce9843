// Stand-in for the in-house in-app purchase library's manager (not served). Billing is not rebuilt:
// there is no store, so everything stays unpaid: no prices, no owned purchase, a launched purchase
// is cancelled. Only a test's own call (setPurchase) makes a product buyable: started billing then
// prices it, a launched purchase of it completes and is owned from then on (started billing finds
// it), and acknowledging it once asks for an account refresh.
package com.solvodor.inapppayments;

import android.content.Context;

import com.android.vending.billing.IabResult;
import com.billing.InAppPurchaseModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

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

    /** Purchases a test made possible, by product id; those completed; tokens already acknowledged. */
    private final Map<String, InAppPurchaseModel> purchases = new ConcurrentHashMap<>();
    private final Map<String, InAppPurchaseModel> owned = new ConcurrentHashMap<>();
    private final Set<String> acknowledged = ConcurrentHashMap.newKeySet();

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

    /** A test's own call: a purchase of this product goes through (none does otherwise). */
    public void setPurchase(InAppPurchaseModel purchase) {
        purchases.put(purchase.getSubscriptionId(), purchase);
    }

    /** Empties the store again (unpaid). */
    public void clearPurchases() {
        purchases.clear();
        owned.clear();
        acknowledged.clear();
    }

    /** Connects to the store: it reports the prices of the buyable products and an owned purchase. */
    public void start(String licenseKey, boolean debug) {
        if (listener != null) {
            listener.onPricesLoaded(new HashMap<>(purchases));
            listener.onPurchaseLoaded(owned.isEmpty() ? null : owned.values().iterator().next());
        }
    }

    /** Confirms a purchase with the store; emits whether the account must be refreshed (a first acknowledgement of a held purchase). */
    public Single<Boolean> acknowledgePurchase(String purchaseToken) {
        boolean held = owned.values().stream().anyMatch(p -> p.getPurchaseToken().equals(purchaseToken));
        return Single.just(held && acknowledged.add(purchaseToken));
    }

    /** Takes the result of the store's purchase screen; there is no store to show one. */
    public boolean handleActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        return false;
    }

    /** Starts the store's purchase: it completes when the store holds the product, else it is cancelled. */
    public static void launchPurchase(android.app.Activity activity, PurchaseRequest request, int requestCode) {
        InAppPurchaseModel purchase = INSTANCE.purchases.get(request.productId);
        if (purchase == null) {
            PurchaseListeners.purchaseCancelled();
        } else {
            INSTANCE.owned.put(request.productId, purchase);
            PurchaseListeners.purchaseCompleted(purchase);
        }
    }

    /** Closes the connection to the store; the stand-in holds none. */
    public void dispose() {
    }
}
