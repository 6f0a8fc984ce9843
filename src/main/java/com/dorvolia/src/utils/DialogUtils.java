package com.dorvolia.src.utils;

import androidx.fragment.app.DialogFragment;

public class DialogUtils {

    /** Dismisses the dialog unless its fragment manager has already saved its state. */
    public static void safeDismiss(DialogFragment dialog) {
        if (dialog.isAdded() && !dialog.isStateSaved()) {
            dialog.dismiss();
        } else if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
