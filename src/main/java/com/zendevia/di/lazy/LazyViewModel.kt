/*
 * Forwards to the android package's lazyViewModel with the same qualifier and parameters; the
 * receiver must be a ScopeComponent.
 */
package com.zendevia.di.lazy

import androidx.lifecycle.ViewModel
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.scope.ScopeComponent
import com.zendevia.di.android.lazyViewModel as androidLazyViewModel

inline fun <reified VM : ViewModel> ScopeComponent.lazyViewModel(
    qualifier: String = "",
    parametersHolder: ParametersHolder = ParametersHolder(),
): Lazy<VM> = androidLazyViewModel(qualifier, parametersHolder)
