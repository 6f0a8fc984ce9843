package com.renrirex.subscription.billing;

public final class R {
  private R() { }
}
