package com.renrirex.presenters.api;

public final class R {

    private R() {
    }
}
