// Stand-in for the in-house in-app purchase library's purchase callback (not served).
package com.solvodor.inapppayments;

import com.billing.InAppPurchaseModel;

public interface PurchaseListener {
    void onPurchaseCompleted(InAppPurchaseModel purchase);

    void onPurchaseCancelled();
}
