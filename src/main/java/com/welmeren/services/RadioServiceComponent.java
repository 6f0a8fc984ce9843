/*
 * Declares a single inject method that takes a RadioService instance.
 */
package com.welmeren.services;

public interface RadioServiceComponent {

    void inject(RadioService radioService);
}
