/*
 * Keeps one process-wide Injector, created lazily by a volatile double-checked lock on the class,
 * whose appComponent stays null until setAppComponent stores one.
 */
package com.welmeren.di;

import di.UntrackedAppComponent;

public class Injector {
    public UntrackedAppComponent appComponent;
    public static volatile Injector instance;

    public static Injector getInstance() {
        if (instance == null) {
            synchronized (Injector.class) {
                if (instance == null) {
                    instance = new Injector();
                }
            }
        }
        return instance;
    }

    public void setAppComponent(UntrackedAppComponent component) {
        this.appComponent = component;
    }
}
