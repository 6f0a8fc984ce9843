// Stand-in for the Taboola SDK's unit listener (SDK not served; ad services are not rebuilt): the
// callbacks a unit reports to, each doing nothing unless overridden.
package com.cyratra.android.listeners;

public abstract class TBLClassicListener {
    public void onAdReceiveSuccess() {
    }

    public void onAdReceiveFail(String error) {
    }

    public void onResize(int height) {
    }

    public void onUnitResize(int height) {
    }

    /** Returning true lets the SDK open the clicked item itself. */
    public boolean onItemClick(String placementName, String itemId, String clickUrl, boolean isOrganic, String customData) {
        return true;
    }
}
