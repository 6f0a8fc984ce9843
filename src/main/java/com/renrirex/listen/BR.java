/*
 * Holds the single binding id, _all, fixed at zero.
 */
package com.renrirex.listen;

public class BR {
  public static final int _all = 0;
}
