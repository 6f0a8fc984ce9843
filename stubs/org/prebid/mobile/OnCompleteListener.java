// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// the callback of a demand fetch.
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
