// Stand-in for io.sentry.android.AndroidSentryClientFactory of sentry-android 1.x, which no
// registry here serves. It builds clients through the served io.sentry:sentry 1.7.30 factory.
package io.sentry.android

import android.content.Context
import io.sentry.DefaultSentryClientFactory

class AndroidSentryClientFactory(@Suppress("UNUSED_PARAMETER") context: Context) : DefaultSentryClientFactory()
