/*
 * An empty Dagger module whose only content is including PresenterModule's bindings.
 */
package com.renrirex.article.presentation.screens.presenter.presentation.di;

import dagger.Module;

@Module(
    includes = {
        PresenterModule.class
    }
)
public final class HiltWrapper_PresenterModule {
}
