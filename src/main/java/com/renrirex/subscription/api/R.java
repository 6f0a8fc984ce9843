package com.renrirex.subscription.api;

public final class R {
  private R() { }
}
