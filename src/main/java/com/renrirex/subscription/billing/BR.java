/*
 * Declares only the binding id _all, whose value is 0.
 */
package com.renrirex.subscription.billing;

public class BR {
  public static final int _all = 0;
}
