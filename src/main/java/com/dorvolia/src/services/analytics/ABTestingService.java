package com.dorvolia.src.services.analytics;

import com.dorvolia.src.services.auth.SessionManager;

/**
 * The A/B test group of this install: 0 or 1, from the visitor id (so a visitor stays in one group),
 * known once the service is initialized.
 */
public class ABTestingService {
    private static ABTestingService instance;
    private Integer group;

    public static ABTestingService getInstance() {
        if (instance == null) {
            instance = new ABTestingService();
        }
        return instance;
    }

    public void initialize() {
        String visitorId = SessionManager.getInstance().getVisitorId();
        group = visitorId == null ? 0 : Math.abs(visitorId.hashCode() % 2);
    }

    public Integer getGroup() {
        return group;
    }
}
