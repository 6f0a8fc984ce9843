/*
 * Shows a list of notification entries in a RecyclerView using two row kinds, chosen per entry by
 * whether its trendingResponse is set. getItemViewType picks the kind, onCreateViewHolder inflates
 * the matching layout and holder, and onBindViewHolder hands the entry, the click callbacks, the
 * optional custom UI hook and the settings to that holder's setup method. The adapter keeps the
 * caller's list by reference, so changes the caller makes to that list appear here.
 */
package com.dorvolia.src.adapters.notifications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.NotificationData;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Replaced by the constructor argument; a null list makes getItemCount and getItemViewType
     * throw.
     */
    private List<NotificationData> notificationData = new ArrayList<>();

    private NotificationViewHolderInterface notificationViewHolderInterface;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;
    private Context context;

    /**
     * Only VIEW_TYPE_NOTIFICATION is tested in onCreateViewHolder and onBindViewHolder, so any
     * other view type value is treated as trending.
     */
    private int VIEW_TYPE_TRENDING = 1;
    private int VIEW_TYPE_NOTIFICATION = 2;

    public NotificationAdapter(Context context, List<NotificationData> notifications, NotificationViewHolderInterface notificationViewHolderInterface, VFCustomUIInterface customUIInterface, VFSettings settings) {
        super();
        this.context = context;
        this.notificationData = notifications;
        this.notificationViewHolderInterface = notificationViewHolderInterface;
        this.customUIInterface = customUIInterface;
        this.settings = settings;
    }

    @Override
    public int getItemViewType(int position) {
        // An entry with no trending payload is an ordinary notification or broadcast row.
        if(notificationData.get(position).trendingResponse == null){
            return VIEW_TYPE_NOTIFICATION;
        }
        return VIEW_TYPE_TRENDING;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        //If we are showing a notification
        if(viewType == this.VIEW_TYPE_NOTIFICATION){
            root = inflater.inflate(R.layout.row_notification, parent, false);
            return new NotificationViewHolder(root);
        }
        // Reached for every view type other than VIEW_TYPE_NOTIFICATION.
        root = inflater.inflate(R.layout.row_notification_trending, parent, false);
        return new TrendingNotificationViewHolder(root);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //If this is a notification, bind that
        if (holder.getItemViewType() == VIEW_TYPE_NOTIFICATION) {
            // Runs on every bind, before setup, so scrolling an entry back into view reports it as
            // seen again.
            this.notificationViewHolderInterface.seenNotification(this.notificationData.get(position));
            // The cast holds because onCreateViewHolder built this holder for the same view type.
            NotificationViewHolder notificationViewHolder = (NotificationViewHolder) holder;
            notificationViewHolder.setup(this.context, this.notificationData.get(position), this.notificationViewHolderInterface, this.customUIInterface, this.settings);
        } else {
            //If it's a trending comment, bind that
            TrendingNotificationViewHolder trendingNotificationViewHolder = (TrendingNotificationViewHolder) holder;
            // Only the trending payload is passed, not the whole entry.
            trendingNotificationViewHolder.setup(this.context, this.notificationData.get(position).trendingResponse, this.notificationViewHolderInterface, this.customUIInterface, this.settings);
        }
    }

    @Override
    public int getItemCount() {
        return notificationData.size();
    }
}
