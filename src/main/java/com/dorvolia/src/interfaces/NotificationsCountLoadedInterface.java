package com.dorvolia.src.interfaces;

/** Told how many unread notifications the reader has. */
public interface NotificationsCountLoadedInterface {
    void notificationsCountLoaded(int count);
}
