/*
 * Declares the one method a component calls to inject a MyGBNFragment's members.
 */
package com.renrirex.myGBN.screens.myGBN.presentation;

public interface MyGBNFragment_GeneratedInjector {
  void injectMyGBNFragment(MyGBNFragment myGBNFragment);
}
