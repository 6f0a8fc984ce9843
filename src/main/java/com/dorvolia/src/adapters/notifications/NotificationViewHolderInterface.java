/*
 * Callbacks a notification row sends back to its page: delete, mark seen or open a notification,
 * or open a trending result.
 */
package com.dorvolia.src.adapters.notifications;

import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

/** What a notification row asks of its page. */
public interface NotificationViewHolderInterface {
    void deleteNotification(NotificationData data);

    void seenNotification(NotificationData data);

    void pressedNotification(NotificationData data);

    void pressedTrending(TrendingResponse.TrendingResultResponse trending);
}
