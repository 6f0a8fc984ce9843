package com.renrirex.myaccount;

/**
 * The class to hold all binding information for this module's XML bindings.
 */
public class BR {
  /**
   * The universal binding ID, which can be referenced for all variables and layouts.
   */
  public static final int _all = 0;
}
