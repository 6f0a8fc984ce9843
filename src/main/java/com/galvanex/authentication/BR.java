/*
 * Holds one binding-resource id, _all, whose value is zero.
 */
package com.galvanex.authentication;

public class BR {
  public static final int _all = 0;
}
