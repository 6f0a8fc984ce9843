/*
 * Binds one comment, and recursively its loaded replies, into a row. Setup reads everything from
 * the CommentContent and the settings on each call, so a recycled holder is rewritten. Taps go
 * back to the page through CommentViewHolderInterface, and only like and dislike calls that report
 * success make the adapter redraw. Replies are not adapter items: each is inflated into this row's
 * replies holder and bound by a fresh CommentViewHolder, indented by its own level. The host's
 * customization hook gets each view last.
 */
package com.dorvolia.src.adapters.comments;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.DorvoLia;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.CommentContent;
import com.dorvolia.src.model.local.VFCommentsContainerType;
import com.dorvolia.src.model.local.VFCustomViewType;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.comments.CommentResponse;
import com.dorvolia.src.model.network.comments.commentContainerById.CommentContainerByIdResponse;
import com.dorvolia.src.services.translations.StringKey;
import com.dorvolia.src.utils.AndroidUtils;
import com.dorvolia.src.utils.DateUtils;
import com.dorvolia.src.view.VFFollowView;
import com.dorvolia.src.view.VFImageView;
import com.dorvolia.src.view.VFTextView;
import com.dorvolia.src.view.VFUserAvatarView;

/**
 * One comment: its author (with the follow prompt once the reader liked it), age and text (its links
 * open through the page), like and dislike with their counts, reply and options, then its loaded replies (each a row of its own, indented) and the prompt to load more of them.
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {
    private final VFUserAvatarView avatar;
    private final VFTextView userText;
    private final VFFollowView followView;
    private final VFTextView dateText;
    private final VFTextView commentText;
    private final VFImageView likeImage;
    private final VFTextView likeText;
    private final VFImageView dislikeImage;
    private final VFTextView dislikeText;
    private final VFTextView replyText;
    private final VFImageView optionsImage;
    private final LinearLayout repliesHolder;
    private final VFTextView expandRepliesText;

    public CommentViewHolder(View view) {
        super(view);
        avatar = view.findViewById(R.id.row_comment_avatar);
        userText = view.findViewById(R.id.row_comment_user);
        followView = view.findViewById(R.id.row_comment_follow);
        dateText = view.findViewById(R.id.row_comment_date);
        commentText = view.findViewById(R.id.row_comment_content);
        likeImage = view.findViewById(R.id.row_comment_like_image);
        likeText = view.findViewById(R.id.row_comment_like);
        dislikeImage = view.findViewById(R.id.row_comment_dislike_image);
        dislikeText = view.findViewById(R.id.row_comment_dislike);
        replyText = view.findViewById(R.id.row_comment_reply);
        optionsImage = view.findViewById(R.id.row_comment_options);
        repliesHolder = view.findViewById(R.id.row_comment_replies);
        expandRepliesText = view.findViewById(R.id.row_comment_expand);
    }

    public void setup(Context context, CommentContent content, VFCommentsContainerType containerType,
                      CommentContainerByIdResponse.CommentContainerSettings containerSettings, CommentViewHolderInterface listener,
                      VFCustomUIInterface customUIInterface, VFSettings settings) {
        CommentResponse comment = content.getComment();
        VFDefaultColors colors = VFDefaultColors.getInstance();
        // Left padding is 16dp per level, so level 2 gives 32dp converted to pixels. The other
        // paddings are kept, and level 0 resets a recycled row to no indent.
        itemView.setPadding(AndroidUtils.convertDpToPixel(16 * content.getLevel(), context), itemView.getPaddingTop(),
                itemView.getPaddingRight(), itemView.getPaddingBottom());

        // The avatar is sized at 25dp. The user is passed as it is, even when null; the name line
        // below falls back to an empty string for that case.
        avatar.setupForUser(content.getUser(), AndroidUtils.convertDpToPixel(25, context));
        avatar.applySettings(settings);
        avatar.setOnClickListener(v -> listener.openProfile(content.getUser()));
        userText.setText(content.getUser() == null ? "" : content.getUser().getName());
        userText.setTextColor(colors.colorText1Default(settings.colors.theme));
        userText.setTypeface(settings.fonts.fontBold);
        userText.setOnClickListener(v -> listener.openProfile(content.getUser()));
        dateText.setText(DateUtils.getRelativeTimeStamp(comment.dateCreated));
        dateText.setTextColor(colors.colorText2Default(settings.colors.theme));
        dateText.setTypeface(settings.fonts.fontRegular);
        /** The follow prompt the page sets once the reader liked a comment of someone they don't follow: a tap follows them */
        followView.setVisibility(content.shouldShowFollowPrompt() ? View.VISIBLE : View.GONE);
        if (content.shouldShowFollowPrompt()) {
            // Loading is cleared on each bind, so a recycled row does not keep the spinner from an
            // earlier follow tap.
            followView.setLoading(false);
            followView.applySettings(settings);
            followView.setLoadingColor(settings.colors.colorPrimary);
            followView.setFollowButtonActive(content.isUserSubscribedTo());
            // A tap only asks to follow when the reader does not already follow the author. The
            // spinner only shows when the listener reports the follow request as sent.
            followView.setOnClickListener(v -> {
                if (!content.isUserSubscribedTo() && listener.followUser(content)) {
                    followView.setLoading(true);
                }
            });
        }
        // A comment awaiting moderation gets the localized notice on a line above its text. For
        // example, content "Hi" becomes the notice, a newline, then "Hi".
        SpannableString text = new SpannableString(comment.state == CommentResponse.CommentState.awaiting_moderation
                ? DorvoLia.translationsService.getLocalizedString(StringKey.awaitingModeration) + "\n" + comment.content : comment.content);
        /** Its links, underlined in the text's colour, open through the page */
        Linkify.addLinks(text, Linkify.WEB_URLS);
        // Each web link Linkify found is swapped for a ClickableSpan over the same range, so a tap
        // calls the page's openLink with that URL instead of the default URL handling.
        for (URLSpan link : text.getSpans(0, text.length(), URLSpan.class)) {
            int start = text.getSpanStart(link), end = text.getSpanEnd(link);
            text.removeSpan(link);
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    listener.openLink(link.getURL());
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The default draw state is kept, including the underline, and only the colour
                    // is replaced by the theme's text colour.
                    super.updateDrawState(ds);
                    ds.setColor(colors.colorText1Default(settings.colors.theme));
                }
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        commentText.setText(text);
        // Without LinkMovementMethod the TextView would not pass taps on to the clickable spans.
        commentText.setMovementMethod(LinkMovementMethod.getInstance());
        commentText.setTextColor(colors.colorText1Default(settings.colors.theme));
        commentText.setTypeface(settings.fonts.fontRegular);

        // The reader's own reactions come from the comment's actions list; a null list counts as
        // neither liked nor disliked.
        boolean liked = comment.actions != null && comment.actions.contains(CommentResponse.CommentAction.like);
        boolean disliked = comment.actions != null && comment.actions.contains(CommentResponse.CommentAction.dislike);
        // Null totals show as 0.
        likeText.setText(String.valueOf(comment.totalLikes == null ? 0 : comment.totalLikes));
        dislikeText.setText(String.valueOf(comment.totalDislikes == null ? 0 : comment.totalDislikes));
        // Active, the primary colour, marks the reader's current reaction. Idle is the theme's
        // icon colour, which the options icon also uses.
        int active = settings.colors.colorPrimary, idle = colors.colorIconsDefault(settings.colors.theme);
        likeImage.setColorFilter(liked ? active : idle, PorterDuff.Mode.SRC_IN);
        likeText.setTextColor(liked ? active : idle);
        dislikeImage.setColorFilter(disliked ? active : idle, PorterDuff.Mode.SRC_IN);
        dislikeText.setTextColor(disliked ? active : idle);
        // A tap toggles against the flag captured at bind time: a liked comment is unliked,
        // otherwise it is liked. Only when the listener reports the call as sent does the adapter
        // redraw, which rebinds each row, this one included.
        View.OnClickListener like = v -> {
            if (liked ? listener.unlikeComment(content) : listener.likeComment(content)) {
                // The binding adapter is null for a holder not bound by an adapter, such as the
                // reply holders created in this method; then no redraw happens.
                RecyclerView.Adapter<?> adapter = getBindingAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // Same rule for dislikes, using the captured disliked flag.
        View.OnClickListener dislike = v -> {
            if (disliked ? listener.undislikeComment(content) : listener.dislikeComment(content)) {
                RecyclerView.Adapter<?> adapter = getBindingAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        likeImage.setOnClickListener(like);
        likeText.setOnClickListener(like);
        dislikeImage.setOnClickListener(dislike);
        dislikeText.setOnClickListener(dislike);

        // Replying is closed when the container's settings say it expired; null settings leave it
        // open.
        boolean closed = containerSettings != null && containerSettings.isExpired();
        replyText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.replyAction));
        replyText.setTextColor(colors.colorText2Default(settings.colors.theme));
        replyText.setTypeface(settings.fonts.fontSemiBold);
        // && binds tighter than ||, so reply is hidden when closed, or for a reply (level above 0)
        // in a reviews container. For example, an open reviews container at level 1 hides it,
        // while another container type at level 1 shows it.
        replyText.setVisibility(closed || containerType == VFCommentsContainerType.reviews && content.getLevel() > 0 ? View.GONE : View.VISIBLE);
        // Passes the comment response itself, not the wrapping content.
        replyText.setOnClickListener(v -> listener.replyComment(comment));
        optionsImage.setColorFilter(idle, PorterDuff.Mode.SRC_IN);
        optionsImage.setOnClickListener(v -> listener.showOptions(content));

        /** Replies: one row each, the same holder one level in */
        repliesHolder.removeAllViews();
        for (CommentContent child : content.getChildren()) {
            // Inflated without attaching and added below, so each bind rebuilds the reply rows
            // after the removal above.
            View row = LayoutInflater.from(context).inflate(R.layout.row_comment, repliesHolder, false);
            // Recursion stops at replies whose children list is empty.
            new CommentViewHolder(row).setup(context, child, containerType, containerSettings, listener, customUIInterface, settings);
            repliesHolder.addView(row);
        }
        // Unloaded replies are the direct-reply total minus the loaded children, with a null total
        // read as 0. For example, 5 total with 2 loaded shows the prompt with "(3)". A zero or
        // negative count hides it, and so does a load in progress (a null loading flag counts as
        // not loading).
        long unloaded = (comment.totalDirectReplies == null ? 0 : comment.totalDirectReplies) - content.getChildren().size();
        expandRepliesText.setVisibility(unloaded > 0 && !Boolean.TRUE.equals(content.getLoadingChildren()) ? View.VISIBLE : View.GONE);
        expandRepliesText.setText(DorvoLia.translationsService.getLocalizedString(StringKey.loadReplies) + " (" + unloaded + ")");
        expandRepliesText.setTextColor(settings.colors.colorPrimary);
        expandRepliesText.setTypeface(settings.fonts.fontSemiBold);
        expandRepliesText.setOnClickListener(v -> listener.loadReplies(content));

        // Each view is offered to the host after its own styling, so the host's changes override
        // the defaults set above.
        if (customUIInterface != null) {
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellUserText, userText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellFollowView, followView);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellDateText, dateText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellCommentText, commentText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellLikeImage, likeImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellLikeText, likeText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellDislikeImage, dislikeImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellDislikeText, dislikeText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellReplyText, replyText);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellOptionsImage, optionsImage);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellUserAvatar, avatar);
            customUIInterface.customizeView(settings.colors.theme, VFCustomViewType.commentCellExpandRepliesLabel, expandRepliesText);
        }
    }
}
