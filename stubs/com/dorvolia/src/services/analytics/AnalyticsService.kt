// Stand-in for the Viafoura comments SDK's analytics service (see DorvoLia.kt); only the members
// the app calls.
package com.dorvolia.src.services.analytics

import java.util.UUID

interface AnalyticsService {
    fun logTyping(threadUUID: UUID, topicUUID: UUID, typingActivityToken: UUID)
}
