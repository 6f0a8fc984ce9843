package com.renrirex.cache;

public final class R {
  private R() {
  }
}
