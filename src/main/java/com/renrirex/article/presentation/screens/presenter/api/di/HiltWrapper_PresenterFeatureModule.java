/*
 * Dagger module with no bindings of its own; it only includes PresenterFeatureModule.
 */
package com.renrirex.article.presentation.screens.presenter.api.di;

@dagger.Module(
    includes = {
        PresenterFeatureModule.class
    }
)
public final class HiltWrapper_PresenterFeatureModule {
}
