package com.welmeren.common.data.models.api.models;

/**
 * An external store's offer for a product: where to buy it, its price, and how often (seconds)
 * to ask again.
 */
public class ExternalProductResponse {
    public String url;
    public String price;
    public Integer interval;
}
