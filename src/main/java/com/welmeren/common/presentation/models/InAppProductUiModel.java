package com.welmeren.common.presentation.models;

import java.util.List;

/**
 * One plan the older subscription page offers: its store product (sku), the labels and price its
 * card shows, its bullets and selling points, and the disclaimer shown under the list.
 */
public class InAppProductUiModel {
    private final String sku;
    private final String firstLabel;
    private final String secondLabel;
    private final String thirdLabel;
    private final String price;
    private final List<String> bullets;
    private final String disclaimer;

    public InAppProductUiModel(String sku, String firstLabel, String secondLabel, String thirdLabel,
                               String price, List<String> bullets, String disclaimer) {
        this.sku = sku;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.price = price;
        this.bullets = bullets;
        this.disclaimer = disclaimer;
    }

    public String getSku() {
        return sku;
    }

    public String getFirstLabel() {
        return firstLabel;
    }

    public String getSecondLabel() {
        return secondLabel;
    }

    public String getThirdLabel() {
        return thirdLabel;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getBullets() {
        return bullets;
    }

    /** The points the page rotates through: the plan's bullets. */
    public List<String> getSellingPoints() {
        return bullets;
    }

    public String getDisclaimer() {
        return disclaimer;
    }
}
