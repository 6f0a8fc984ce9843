/*
 * Holds one shared nullable String; @Volatile makes each write visible to other threads.
 */
package com.renrirex.domain.usecases

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class FollowedTopicsSyncState @Inject constructor() {
    @Volatile
    var syncedFor: String? = null
}
