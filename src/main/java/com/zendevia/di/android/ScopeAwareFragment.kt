package com.zendevia.di.android

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.zendevia.di.scope.ScopeComponent

/**
 * A fragment with its own scope, bound on create under the scope whose id is the argument
 * `DI_PARENT_SCOPE_ID_ARG` (left without a parent when there is no argument or that scope is gone)
 * and unbound on destroy.
 */
abstract class ScopeAwareFragment : Fragment(), ScopeComponent {

    override fun onCreate(savedInstanceState: Bundle?) {
        bindDi(arguments?.getString(DI_PARENT_SCOPE_ID_ARG))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        unbindDi()
    }

    companion object {
        const val DI_PARENT_SCOPE_ID_ARG = "DI_PARENT_SCOPE_ID_ARG"
    }
}
