// Stand-in for the in-app purchase library's product model (the library is not served): the
// pricing fields the app reads, filled by the store. Billing is not rebuilt here: no store fills
// it, so every plan stays unpriced and unpaid.
package com.billing;

public class InAppPurchaseModel {
    /** Formatted price, e.g. "£4.99". */
    public String price;
    /** ISO 4217 currency code of the price. */
    public String currencyCode;
    /** Formatted introductory (trial) price, empty when the product has none. */
    public String introductoryPrice;
    /** Number of introductory billing cycles. */
    public int introductoryPriceCycles;
}
