/*
 * Binding-variable ids for this module; only the catch-all _all, 0.
 */
package com.renrirex.shows;

public class BR {
  public static final int _all = 0;
}
