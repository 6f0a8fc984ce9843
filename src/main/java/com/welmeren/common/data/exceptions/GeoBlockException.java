/*
 * Unchecked exception with no state or logic of its own. Each of its five constructors passes its
 * arguments unchanged to the matching RuntimeException constructor, so code that throws it needs
 * no throws clause.
 */
package com.welmeren.common.data.exceptions;

public class GeoBlockException extends RuntimeException {

    public GeoBlockException() {
    }

    public GeoBlockException(String message) {
        super(message);
    }

    public GeoBlockException(String message, Throwable cause) {
        super(message, cause);
    }

    public GeoBlockException(Throwable cause) {
        super(cause);
    }

    public GeoBlockException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }
}
