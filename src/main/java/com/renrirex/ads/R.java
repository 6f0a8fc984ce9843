package com.renrirex.ads;

public final class R {
  private R() {
  }
}
