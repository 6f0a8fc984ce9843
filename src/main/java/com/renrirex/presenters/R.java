package com.renrirex.presenters;

public final class R {

    private R() {
    }
}
