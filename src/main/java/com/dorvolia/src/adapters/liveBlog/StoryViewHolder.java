/*
 * Finds and keeps the child views of one story row once, when the holder is created, then stores
 * the context, story, custom UI callbacks, settings and story interface passed in on each bind.
 * The view references stay fixed for the holder's lifetime, while the stored data is replaced
 * every time the holder is reused for another position.
 */
package com.dorvolia.src.adapters.liveBlog;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.StoryContent;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.view.UserAvatarView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

import com.viafoura.dorvolia.R;

public class StoryViewHolder extends RecyclerView.ViewHolder {


    private RelativeLayout storyHolder;
    private VFSeparatorView separatorView;
    private StoryContent storyContent;
    private WebView webView;
    private Context context;
    private VFTextView contentTextView;
    private UserAvatarView userAvatarView;
    private VFTextView userNameTextView;
    private VFImageView userImage;
    private VFSettings settings;
    private VFCustomUIInterface customUIInterface;
    private StoryViewHolderInterface storyInterface;


    /**
     * Constructor for initializing the item maintain the reference of the wrapped individual item View.
     *
     * @param itemView The individual item in the RecyclerView.
     */
    public StoryViewHolder(@NonNull View itemView) {
        super(itemView);

        // Each lookup searches the inflated row once here so later binds can reuse the reference;
        // an id absent from the layout yields null.
        storyHolder = itemView.findViewById(R.id.row_story_holder);
        separatorView = itemView.findViewById(R.id.row_story_separator);
        webView = itemView.findViewById(R.id.row_story_webview);
        contentTextView = itemView.findViewById(R.id.row_story_content);
        userNameTextView = itemView.findViewById(R.id.row_story_user);
        userAvatarView = itemView.findViewById(R.id.row_user_avatar);
        userImage = itemView.findViewById(R.id.row_user_image);
    }


    /**
     * Each call overwrites the values kept from the previous bind, because a recycled holder may
     * now stand for a different story.
     */
    public void setup(Context ctx,StoryContent content,VFCustomUIInterface ui,VFSettings settings){
        this.context = ctx;
        this.storyContent = content;
        this.customUIInterface = ui;
        this.settings = settings;
    }

    /**
     * Kept apart from setup, so the previous interface stays until this is called again.
     */
    public void setupStoryInterface(StoryViewHolderInterface mInterface){
        this.storyInterface = mInterface;
    }
}
