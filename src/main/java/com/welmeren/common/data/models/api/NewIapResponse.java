package com.welmeren.common.data.models.api;

import java.util.Map;

/**
 * The plan catalogue, keyed by billing period.
 */
public class NewIapResponse {
    public Map<String, NewIapPeriod> data;

    public Map<String, NewIapPeriod> getData() {
        return data;
    }
}
