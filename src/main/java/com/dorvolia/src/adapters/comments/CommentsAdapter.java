/*
 * Turns a flat list of CommentNodes into rows. Each node's type picks both its view type and its
 * binding. Comment nodes, the default case, are bound by CommentViewHolder, which draws the
 * comment's loaded replies inside its own row. The adapter keeps only the latest list and
 * container settings and replaces either one wholesale with a full redraw; the other load
 * callbacks change nothing here.
 */
package com.dorvolia.src.adapters.comments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.CommentsLoadedInterface;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentNode;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.view.VFSeparatorView;
import com.dorvolia.src.view.VFTextView;

import java.util.List;

/**
 * The rows of a comments preview: each root comment with its loaded replies, the divider after it,
 * the host's ads and the write-a-reply prompt. It shows the list it was given; a page's loads
 * replace it (commentsLoaded).
 */
public class CommentsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements CommentsLoadedInterface {
    private final Context context;
    /**
     * Not final, because commentsLoaded swaps in a new list rather than editing this one.
     */
    private List<CommentNode> commentNodes;
    private final VFCommentsContainerType containerType;
    private final VFSettings settings;
    private final VFCustomUIInterface customUIInterface;
    /**
     * Not final, because setCommentContainerSettings replaces it and the redraw hands it to every
     * comment row.
     */
    private CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings;
    private final CommentViewHolderInterface commentInterface;

    public CommentsAdapter(Context context, List<CommentNode> commentNodes, VFCommentsContainerType containerType, VFSettings settings,
                           VFCustomUIInterface customUIInterface, CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings,
                           CommentViewHolderInterface commentInterface) {
        this.context = context;
        this.commentNodes = commentNodes;
        this.containerType = containerType;
        this.settings = settings;
        this.customUIInterface = customUIInterface;
        this.commentContainerSettings = commentContainerSettings;
        this.commentInterface = commentInterface;
    }

    public void setCommentContainerSettings(CommentContainerByIdResponse.CommentContainerSettings commentContainerSettings) {
        this.commentContainerSettings = commentContainerSettings;
        // A full redraw, since the container settings reach every comment row and its reply
        // action.
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder maps this back with values()[viewType], so both depend on the same
        // enum order.
        return commentNodes.get(position).commentNodeType.ordinal();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (CommentNode.CommentNodeType.values()[viewType]) {
            case AD:
                return new AdViewHolder(inflater.inflate(R.layout.row_ad_container, parent, false));
            case DIVIDER:
                // Divider and write-reply rows get an anonymous ViewHolder that only keeps the
                // inflated view; binding looks up their child views by id.
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_comment_divider, parent, false)) { };
            case WRITE_REPLY:
                return new RecyclerView.ViewHolder(inflater.inflate(R.layout.row_comment_write_reply, parent, false)) { };
            // Every other node type, comment rows among them, gets a CommentViewHolder.
            default:
                return new CommentViewHolder(inflater.inflate(R.layout.row_comment, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CommentNode node = commentNodes.get(position);
        // This switch matches onCreateViewHolder case by case, so each cast below gets the holder
        // type created for the same node type.
        switch (node.commentNodeType) {
            case AD:
                ((AdViewHolder) holder).setup(node.commentAd, settings);
                break;
            case DIVIDER:
                ((VFSeparatorView) holder.itemView.findViewById(R.id.row_comment_divider)).applySettings(settings);
                break;
            case WRITE_REPLY:
                VFTextView prompt = holder.itemView.findViewById(R.id.row_comment_write_reply_text);
                prompt.setText(DorvoLia.translationsService.getLocalizedString(StringKey.addReply));
                prompt.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
                prompt.setTypeface(settings.fonts.fontLight);
                // The prompt replies to the node's comment, so a write-reply node needs its
                // commentContent set.
                holder.itemView.setOnClickListener(v -> commentInterface.replyComment(node.commentContent.getComment()));
                break;
            default:
                ((CommentViewHolder) holder).setup(context, node.commentContent, containerType, commentContainerSettings, commentInterface,
                        customUIInterface, settings);
        }
    }

    @Override
    public int getItemCount() {
        return commentNodes.size();
    }

    @Override
    public void commentsLoaded(List<CommentNode> commentContents) {
        // The list is replaced, not merged, and every row is redrawn; the given list itself is
        // kept, not copied.
        this.commentNodes = commentContents;
        notifyDataSetChanged();
    }

    /**
     * Count, failure and loading-more events change no row here.
     */
    @Override
    public void commentCountLoaded(int numComments, boolean shouldEvaluateEmptyState) {
    }

    @Override
    public void commentsFailedToLoad() {
    }

    @Override
    public void commentsLoadingMore(boolean isLoading) {
    }
}
