/*
 * The module binds the same LocaleHelper as both the read-only provider and the writable
 * controller of the locale.
 */
package com.zendevia.common.locale

import com.zendevia.common.locale.internal.LocaleHelper
import com.zendevia.di.functions.module
import java.util.Locale

interface LocaleProvider {
    val locale: Locale
}

interface LocaleController {
    var locale: Locale
}

internal val localeModule = module {
    singleProvide<LocaleProvider> { LocaleHelper }
    singleProvide<LocaleController> { LocaleHelper }
}
