package com.renrirex.myGBN;

public final class R {
  private R() {
  }

  public static final class id {
    public static int myGBNFragment = 2131362781;

    public static int nav_graph_mygbn = 2131362792;

    private id() {
    }
  }

  public static final class navigation {
    public static int nav_graph_mygbn = 2131820550;

    private navigation() {
    }
  }
}
