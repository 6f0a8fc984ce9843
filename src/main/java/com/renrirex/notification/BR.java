/*
 * Declares a single public int constant, _all, with value zero.
 */
package com.renrirex.notification;

public class BR {
  public static final int _all = 0;
}
