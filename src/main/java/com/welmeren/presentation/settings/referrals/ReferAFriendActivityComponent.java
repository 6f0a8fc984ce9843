/*
 * Declares injection entry points for one activity, two view models and two fragments, adding to
 * those inherited from SSMobileActivityComponent; each method receives an already built object and
 * returns nothing, so injection works in place.
 */
package com.welmeren.presentation.settings.referrals;

import com.welmeren.presentation.base.SSMobileActivityComponent;

/**
 * Component injects the instance of dependency into the target.
 */
public interface ReferAFriendActivityComponent extends SSMobileActivityComponent{
  void injectReferAFriendActivity(ReferAFriendActivity referAFriendActivity);

  void injectReferAFriendUserListViewModel(ReferAFriendUserListViewModel referAFriendUserListViewModel);

  void injectReferAFriendCodeViewModel(ReferAFriendCodeViewModel referAFriendCodeViewModel);

  void injectReferCodeFragment(ReferCodeFragment referCodeFragment);

  void injectReferUserListFragment(ReferUserListFragment referUserListFragment);

}
