package com.renrirex.data;

public final class R {
  private R() {
  }
}
