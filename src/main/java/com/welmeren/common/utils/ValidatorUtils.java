package com.welmeren.common.utils;

import com.mobsandgeeks.saripaar.ValidationError;

/**
 * The text shown for a failed form rule (the older login and register forms).
 */
public class ValidatorUtils {

    public static String getErrorMessage(ValidationError error, ResourceProvider resourceProvider) {
        return error.getCollatedErrorMessage(resourceProvider.getContext());
    }
}
