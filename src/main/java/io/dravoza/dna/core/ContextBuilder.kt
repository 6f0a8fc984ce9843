/*
 * Builder step taking an Android Context and returning the next step T.
 */
package io.dravoza.dna.core

import android.content.Context

interface ContextBuilder<T> {
    fun context(context: Context): T
}
