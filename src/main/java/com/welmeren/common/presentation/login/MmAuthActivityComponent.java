/*
 * Component contract whose single method injects an MmAuthLoginFragment's dependencies.
 */
package com.welmeren.common.presentation.login;

import com.welmeren.common.di.component.SSActivityComponent;

public interface MmAuthActivityComponent extends SSActivityComponent {
  void inject(MmAuthLoginFragment fragment);
}
