package com.dorvolia.src.adapters.user;

import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.model.network.notifications.topics.Topic;

/** What a row of a profile's follows asks of its page. */
public interface UserViewHolderInterface {
    void unfollowTopic(Topic topic);

    void openProfile(UserResponse user);

    void unfollowUser(UserResponse user);
}
