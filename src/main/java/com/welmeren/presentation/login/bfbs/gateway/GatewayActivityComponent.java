/*
 * Component contract that can inject WebGatewayLoginFragment.
 */
package com.welmeren.presentation.login.bfbs.gateway;

import com.welmeren.common.di.component.SSActivityComponent;

public interface GatewayActivityComponent extends SSActivityComponent {

    void inject(WebGatewayLoginFragment instance);
}
