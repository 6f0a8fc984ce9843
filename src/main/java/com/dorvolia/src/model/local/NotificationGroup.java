package com.dorvolia.src.model.local;

import java.util.List;

/** The reader's notifications of one period (today, yesterday, older) or kind, under its title. */
public class NotificationGroup {
    public String title;
    public List<NotificationData> notifications;

    public NotificationGroup(String title, List<NotificationData> notifications) {
        this.title = title;
        this.notifications = notifications;
    }
}
