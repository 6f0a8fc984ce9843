// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt): how initialisation ended.
package org.prebid.mobile.api.data;

public enum InitializationStatus {
    SUCCEEDED, SERVER_STATUS_WARNING, FAILED
}
