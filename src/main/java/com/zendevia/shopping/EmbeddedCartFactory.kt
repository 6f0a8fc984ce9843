package com.zendevia.shopping

import androidx.fragment.app.Fragment

/** Makes the cart page the shopping sheet shows when the cart behaviour is [Shopping.CartBehaviour.Embedded]. */
fun interface EmbeddedCartFactory {
    fun getInstance(): Fragment
}

/** Used until the host sets its own factory: an empty cart page. */
class DefaultEmbeddedCartFactory : EmbeddedCartFactory {
    override fun getInstance(): Fragment = Fragment()
}
