/*
 * Message-carrying Error, so catch (Exception) blocks do not catch it.
 */
package com.welmeren.common.utils;

public class ErrorMessageInResponseException extends Error {
    public ErrorMessageInResponseException(String message) {
        super(message);
    }
}
