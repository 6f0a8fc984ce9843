/*
 * Class holding a single public static int constant, _all, set to zero.
 */
package com.renrirex.remoteconfig;

public class BR {
  public static final int _all = 0;
}
