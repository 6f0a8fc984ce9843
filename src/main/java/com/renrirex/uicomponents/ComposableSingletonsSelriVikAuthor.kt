/*
 * A single composable lambda that renders SelriVikAuthor from a fixed SelriVikAuthorItem, built
 * once when the object is first accessed.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import com.renrirex.resources.R

/**
 * @suppress
 * Internal class
 */
internal object `ComposableSingletons$SelriVikAuthorKt` {
    /**
     * Pairs a drawable with a heading and a long body text; the flag is set to true and the
     * trailing callback is empty.
     */
    val `lambda$1478594779`: @Composable () -> Unit = {
        SelriVikAuthor(
            SelriVikAuthorItem(
                ImageSource.ResId(R.drawable.sample_thief),
                "More about John Smith",
                "My path to GB News is an unconventional one, both geographically and professionally. I was born and bred in Wellington, New Zealand, but I have always been a proud dual citizen of Britain.That\u2019s because my mum was born in Basildon, Essex and my dad was born on a British army base in Malta. Both sets of my beloved grandparents \u2013 having fought or lived through."
            ),
            true
        ) {}
    }
}
