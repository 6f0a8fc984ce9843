package com.renrirex.topstories;

public final class R {
  private R() {
  }

  public static final class id {
    public static int nav_graph_top_stories = 2131362795;
    public static int topStoriesFragment = 2131363545;

    private id() {
    }
  }

  public static final class navigation {
    public static int nav_graph_top_stories = 2131820553;

    private navigation() {
    }
  }
}
