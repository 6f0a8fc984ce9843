package com.renrirex.stacktrace;

public final class R {
  private R() { }
}
