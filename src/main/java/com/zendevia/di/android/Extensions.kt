package com.zendevia.di.android

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.zendevia.di.common.Key
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.ScopeComponent

/** The ViewModelStore key of [this] view model binding within the scope [scopeId]. */
fun Key.getViewModelKey(scopeId: String): String = "$scopeId:${qualifier}:${clazz.name}"

@JvmName("viewModelKeyOf")
fun getViewModelKey(key: Key, scopeId: String): String = key.getViewModelKey(scopeId)

/** The object bound under [key] in the component's scope: for a view model, its factory. */
fun ScopeComponent.summonFactory(key: Key, parametersHolder: ParametersHolder): Any =
    scope.provide<Any>(key, parametersHolder)

@JvmName("summonFactoryOf")
fun summonFactory(component: ScopeComponent, key: Key, parametersHolder: ParametersHolder): Any =
    component.summonFactory(key, parametersHolder)

/** The view tree's ViewModelStoreOwner, else the enclosing fragment, else the activity. */
fun View.findNearestViewModelStoreOwner(): ViewModelStoreOwner? =
    findViewTreeViewModelStoreOwner()
        ?: runCatching { FragmentManager.findFragment<Fragment>(this) }.getOrNull()
        ?: context.findActivity() as? ViewModelStoreOwner

@JvmName("nearestViewModelStoreOwnerOf")
fun findNearestViewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findNearestViewModelStoreOwner()

/** The view model of type [VM] from the factory bound in the component's scope. */
inline fun <reified VM : ViewModel> ScopeComponent.lazyViewModel(
    qualifier: String = "",
    parametersHolder: ParametersHolder = ParametersHolder(),
): Lazy<VM> = SynchronizedLazyImpl({
    val key = createKey(qualifier, VM::class.java)
    val factory = summonFactory(key, parametersHolder) as ViewModelProvider.Factory
    val owner = when (this) {
        is ViewModelStoreOwner -> this
        is ViewScopeComponent -> requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        else -> error("No ViewModelStoreOwner for $this")
    }
    ViewModelProvider(owner, factory)[key.getViewModelKey(scope.scopeId), VM::class.java]
})
