// Stand-in for the in-house in-app purchase library's manager (not served). Billing is not rebuilt:
// there is no store, so no purchase exists and acknowledging one never asks for an account refresh.
package com.solvodor.inapppayments;

import io.reactivex.Single;

public final class IAPManager {

    private static final IAPManager INSTANCE = new IAPManager();

    private IAPManager() {
    }

    public static IAPManager getInstance() {
        return INSTANCE;
    }

    /** Confirms a purchase with the store; emits whether the account must be refreshed. */
    public Single<Boolean> acknowledgePurchase(String purchaseToken) {
        return Single.just(false);
    }

    /** Closes the connection to the store; the stand-in holds none. */
    public void dispose() {
    }
}
