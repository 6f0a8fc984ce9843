// Stand-in for the Piwik SDK's device helper (absent, not served); the device details it would
// read are not reported, since analytics are not rebuilt.
package pro.piwik.sdk.tools;

import android.content.Context;

public class DeviceHelper {

    public DeviceHelper(Context context, PropertySource propertySource, BuildInfo buildInfo) {
    }
}
