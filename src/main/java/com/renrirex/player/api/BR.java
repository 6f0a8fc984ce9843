/*
 * Holds the data binding ids for this module, and the only one is _all, equal to 0.
 */
package com.renrirex.player.api;

public class BR {
  public static final int _all = 0;
}
