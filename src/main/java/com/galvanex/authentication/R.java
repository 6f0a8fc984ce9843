package com.galvanex.authentication;

public final class R {
  private R() {
  }

  public static final class id {
    public static int authenticationFragment = 2131361915;

    public static int nav_graph_authentication = 2131362786;

    private id() {
    }
  }

  public static final class navigation {
    public static int nav_graph_authentication = 2131820544;

    private navigation() {
    }
  }
}
