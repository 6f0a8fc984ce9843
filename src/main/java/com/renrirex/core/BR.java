/*
 * Data binding ID table for the core module, holding only the catch-all ID 0.
 */
package com.renrirex.core;

public class BR {
  public static final int _all = 0;
}
