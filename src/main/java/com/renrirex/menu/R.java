package com.renrirex.menu;

public final class R {
  private R() {
  }

  public static final class id {
    public static int menuFragment = 2131362666;

    public static int nav_graph_menu = 2131362791;

    private id() {
    }
  }

  public static final class navigation {
    public static int nav_graph_menu = 2131820549;

    private navigation() {
    }
  }
}
