package com.renrirex.settings;

public final class R {
  private R() {}
}
