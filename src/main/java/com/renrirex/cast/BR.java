/*
 * Holds this package's single binding identifier constant, fixed at zero.
 */
package com.renrirex.cast;

public class BR {
  public static final int _all = 0;
}
