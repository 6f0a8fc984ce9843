package com.welmeren.common.service;

/**
 * Injector that fills the dependencies of the older radio service.
 */
public interface TraceRadioServiceComponent {

    void inject(RadioServiceBase radioServiceBase);
}
