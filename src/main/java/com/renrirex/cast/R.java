package com.renrirex.cast;

public final class R {
  private R() {
  }
}
