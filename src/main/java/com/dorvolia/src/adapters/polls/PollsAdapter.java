/*
 * Shows a poll's options in a RecyclerView, drawing every row either as a votable option or as a
 * result row, depending on one flag fixed at construction. getItemViewType gives the same type to
 * all positions based on isResults. onCreateViewHolder then inflates one of two layouts, and
 * onBindViewHolder casts the holder to match. It passes the option at the holder's adapter
 * position along with the shared context, settings and customization hook. Only option rows get
 * the poll interface; result rows are bound without it.
 */
package com.dorvolia.src.adapters.polls;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;

import java.util.ArrayList;
import java.util.List;

public class PollsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These ids are compared in both onCreateViewHolder and onBindViewHolder, so they must stay
     * distinct for the two row kinds to get different holders.
     */
    private static int VIEW_TYPE_POLL_OPTION_RESULT = 2;
    private static int VIEW_TYPE_POLL_OPTION = 1;

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, held by reference.
     * getItemCount reads its size, so the list passed in must not be null.
     */
    private List<PollContainerResponse.PollOptionResponse> pollOptionResponses = new ArrayList<>();
    private VFCustomUIInterface customUIInterface;
    private VFSettings settings;
    /**
     * isResults is set only in the constructor and has no setter, so moving between voting and
     * results takes a new adapter.
     */
    private boolean isResults;
    private PollViewHolderInterface pollInterface;

    public PollsAdapter(Context context, List<PollContainerResponse.PollOptionResponse> options, VFSettings settings, VFCustomUIInterface customUIInterface, PollViewHolderInterface pollInterface, boolean isResults) {
        this.context = context;
        this.pollOptionResponses = options;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.pollInterface = pollInterface;
        this.isResults = isResults;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Both layouts are inflated with attachToRoot false, so RecyclerView attaches each row
        // itself.
        if(viewType == VIEW_TYPE_POLL_OPTION_RESULT){
            return new PollResultViewHolder(inflater.inflate(R.layout.row_poll_results, parent, false));
        }
        else if(viewType == VIEW_TYPE_POLL_OPTION){
            return new PollViewHolder(inflater.inflate(R.layout.row_poll, parent, false));
        }

        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The option is looked up by the holder's getAdapterPosition rather than the position
        // parameter.
        if(holder.getItemViewType() == VIEW_TYPE_POLL_OPTION){
            ((PollViewHolder)holder).setup(context, pollOptionResponses.get(holder.getAdapterPosition()), customUIInterface, settings, pollInterface);
        }
        else if(holder.getItemViewType() == VIEW_TYPE_POLL_OPTION_RESULT){
            ((PollResultViewHolder)holder).setup(context, pollOptionResponses.get(holder.getAdapterPosition()), customUIInterface, settings);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same type. For example, with isResults true and three options,
        // all three rows use row_poll_results.
        if(isResults){
            return VIEW_TYPE_POLL_OPTION_RESULT;
        }
        else{
            return VIEW_TYPE_POLL_OPTION;
        }
    }

    @Override
    public int getItemCount() {
        return pollOptionResponses.size();
    }
}
