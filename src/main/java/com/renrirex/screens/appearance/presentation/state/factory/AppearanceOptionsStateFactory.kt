/*
 * Abstracts how the initial appearance options screen state is built.
 */
package com.renrirex.screens.appearance.presentation.state.factory

import com.renrirex.screens.appearance.presentation.state.AppearanceOptionsState

public interface AppearanceOptionsStateFactory {
    public fun create(): AppearanceOptionsState
}
