/*
 * Push topic state: the whole topic list is stored as one String, while single topics are read and
 * written as Booleans by name.
 */
package com.renrirex.domain.datastore

import kotlinx.coroutines.flow.Flow

interface PushNotificationsDataStore {

  val initialized: Flow<Boolean?>
  val topics: Flow<String?>

  suspend fun markAsInitialized()

  suspend fun updateTopics(topics: String)

  suspend fun updateTopic(topicName: String, value: Boolean)

  /**
   * Suspends before returning a Flow that follows one named topic.
   */
  suspend fun topic(topicName: String): Flow<Boolean?>
}
