/*
 * Declares the single method through which a BottomMenuFragment gets its fields filled in.
 */
package com.renrirex.selrivik.presentation.bottomnav;

public interface BottomMenuFragment_GeneratedInjector {
  void injectBottomMenuFragment(BottomMenuFragment bottomMenuFragment);
}
