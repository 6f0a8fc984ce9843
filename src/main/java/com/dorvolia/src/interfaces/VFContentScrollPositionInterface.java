package com.dorvolia.src.interfaces;

/** Asked to scroll the host's page to a position of the SDK's page. */
public interface VFContentScrollPositionInterface {
    void scrollToPosition(int position);
}
