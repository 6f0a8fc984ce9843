package com.renrirex.player;

public final class R {
  private R() {
  }

  public static final class style {
    public static int Theme_SelriVik_PipPlayer = 2132083387;

    private style() {
    }
  }
}
