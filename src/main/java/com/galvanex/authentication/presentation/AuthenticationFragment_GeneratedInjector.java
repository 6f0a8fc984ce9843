/*
 * Declares the single injection method that fills the injected fields of an
 * AuthenticationFragment.
 */
package com.galvanex.authentication.presentation;

public interface AuthenticationFragment_GeneratedInjector {
  void injectAuthenticationFragment(AuthenticationFragment fragment);
}
