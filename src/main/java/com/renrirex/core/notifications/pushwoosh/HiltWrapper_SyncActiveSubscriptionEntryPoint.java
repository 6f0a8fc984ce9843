/*
 * Exposes SyncActiveSubscriptionEntryPoint through a wrapper interface that adds no members.
 */
package com.renrirex.core.notifications.pushwoosh;

public interface HiltWrapper_SyncActiveSubscriptionEntryPoint extends SyncActiveSubscriptionEntryPoint {
}
