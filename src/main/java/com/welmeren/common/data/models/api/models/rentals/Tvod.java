package com.welmeren.common.data.models.api.models.rentals;

import java.util.List;

/**
 * A rentable title and the plans it can be rented under.
 */
public class Tvod {
    public List<TvodPlan> plans;

    public List<TvodPlan> getPlans() {
        return plans;
    }
}
