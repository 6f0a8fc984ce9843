/*
 * Feeds a RecyclerView with chat rows for one live chat section, optionally preceded by a single
 * loading row. The section given at construction fixes which row layout and holder class
 * onCreateViewHolder builds for chat rows, and onBindViewHolder casts to that same class, so the
 * section must not change during the adapter's life. getItemViewType, getItemCount and
 * getChatContent all read loadingMore and must agree on the one-row shift it brings.
 * setChatContents and setLoadingMore each trigger a full redraw.
 */
package com.dorvolia.src.adapters.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.adapters.HorizontalLoadingViewHolder;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.ChatContent;
import com.dorvolia.src.model.local.LiveChatSection;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.authentication.UserResponse;
import com.dorvolia.src.services.auth.SessionManager;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type ids returned by getItemViewType and compared in both onCreateViewHolder and
     * onBindViewHolder.
     */
    private static int VIEW_TYPE_LOADING = 0;
    private static int VIEW_TYPE_CHAT = 1;

    private Context context;

    private VFSettings settings;

    /**
     * Shared session singleton, asked for the current user on every bind, so a change of user
     * shows up on the next redraw.
     */
    private SessionManager sessionManager = SessionManager.getInstance();

    private ChatViewHolderInterface chatInterface;
    private VFCustomUIInterface customUIInterface;

    /**
     * When true, position 0 is the loading row and the item count is one more than the list size.
     */
    private boolean loadingMore;

    private List<ChatContent> chatContents = new ArrayList<>();

    private LiveChatSection section;

    /**
     * Keeps the given list reference as passed, so later changes to that list appear only after a
     * notify call.
     */
    public ChatAdapter(LiveChatSection section, Context context, List<ChatContent> contents,
                       VFSettings settings, VFCustomUIInterface customUIInterface, ChatViewHolderInterface chatInterface) {
        this.section = section;
        this.context = context;
        this.chatContents = contents;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.chatInterface = chatInterface;
    }

    /**
     * Swaps in the new list reference and redraws every row, with no per-item change events.
     */
    public void setChatContents(List<ChatContent> list) {
        this.chatContents = list;
        notifyDataSetChanged();
    }

    /**
     * Adds or removes the leading loading row and redraws all rows, because every chat position
     * shifts by one.
     */
    public void setLoadingMore(boolean value) {
        this.loadingMore = value;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Chat rows pick their layout and holder by section, while the loading row uses one layout
        // whatever the section.
        if(viewType == VIEW_TYPE_CHAT) {
            if(section == LiveChatSection.chatList) {
                View chatView = inflater.inflate(R.layout.row_chat, parent, false);
                return new ChatViewHolder(chatView);
            } else if(section == LiveChatSection.moderation) {
                View chatView = inflater.inflate(R.layout.row_chat_moderation, parent, false);
                return new ModerationChatViewHolder(chatView);
            }
        } else if(viewType == VIEW_TYPE_LOADING) {
            View chatView = inflater.inflate(R.layout.row_loading_vertical, parent, false);
            return new HorizontalLoadingViewHolder(chatView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if(holder.getItemViewType() == VIEW_TYPE_CHAT) {
            // The current user is read fresh on each bind and handed to the holder along with the
            // row's content.
            UserResponse user = sessionManager.getCurrentUser();
            ChatContent chatContent = getChatContent(position);

            // A position with no matching item yields null, and the row is left bound as it was.
            if(chatContent == null) {
                return;
            }

            if(section == LiveChatSection.chatList) {
                // This cast matches the holder that onCreateViewHolder built for the same section.
                ChatViewHolder chatViewHolder = ((ChatViewHolder) holder);
                chatViewHolder.setup(context, chatContent, customUIInterface, user, settings);
                // The interface is attached after setup, which is safe only because the holder's
                // click listeners read it when a tap happens, not while binding.
                chatViewHolder.setupChatInterface(chatInterface);
            } else if (section == LiveChatSection.moderation) {
                ModerationChatViewHolder chatViewHolder = ((ModerationChatViewHolder) holder);
                chatViewHolder.setup(context, chatContent, customUIInterface, user, settings);
                chatViewHolder.setupChatInterface(chatInterface);
            }
        } else if (holder.getItemViewType() == VIEW_TYPE_LOADING) {
            HorizontalLoadingViewHolder loadingViewHolder = ((HorizontalLoadingViewHolder) holder);
            loadingViewHolder.setup(settings);
        }


    }

    // While loading more, position 0 is the loading row, so chat rows are shifted by one
    private ChatContent getChatContent(int index) {
        // Example: with loadingMore and 5 items there are 6 positions, and position 3 maps to
        // index 2. With loadingMore and index 0, this falls through to the second branch and
        // returns item 0, but getItemViewType never routes position 0 here while loading.
        if(loadingMore && index > 0 && chatContents.size() > index - 1) {
            return chatContents.get(index - 1);
        } else if (chatContents.size() > index) {
            return chatContents.get(index);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        if(loadingMore && position == 0) {
            return VIEW_TYPE_LOADING;
        } else {
            return VIEW_TYPE_CHAT;
        }
    }

    @Override
    public int getItemCount() {

        // Example: 5 messages while loading more gives 6 rows. An empty list while loading shows
        // only the loading row.
        int count = chatContents.size();
        return loadingMore ? count + 1 : count;
    }
}
