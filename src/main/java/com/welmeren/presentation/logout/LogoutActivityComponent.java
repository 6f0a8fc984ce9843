/*
 * Component contract that can inject LogoutViewModel.
 */
package com.welmeren.presentation.logout;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface LogoutActivityComponent extends SSMobileActivityComponent {

  void inject(LogoutViewModel viewModel);
}
