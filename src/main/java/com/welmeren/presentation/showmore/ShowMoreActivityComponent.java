/*
 * Declares the show-more screen's injection contract: injecting MainViewModel and
 * NewShowMoreActivity, plus everything SSMobileActivityComponent declares.
 */
package com.welmeren.presentation.showmore;

import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.main.MainViewModel;

public interface ShowMoreActivityComponent extends SSMobileActivityComponent {
  void injectMainViewModel(MainViewModel mainViewModel);

  void injectNewShowMoreActivity(NewShowMoreActivity newShowMoreActivity);
}
