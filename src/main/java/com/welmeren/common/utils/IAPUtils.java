package com.welmeren.common.utils;

import android.content.Intent;

import com.solvodor.inapppayments.IAPManager;

/**
 * Hands the result of the store's purchase screen back to the billing library.
 */
public final class IAPUtils {
    private IAPUtils() {
    }

    public static void handleActivityResult(int requestCode, int resultCode, Intent data) {
        IAPManager.getInstance().handleActivityResult(requestCode, resultCode, data);
    }
}
