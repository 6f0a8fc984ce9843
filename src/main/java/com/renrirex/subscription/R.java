package com.renrirex.subscription;

public final class R {
  private R() { }

  public static final class id {
    public static int nav_graph_subscription = 2131362794;

    public static int subscriptionFragment = 2131363431;

    private id() { }
  }

  public static final class navigation {
    public static int nav_graph_subscription = 2131820552;

    private navigation() { }
  }
}
