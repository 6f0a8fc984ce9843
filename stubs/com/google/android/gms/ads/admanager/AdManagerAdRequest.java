// Stand-in for the Google Mobile Ads SDK (not served by the registry here): no ad server is
// reached; only the members the welmeren app calls, and every ad request ends without a fill.
package com.google.android.gms.ads.admanager;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdManagerAdRequest {
    private final Map<String, List<String>> customTargeting;

    private AdManagerAdRequest(Map<String, List<String>> customTargeting) {
        this.customTargeting = Collections.unmodifiableMap(customTargeting);
    }

    public static final class Builder {
        private final Map<String, List<String>> customTargeting = new HashMap<>();

        public Builder addCustomTargeting(String key, List<String> values) {
            customTargeting.put(key, values);
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(new HashMap<>(customTargeting));
        }
    }
}
