// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the banner parameters of an ad unit.
package org.prebid.mobile;

import java.util.List;

public class BannerParameters {
    private List<Signals.Api> api;

    public List<Signals.Api> getApi() {
        return api;
    }

    public void setApi(List<Signals.Api> api) {
        this.api = api;
    }
}
