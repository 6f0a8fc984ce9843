package com.welmeren.common.data.exceptions;

/**
 * A sign-up the account service refused, with the status it reported.
 */
public class RegistrationException extends Exception {
    public RegistrationException(String message) {
        super(message);
    }
}
