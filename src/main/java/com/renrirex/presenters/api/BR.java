package com.renrirex.presenters.api;

/**
 * A class containing data binding keys.
 */
public class BR {
  /**
   * The data binding key for no field
   */
  public static final int _all = 0;
}
