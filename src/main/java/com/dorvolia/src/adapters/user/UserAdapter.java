/*
 * Supplies rows for a user list that shows either follow entries built from SubscriptionData or
 * muted users built from UserResponse. The list type chosen at construction decides which backing
 * list getItemCount and onBindViewHolder read. The mute constructors fix the type to mute and use
 * the mutes list; the subscription constructor takes the type from its caller and uses the
 * subscriptions list. Every row uses the same layout and UserViewHolder, whose setup receives a
 * user or a topic plus an action date.
 */
package com.dorvolia.src.adapters.user;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.SubscriptionData;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter extends RecyclerView.Adapter<UserViewHolder> {

  private List<SubscriptionData> subscriptions;
  /**
   * Starts empty so an adapter built from subscriptions still has a valid, empty mute list.
   */
  private List<UserResponse> mutes = new ArrayList<>();
  private UserListType userListType;
  private VFCustomUIInterface customUIInterface;
  private VFSettings settings;
  private Context context;
  private UserViewHolderInterface userViewHolderInterface;

  public UserAdapter(Context context, List<SubscriptionData> subscriptions, UserListType userListType, VFCustomUIInterface customUIInterface, VFSettings settings, UserViewHolderInterface userViewHolderInterface) {
    this.subscriptions = new ArrayList<>();
    this.context = context;
    this.subscriptions = subscriptions;
    this.customUIInterface = customUIInterface;
    this.settings = settings;
    this.userListType = userListType;
    this.userViewHolderInterface = userViewHolderInterface;
  }

  /**
   * Mute list without a callback; the holder null-checks the callback before opening a profile.
   */
  public UserAdapter(Context context, List<UserResponse> mutes, VFCustomUIInterface customUIInterface, VFSettings settings) {
    this(context, mutes, customUIInterface, settings, null);
  }

  public UserAdapter(Context context, List<UserResponse> mutes, VFCustomUIInterface customUIInterface, VFSettings settings, UserViewHolderInterface userViewHolderInterface) {
    this.subscriptions = new ArrayList<>();
    this.context = context;
    this.mutes = mutes;
    this.userListType = UserListType.mute;
    this.settings = settings;
    this.customUIInterface = customUIInterface;
    this.userViewHolderInterface = userViewHolderInterface;
  }

  @Override
  public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    View view = inflater.inflate(R.layout.row_user, parent, false);

    return new UserViewHolder(view);
  }

  @Override
  public void onBindViewHolder(UserViewHolder holder, int position) {
    if (this.userListType == UserListType.subscriptions || this.userListType == UserListType.subscribers) {
      SubscriptionData subscription = this.subscriptions.get(position);
      // Topic subscriptions take their date from the topic and pass no user; other subscriptions
      // take the date from the subscription record and pass its user.
      if (subscription.subscriptionType == SubscriptionData.SubscriptionType.topic) {
        holder.setup(this.context, this.userListType,subscription.topic.dateCreated,null, subscription.topic , this.customUIInterface, this.settings);
      } else {
        holder.setup(this.context,this.userListType, subscription.subscription.dateCreated, subscription.user, null, this.customUIInterface,this.settings);
      }
      // The callback is assigned after setup, which is enough because the holder's listeners read
      // it only when clicked.
      holder.userInterface = this.userViewHolderInterface;
    } else if (this.userListType == UserListType.mute) {
      // Muted entries carry no action date, so 0 is passed; the holder's mute text does not use
      // the date.
      holder.setup(this.context, this.userListType,0, this.mutes.get(position), null, this.customUIInterface, this.settings);
      holder.userInterface = this.userViewHolderInterface;
    }
  }

  @Override
  public int getItemCount() {
    // Only the list matching the type is counted, so the other list's size never affects the row
    // count.
    return (this.userListType == UserListType.mute ? this.mutes.size() : this.subscriptions.size());
  }

  public enum UserListType {
    mute,
    subscribers,
    subscriptions
  }
}
