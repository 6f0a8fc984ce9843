/*
 * Enum of three load-more kinds that carries no data or behaviour of its own.
 */
package com.dorvolia.src.fragments.livequestions

enum class LoadMoreKind { SHOW_MORE, SHOW_PREVIOUS, SHOW_NEW }
