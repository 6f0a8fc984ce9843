package com.welmeren.common.data;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.utils.ResourceProvider;

/**
 * Turns a status code into the text shown to the user. Codes outside "0" to "8" are shown as they
 * are, and an empty code gets its own resource text.
 */
public class AuthStatusSS {
    public final String status;

    public final String errorMessage;

    public AuthStatusSS(String status) {
        this.status = status;
        errorMessage = null;
    }

    /** A status with the service's own text (codes "7" and "8"). */
    public AuthStatusSS(String status, String errorMessage) {
        this.status = status;
        this.errorMessage = errorMessage;
    }

    /** "1000" is the status the sign-in screens post once the account is signed in. */
    public boolean isSuccess() {
        return "1000".equals(status);
    }

    /** No status of this sign-in service asks a screen to close without signing in. */
    public boolean shouldCloseScreen() {
        return false;
    }

    public String getDisplayText(ResourceProvider resourceProvider) {
        // status must not be null: a switch on a null String throws NullPointerException, so the
        // default branch only ever sees an empty string.
        switch (status) {
            case "0":
                return resourceProvider.getString(R.string.E0);
            case "1":
                return resourceProvider.getString(R.string.E);
            case "2":
                return resourceProvider.getString(R.string.I);
            case "3":
                return resourceProvider.getString(R.string.f1);
            case "4":
                return resourceProvider.getString(R.string.T0);
            case "5":
                return resourceProvider.getString(R.string.d);
            case "6":
                // Resource C0 is a format string that takes resource l as its argument.
                return String.format(resourceProvider.getString(R.string.C0),
                        resourceProvider.getString(R.string.l));
            case "7":
            case "8":
                return errorMessage;
            default:
                if(TextUtils.isEmpty(status)) {
                    return resourceProvider.getString(R.string.o1);
                }
                return status;
        }
    }
}
