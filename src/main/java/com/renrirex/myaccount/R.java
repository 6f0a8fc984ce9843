package com.renrirex.myaccount;

public final class R {

    private R() {
    }
}
