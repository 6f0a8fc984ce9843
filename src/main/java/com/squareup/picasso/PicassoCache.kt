package com.squareup.picasso

/** Empties the memory cache of this Picasso (its cache field is visible only inside this package). */
fun Picasso.clearCache() = cache.clear()
