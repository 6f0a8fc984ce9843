package com.welmeren.common.data.models.api.models;

import java.util.List;

/**
 * A rental (TVOD) of the signed-in user, as the purchase API lists it.
 */
public class RentalModel {
    public String id;
    public String title;
    public String image;
    public String type;
    public List<String> entitlements;
    public String expiryDate;
    public Boolean redeemed;
    public Boolean lifetime;
}
