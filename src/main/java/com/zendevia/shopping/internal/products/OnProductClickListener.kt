package com.zendevia.shopping.internal.products

/** The host of the product list's rows, to which a row's tap is reported. */
internal interface OnProductClickListener
