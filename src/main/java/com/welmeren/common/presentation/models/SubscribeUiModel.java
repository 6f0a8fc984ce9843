/*
 * Bundles what the subscription page renders into one holder with final fields: the in-app
 * products, a Config with the background, the button and billing texts, and the success data. Each
 * part is passed to the constructor and is only read back through getters afterwards.
 */
package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.api.models.SubscriptionSuccess;

import java.util.List;

/**
 * What the older subscription page shows: the plans, its background, its button and billing
 * texts, and the success page shown once a subscription is active.
 */
public class SubscribeUiModel {
    private final List<InAppProductUiModel> products;
    private final Config config;
    private final Texts texts;
    private final SubscriptionSuccess successData;

    public SubscribeUiModel(List<InAppProductUiModel> products, Config config, Texts texts,
                            SubscriptionSuccess successData) {
        // Stores each argument as given, lists included, with no null checks; a missing part stays
        // null for its getter.
        this.products = products;
        this.config = config;
        this.texts = texts;
        this.successData = successData;
    }

    public List<InAppProductUiModel> getProducts() {
        return products;
    }

    public Config getConfig() {
        return config;
    }

    public Texts getTexts() {
        return texts;
    }

    public SubscriptionSuccess getSuccessData() {
        return successData;
    }

    /**
     * Holds just the in-app purchase background, set once in its constructor.
     */
    public static class Config {
        private final String iapBackground;

        public Config(String iapBackground) {
            this.iapBackground = iapBackground;
        }

        public String getIapBackground() {
            return iapBackground;
        }
    }

    /**
     * The two page texts, set once and returned unchanged.
     */
    public static class Texts {
        private final String subscribeButton;
        private final String billingInformation;

        public Texts(String subscribeButton, String billingInformation) {
            this.subscribeButton = subscribeButton;
            this.billingInformation = billingInformation;
        }

        public String getSubscribeButton() {
            return subscribeButton;
        }

        public String getBillingInformation() {
            return billingInformation;
        }
    }
}
