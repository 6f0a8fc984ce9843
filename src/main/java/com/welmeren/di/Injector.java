package com.welmeren.di;

import com.welmeren.HandsetAppComponent;

public class Injector {
    public HandsetAppComponent appComponent;
    public static volatile Injector instance;

    /**
     * Double-checked lazy singleton. Because instance is volatile, other threads see a fully
     * constructed object.
     */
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

    public void setAppComponent(HandsetAppComponent component) {
        this.appComponent = component;
    }
}
