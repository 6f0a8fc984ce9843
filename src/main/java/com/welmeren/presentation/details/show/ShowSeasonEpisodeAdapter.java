/*
 * Lists a season's episodes for the show page's recycler view. setItems replaces the whole list
 * and redraws every row; each row shows the title, the length formatted through the resource
 * provider, and the synopsis passed through fromHtml. Rows are inflated from
 * show_season_episode_item, and each holder looks its three text views up once.
 */
package com.welmeren.presentation.details.show;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

/**
 * A programme's episode on the show page: each row shows the episode's title, length and synopsis.
 */
public class ShowSeasonEpisodeAdapter extends RecyclerView.Adapter<ShowSeasonEpisodeAdapter.EpisodeViewHolder> {

    private final ResourceProvider resourceProvider;
    /**
     * Owned by the adapter: setItems copies the given episodes in, so later changes to the
     * caller's list do not reach the rows.
     */
    private final List<TileItemUiModel> items = new ArrayList<>();

    public ShowSeasonEpisodeAdapter(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    public void setItems(List<TileItemUiModel> episodes) {
        items.clear();
        items.addAll(episodes);
        // The list is replaced wholesale, so every row is rebound rather than updated item by
        // item.
        notifyDataSetChanged();
    }

    @Override
    public EpisodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EpisodeViewHolder(LayoutInflater.from(parent.getContext())
            .inflate(R.layout.show_season_episode_item, parent, false));
    }

    @Override
    public void onBindViewHolder(EpisodeViewHolder holder, int position) {
        TileItemUiModel episode = items.get(position);
        holder.title.setText(episode.getTitle());
        // A missing or zero length hides the length, not its row.
        Long runtime = episode.getRuntime();
        // Example: a runtime of null, 0 or -5 takes the else branch, while 3600 shows a formatted
        // length.
        if (runtime != null && runtime > 0) {
            // Visibility is set in both branches because a recycled holder may still carry the
            // previous episode's state.
            holder.duration.setVisibility(View.VISIBLE);
            holder.duration.setText(ApiPlatformKt.formatDuration(runtime.intValue(), resourceProvider));
        } else {
            holder.duration.setVisibility(View.GONE);
        }
        // The synopsis goes through orEmpty and then fromHtml before it is set, so the row shows
        // the rendered result rather than the raw field.
        holder.synopsis.setText(ApiPlatformKt.fromHtml(ApiPlatformKt.orEmpty(episode.getSynopsis())));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the three text views found once per inflated row, so binding a position does not
     * search the view tree again.
     */
    static class EpisodeViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView duration;
        final TextView synopsis;

        EpisodeViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.episode_title);
            duration = view.findViewById(R.id.episode_duration);
            synopsis = view.findViewById(R.id.episode_synopsis);
        }
    }
}
