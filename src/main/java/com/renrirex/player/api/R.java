package com.renrirex.player.api;

public final class R {
  private R() {
  }
}
