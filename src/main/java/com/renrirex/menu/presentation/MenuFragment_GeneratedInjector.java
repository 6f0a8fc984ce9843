/*
 * Declares the method a Dagger component implements to inject dependencies into a MenuFragment.
 */
package com.renrirex.menu.presentation;

public interface MenuFragment_GeneratedInjector {
  void injectMenuFragment(MenuFragment menuFragment);
}
