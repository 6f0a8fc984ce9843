package com.dorvolia.src.model.local;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;
import com.dorvolia.src.model.network.notifications.users.SubscriptionResponse;

/** A follow shown on a profile: of a topic, or of a user (with the subscription itself). */
public class SubscriptionData {
    public enum SubscriptionType {
        topic,
        user
    }

    public SubscriptionType subscriptionType;
    public Topic topic;
    public UserResponse user;
    public SubscriptionResponse subscription;
    /** An unfollow of this row is in flight. */
    public boolean isLoading;

    public SubscriptionData(SubscriptionType subscriptionType, Topic topic, UserResponse user, SubscriptionResponse subscription) {
        this.subscriptionType = subscriptionType;
        this.topic = topic;
        this.user = user;
        this.subscription = subscription;
    }
}
