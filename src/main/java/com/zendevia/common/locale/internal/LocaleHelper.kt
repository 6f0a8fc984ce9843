/*
 * One shared object holds a mutable locale, which starts as the JVM default locale.
 */
package com.zendevia.common.locale.internal

import com.zendevia.common.locale.LocaleController
import com.zendevia.common.locale.LocaleProvider
import java.util.Locale

internal object LocaleHelper : LocaleController, LocaleProvider {
    override var locale: Locale = Locale.getDefault()
}
