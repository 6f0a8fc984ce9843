/*
 * Names four post levels; NONE comes first, so its ordinal is zero.
 */
package com.renrirex.uicomponents

enum class BlogPostLevel {
    NONE, BLUE, RED, PRIORITY
}
