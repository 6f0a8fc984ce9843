package com.welmeren.common.service;

/**
 * Injector that fills the dependencies of the radio service.
 */
public interface ServiceComponent {

    void inject(NewRadioService newRadioService);
}
