/*
 * Qualifier marking the injected String that holds the Outbrain installation id.
 */
package com.renrirex.resources.ui.di.qualifiers

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
annotation class OutbrainInstallationId
