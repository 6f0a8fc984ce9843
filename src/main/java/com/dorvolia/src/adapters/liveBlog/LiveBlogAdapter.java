package com.dorvolia.src.adapters.liveBlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.StoryContent;
import com.dorvolia.src.model.local.VFSettings;

import java.util.ArrayList;
import java.util.List;

import com.viafoura.dorvolia.R;

/**
 * Shows each StoryContent as one row_story row. All rows share one view type and one layout.
 */
public class LiveBlogAdapter extends RecyclerView.Adapter{

    private Context context;
    private List<StoryContent> storyContents = new ArrayList<>();
    private StoryViewHolderInterface storyInterface;
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;

    public LiveBlogAdapter(Context mContext, List<StoryContent> mStories, VFSettings settings, VFCustomUIInterface ui, StoryViewHolderInterface mInterface){
        this.context = mContext;
        // The caller's list is kept as given, not copied, so later changes to it show here only
        // after the adapter is notified. A null list makes getItemCount throw.
        this.storyContents = mStories;
        this.settings = settings;
        this.customUIInterface = ui;
        this.storyInterface = mInterface;
    }

    /**
     * Returns the number of items in the data set
     *
     * @return the number of items managed by this RecyclerView.Adapter.
     */
    @Override
    public int getItemCount() {
        return storyContents.size();
    }

    /**
     * Displays the data at the specified position. This method updates the contents of the {@link RecyclerView.ViewHolder#itemView}
     * to reflect the item at the specified position.
     * <p>
     * Note that {@link RecyclerView.ViewHolder} instances are being recycled and to access the item that lies in a specific
     * position, you must rely on the RecyclerView.ViewHolder position.
     * <p>
     *
     * @param holder   The RecyclerView.ViewHolder which should be updated to represent the contents of
     *                 the item at the specified position.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast holds because onCreateViewHolder only ever creates StoryViewHolder.
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        // The position must be below the list size, or get throws.
        viewHolder.setup(context,storyContents.get(position),customUIInterface,settings);
        // Set again on every bind because recycled holders may carry an earlier value.
        viewHolder.setupStoryInterface(storyInterface);
    }

    /**
     * Called when RecyclerView needs a new RecyclerView.ViewHolder of the given type to represent an item.
     * <p>
     * This new RecyclerView.ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML layout file.
     * <p>
     * The new RecyclerView.ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(RecyclerView.ViewHolder, int)} . Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.
     * <p>
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new RecyclerView.ViewHolder that holds a View of the given view type.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself while still using the parent's
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_story, parent, false);

        // viewType is ignored, since every row uses the same holder.
        return new StoryViewHolder(view);
    }
}
