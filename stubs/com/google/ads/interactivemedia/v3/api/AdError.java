package com.google.ads.interactivemedia.v3.api;

/**
 * Stand-in for the IMA SDK's ad error (the IMA SDK is not served; no ad server is rebuilt): what
 * failed, loading or playing an ad, with its code and message.
 */
public final class AdError extends Exception {

    public enum AdErrorType {
        LOAD,
        PLAY
    }

    private final AdErrorType errorType;
    private final int errorCodeNumber;

    public AdError(AdErrorType errorType, int errorCodeNumber, String message) {
        super(message);
        this.errorType = errorType;
        this.errorCodeNumber = errorCodeNumber;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    public int getErrorCodeNumber() {
        return errorCodeNumber;
    }

    @Override
    public String toString() {
        return "AdError [errorType: " + errorType + ", errorCode: " + errorCodeNumber + ", message: " + getMessage() + "]";
    }
}
