/*
 * Data-binding property IDs for this package; only _all, with value 0, exists.
 */
package com.renrirex.myGBN;

public class BR {
  public static final int _all = 0;
}
