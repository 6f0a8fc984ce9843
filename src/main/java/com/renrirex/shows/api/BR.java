package com.renrirex.shows.api;

/**
 * A generated class to hold constant values for data binding expressions.
 */
@SuppressWarnings("ALL")
public class BR {
  /**
   * Id 0 stands for all bindable properties at once; no other ids are declared here.
   */
  public static final int _all = 0;
}
