// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the targeting the app set; it keeps the external user ids.
package org.prebid.mobile;

import java.util.ArrayList;
import java.util.List;

public final class TargetingParams {
    private static final List<ExternalUserId> externalUserIds = new ArrayList<>();

    private TargetingParams() {
    }

    public static List<ExternalUserId> getExternalUserIds() {
        return new ArrayList<>(externalUserIds);
    }

    /** Replaces the ids; null clears them. */
    public static void setExternalUserIds(List<ExternalUserId> ids) {
        externalUserIds.clear();
        if (ids != null) {
            externalUserIds.addAll(ids);
        }
    }
}
