/*
 * Declares a single public int constant, _all, with the value 0.
 */
package com.renrirex.data;

public class BR {
  public static final int _all = 0;
}
