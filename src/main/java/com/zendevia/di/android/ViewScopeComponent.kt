package com.zendevia.di.android

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent

/** A view that resolves from [scope], bound under the nearest enclosing scope. */
interface ViewScopeComponent : ScopeComponent {
    val view: View

    fun bindDiToViewLifecycle() {
        val owner = requireNotNull(view.findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle(owner)
    }

    /** Binds under the nearest enclosing scope and unbinds when [owner] is destroyed. */
    fun bindDiToViewLifecycle(owner: LifecycleOwner) {
        bindDi(view.findNearestParentScope()?.scopeId)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                unbindDi()
            }
        })
    }
}

/** An empty scope: what it resolves comes from the scope it is bound under. */
class EmptyScope : DiScope()

/** The bound scope of the nearest enclosing view, fragment or activity that has one. */
fun View.findNearestParentScope(): DiScope? {
    var parent = parent
    while (parent is View) {
        (parent as? ScopeComponent)?.scope?.takeIf { DiScope.find(it.scopeId) != null }?.let { return it }
        parent = parent.parent
    }
    var fragment: Fragment? = runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
    while (fragment != null) {
        (fragment as? ScopeComponent)?.scope?.takeIf { DiScope.find(it.scopeId) != null }?.let { return it }
        fragment = fragment.parentFragment
    }
    return (context.findActivity() as? ScopeComponent)?.scope?.takeIf { DiScope.find(it.scopeId) != null }
}

internal fun Context.findActivity(): Activity? {
    var context: Context? = this
    while (context is ContextWrapper) {
        if (context is Activity) return context
        context = context.baseContext
    }
    return null
}
