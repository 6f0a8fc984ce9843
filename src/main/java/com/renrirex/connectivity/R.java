package com.renrirex.connectivity;

public final class R {
    private R() {
    }
}
