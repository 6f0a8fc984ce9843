/*
 * Qualifier marking the injected String that holds the Taboola publisher id.
 */
package com.renrirex.resources.ui.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class TaboolaPublisherId
