package com.welmeren.common.data.models.api.models.rentals;

/**
 * One rental plan of a title.
 */
public class TvodPlan {
    public String uuid;

    public String getUuid() {
        return uuid;
    }
}
