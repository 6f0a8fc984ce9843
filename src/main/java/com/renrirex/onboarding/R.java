package com.renrirex.onboarding;

public final class R {
  private R() {
  }

  public static final class drawable {
    public static int ic_bell = 0x7f0802bb;

    public static int ic_comments = 0x7f0802cf;

    public static int ic_event = 0x7f0802db;

    public static int ic_triangle = 0x7f0803b7;

    public static int onboarding_header = 0x7f08048e;

    private drawable() {
    }
  }

  public static final class id {
    public static int nav_graph_onboarding = 0x7f0a03e9;

    public static int onboardingFragment = 0x7f0a0436;

    private id() {
    }
  }

  public static final class navigation {
    public static int nav_graph_onboarding = 0x7f110007;

    private navigation() {
    }
  }
}
