/*
 * Holds data-binding ids; the only one, _all, has the value 0.
 */
package com.renrirex.comments;

public class BR {
  public static final int _all = 0;
}
