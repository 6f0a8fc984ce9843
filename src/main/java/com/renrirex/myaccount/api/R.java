package com.renrirex.myaccount.api;

public final class R {

    private R() {
    }
}
