package com.renrirex.remoteconfig;

public final class R {
  private R() {
  }
}
