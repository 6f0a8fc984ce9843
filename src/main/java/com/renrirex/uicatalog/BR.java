/*
 * Declares the single binding-variable id constant, _all, with value zero.
 */
package com.renrirex.uicatalog;

public class BR {
  public static final int _all = 0;
}
