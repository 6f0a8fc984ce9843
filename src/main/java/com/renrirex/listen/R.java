package com.renrirex.listen;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int listenFragment = 0x7F0A02C7;

    public static int nav_graph_listen = 0x7F0A03E5;
  }

  public static final class navigation {
    private navigation() {}

    public static int nav_graph_listen = 0x7F110003;
  }
}
