package com.welmeren.presentation.live;

import com.welmeren.presentation.base.SSMobileActivityComponent;

/**
 * Injection targets of the live event screen: the activity itself, and the mobile view models and
 * fragments it hosts.
 */
public interface LiveEventActivityComponent extends SSMobileActivityComponent {
    void injectActivity(LiveEventActivity target);
}
