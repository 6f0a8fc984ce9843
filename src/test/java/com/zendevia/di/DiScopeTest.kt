package com.zendevia.di

import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.di.scope.ScopeComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

/** The service locator's rules that every SDK part rests on. */
class DiScopeTest {

    class Counter(val id: String)

    /** One module value installed in two scopes: each scope builds its own singles from its own bindings. */
    private val shared = module {
        singleProvide<Counter> { Counter(provide<String>(createKey("embedInstanceId", String::class.java))) }
        factoryProvide<StringBuilder> { StringBuilder() }
    }

    private fun feedScope(id: String) = scope {
        module { singleProvide<String>("embedInstanceId") { id } }
        module(shared)
    }

    @Test
    fun singlesArePerScopeFactoriesPerLookupAndLookupsFallBackToParentThenGlobal() {
        val a = feedScope("a")
        val b = feedScope("b")
        assertEquals("a", a.provide<Counter>().id)
        assertEquals("b", b.provide<Counter>().id)
        assertSame(a.provide<Counter>(), a.provide<Counter>())
        assertNotSame(a.provide<StringBuilder>(), a.provide<StringBuilder>())

        // Boxed and primitive classes name one binding.
        GlobalDiScope.module { singleProvide<Boolean>("FLAG") { true } }
        assertEquals(true, a.provide<Boolean>(createKey("FLAG", Boolean::class.java)))

        // A child bound under a parent resolves through it; unbound, it has no parent.
        val child = object : ScopeComponent {
            override val scope: DiScope = DiScope()
        }
        a.bind(null)
        child.bindDi(a.scopeId)
        assertEquals("a", child.scope.provide<Counter>().id)
        child.unbindDi()
        assertNull(child.scope.parentScope)
        assertNull(child.scope.provideOrNull<Counter>())

        // Parameters of a lookup answer what no binding does.
        assertEquals(7, child.scope.provide<Int>(createKey("SIZE", Int::class.java), ParametersHolder(listOf(DiParameter(7, "SIZE")))))
    }

    @Test(expected = IllegalStateException::class)
    fun provideThrowsForAnUnboundKey() {
        DiScope().provide<Counter>()
    }
}
