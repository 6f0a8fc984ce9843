/*
 * Holds the single binding-variable id constant for this package.
 */
package com.renrirex.article;

public class BR {
  public static final int _all = 0;
}
