/*
 * Holds one binding identifier constant for this package, set to zero.
 */
package com.renrirex.cache;

public class BR {
  public static final int _all = 0;
}
