package com.renrirex.shows.api;

public final class R {

    private R() {
    }
}
