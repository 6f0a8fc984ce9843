/*
 * Creates AccountUiComponentStateHolderImpl objects, which need no dependencies, so one factory
 * object can serve every caller.
 */
package com.renrirex.myaccount.presentation.state.account;

import dagger.internal.Factory;

public final class AccountUiComponentStateHolderImpl_Factory implements Factory<AccountUiComponentStateHolderImpl> {
  @Override
  public AccountUiComponentStateHolderImpl get() {
    // The factory is shared, but each get call still builds a new state holder.
    return newInstance();
  }

  public static AccountUiComponentStateHolderImpl_Factory create() {
    // The nested holder class is initialized on first access, so the shared factory is created
    // once and lazily, with thread-safe initialization from the JVM.
    return InstanceHolder.INSTANCE;
  }

  public static AccountUiComponentStateHolderImpl newInstance() {
    return new AccountUiComponentStateHolderImpl();
  }

  private static final class InstanceHolder {
    static final AccountUiComponentStateHolderImpl_Factory INSTANCE = new AccountUiComponentStateHolderImpl_Factory();
  }
}
