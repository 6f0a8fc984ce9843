/*
 * Holds the string key that stands in for AuthenticationViewModel.class in the key module's map
 * entry.
 */
package com.galvanex.authentication.presentation;

public final class AuthenticationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AuthenticationViewModel keepFieldType;

  public static String lazyClassKeyName = "com.galvanex.authentication.presentation.AuthenticationViewModel";
}
