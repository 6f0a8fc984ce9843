package com.selrivik.analytics;

public final class R {
    private R() {}
}
