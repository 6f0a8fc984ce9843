/*
 * Builds the shopping pages for a ViewPager2 by position. The products, product details and
 * product options pages are fresh fragments, each given the parent dependency-scope id in its
 * arguments. The cart page comes from the factory currently held on ShoppingImpl.
 */
package com.zendevia.shopping.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.zendevia.shopping.internal.productdetails.ProductDetailsFragment
import com.zendevia.shopping.internal.productoptions.ProductOptionsFragment
import com.zendevia.shopping.internal.products.ProductsFragment
import com.zendevia.shopping.internal.shared.ShoppingScreen

internal class ShoppingPagerAdapter(
    private val parentScopeId: String,
    private val shoppingImpl: ShoppingImpl,
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    /**
     * FragmentStateAdapter calls this whenever a page needs a new fragment, so the factory is read
     * at that moment. The cart page gets no arguments bundle from here.
     */
    override fun createFragment(position: Int): Fragment {
        // Each screen fragment receives the parent DI scope id as an argument
        return when (position) {
            0 -> ProductsFragment().apply {
                arguments = Bundle().apply { putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId) }
            }

            1 -> ProductDetailsFragment().apply {
                arguments = Bundle().apply { putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId) }
            }

            2 -> ProductOptionsFragment().apply {
                arguments = Bundle().apply { putString("DI_PARENT_SCOPE_ID_ARG", parentScopeId) }
            }

            3 -> shoppingImpl.embeddedCartFactory.getInstance()

            else -> throw IllegalStateException(
                "Invalid adapter position: $position. Possible values are in range 0.." +
                        "${ShoppingScreen.values().lastIndex}",
            )
        }
    }

    /**
     * The page count follows ShoppingScreen's entries, so every index below it needs a branch
     * above; any other index reaches the throwing else branch.
     */
    override fun getItemCount(): Int {
        return ShoppingScreen.values().size
    }
}
