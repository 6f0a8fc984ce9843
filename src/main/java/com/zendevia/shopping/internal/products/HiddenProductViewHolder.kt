/*
 * Wraps the hidden-product item layout as a list row; it binds no data and keeps no binding
 * reference.
 */
package com.zendevia.shopping.internal.products

import androidx.recyclerview.widget.RecyclerView

import com.zendevia.shopping.databinding.FwShoppingItemHiddenProductBinding

internal class HiddenProductViewHolder(
    binding: FwShoppingItemHiddenProductBinding,
) : RecyclerView.ViewHolder(binding.root)
