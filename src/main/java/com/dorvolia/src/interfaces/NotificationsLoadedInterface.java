package com.dorvolia.src.interfaces;

/** Told when the reader's notifications loaded or changed. */
public interface NotificationsLoadedInterface {
    void notificationsLoaded();

    void notificationsChanged();
}
