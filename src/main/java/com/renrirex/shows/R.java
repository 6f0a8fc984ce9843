package com.renrirex.shows;

public final class R {
  private R() {}
}
