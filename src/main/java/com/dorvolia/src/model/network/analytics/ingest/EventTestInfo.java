/*
 * Names the A/B test and variant that an analytics event belongs to; Gson writes the fields under
 * the keys test_name and variant.
 */
package com.dorvolia.src.model.network.analytics.ingest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The A/B test and variant an event was recorded under.
 */
public class EventTestInfo {
    @Expose
    @SerializedName("test_name")
    public String testName;

    @Expose
    @SerializedName("variant")
    public String variant;

    public EventTestInfo(String testName, String variant) {
        this.testName = testName;
        this.variant = variant;
    }

    /**
     * Leaves both fields null.
     */
    public EventTestInfo() {
    }
}
