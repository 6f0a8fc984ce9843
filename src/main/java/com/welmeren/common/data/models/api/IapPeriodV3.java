package com.welmeren.common.data.models.api;

/**
 * One billing period of the plan catalogue and the product offered for it.
 */
public class IapPeriodV3 {
    public IapV3 iap;

    public IapV3 getIap() {
        return iap;
    }
}
