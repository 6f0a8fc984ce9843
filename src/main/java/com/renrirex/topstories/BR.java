/*
 * Declares a single int constant, _all, with the value 0.
 */
package com.renrirex.topstories;

public class BR {
  public static final int _all = 0;
}
