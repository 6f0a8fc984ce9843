package com.welmeren.common.data.models.api;

/**
 * One field's error in a sign-in service answer.
 */
public class MmAuthResponseError {
    private String text;

    public String getText() {
        return text;
    }
}
