/*
 * Holds the one binding-variable id constant, _all, set to zero.
 */
package com.renrirex.onboarding;

public class BR {
  public static final int _all = 0;
}
