// Stand-in for the in-house in-app purchase library's registry of purchase callbacks (not served):
// a started purchase reports to every registered listener.
package com.solvodor.inapppayments;

import com.billing.InAppPurchaseModel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class PurchaseListeners {
    private static final List<PurchaseListener> LISTENERS = new CopyOnWriteArrayList<>();

    private PurchaseListeners() {
    }

    public static void addListener(PurchaseListener listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(PurchaseListener listener) {
        LISTENERS.remove(listener);
    }

    static void purchaseCompleted(InAppPurchaseModel purchase) {
        for (PurchaseListener listener : LISTENERS) {
            listener.onPurchaseCompleted(purchase);
        }
    }

    static void purchaseCancelled() {
        for (PurchaseListener listener : LISTENERS) {
            listener.onPurchaseCancelled();
        }
    }
}
