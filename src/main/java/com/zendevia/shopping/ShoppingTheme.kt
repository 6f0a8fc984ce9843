package com.zendevia.shopping

/** The colour theme of the shopping views: light or dark. */
enum class ShoppingTheme {
    LIGHT,
    DARK,
}
