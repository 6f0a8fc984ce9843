// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the outcome of a demand fetch.
package org.prebid.mobile;

public enum ResultCode {
    SUCCESS,
    NO_BIDS,
}
