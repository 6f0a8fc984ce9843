// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt): told how initialisation ended.
package org.prebid.mobile.rendering.listeners;

import org.prebid.mobile.api.data.InitializationStatus;

public interface SdkInitializationListener {
    void onInitializationComplete(InitializationStatus status);
}
