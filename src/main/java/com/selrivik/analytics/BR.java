/*
 * Holds a single constant, _all, equal to zero.
 */
package com.selrivik.analytics;

public class BR {
  public static final int _all = 0;
}
