package com.renrirex.selrivik.presentation.utils

import com.renrirex.core.utils.PianoTerms
import com.renrirex.core.utils.Terms
import javax.inject.Inject

/**
 * Supplies a fixed list of two Terms, monthly and annual, each paired with an identifier string.
 */
class PianoTermsImpl @Inject constructor() : PianoTerms {
    override fun getTerms(): List<Terms> =
        listOf(Terms("monthly", "TMLTNHI729NI"), Terms("annual", "TMJ57K3C8MXX"))
}
