/*
 * Wraps the views of fw_livestream_player__layout_title_bar_v2 in public final fields. Either
 * inflate overload inflates that layout and calls bind on the root. bind resolves close,
 * live_badge, more, mute_toggle, subtitle_toggle, title and viewer_count in that order, and only
 * then calls the private constructor. The first id that cannot be found becomes a
 * NullPointerException whose message ends with that id's resource name, so a returned instance has
 * all seven children set.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.common.widget.caption.SubtitleToggleView;
import com.zendevia.player.common.widget.close.CloseView;
import com.zendevia.player.common.widget.livebadge.LiveBadgeView;
import com.zendevia.player.common.widget.more.MoreView;
import com.zendevia.player.common.widget.mute.MuteToggleView;
import com.zendevia.player.common.widget.title.TitleView;
import com.zendevia.player.pager.livestreamplayer.R;
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation.ViewerCountViewV2;

/**
 * Binding for the second title bar layout. The ids match the first title bar, but title must be a
 * TitleView and viewer_count a ViewerCountViewV2. titleBarContainer and getRoot() are the same
 * root ConstraintLayout.
 */
public final class FwLivestreamPlayerLayoutTitleBarV2Binding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final CloseView close;

    public final LiveBadgeView liveBadge;

    public final MoreView more;

    public final MuteToggleView muteToggle;

    public final SubtitleToggleView subtitleToggle;

    public final TitleView title;

    public final ConstraintLayout titleBarContainer;

    public final ViewerCountViewV2 viewerCount;

    /**
     * With a null parent, LayoutInflater has no container to build the root's layout parameters
     * from, and the root stays detached.
     */
    public static FwLivestreamPlayerLayoutTitleBarV2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FwLivestreamPlayerLayoutTitleBarV2Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is applied by addView below rather than passed to inflate, so inflate
        // always returns the layout root itself, which bind requires.
        View root = inflater.inflate(R.layout.fw_livestream_player__layout_title_bar_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only bind calls this, after every lookup has succeeded; rootView and titleBarContainer
     * receive the same object.
     */
    private FwLivestreamPlayerLayoutTitleBarV2Binding(ConstraintLayout rootView, CloseView close,
            LiveBadgeView liveBadge, MoreView more, MuteToggleView muteToggle, SubtitleToggleView subtitleToggle,
            TitleView title, ConstraintLayout titleBarContainer, ViewerCountViewV2 viewerCount) {
        this.rootView = rootView;
        this.close = close;
        this.liveBadge = liveBadge;
        this.more = more;
        this.muteToggle = muteToggle;
        this.subtitleToggle = subtitleToggle;
        this.title = title;
        this.titleBarContainer = titleBarContainer;
        this.viewerCount = viewerCount;
    }

    public static FwLivestreamPlayerLayoutTitleBarV2Binding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        // Each failed lookup breaks out of this labeled block with id set to the view just
        // searched, which skips the return. Falling out of the block is the only path to the throw
        // below.
        missingId: {
            id = R.id.close;
            CloseView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.live_badge;
            LiveBadgeView liveBadge = ViewBindings.findChildViewById(rootView, id);
            if (liveBadge == null) {
                break missingId;
            }

            id = R.id.more;
            MoreView more = ViewBindings.findChildViewById(rootView, id);
            if (more == null) {
                break missingId;
            }

            id = R.id.mute_toggle;
            MuteToggleView muteToggle = ViewBindings.findChildViewById(rootView, id);
            if (muteToggle == null) {
                break missingId;
            }

            id = R.id.subtitle_toggle;
            SubtitleToggleView subtitleToggle = ViewBindings.findChildViewById(rootView, id);
            if (subtitleToggle == null) {
                break missingId;
            }

            id = R.id.title;
            TitleView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // This cast sits between the title and viewer_count lookups. A root that is not a
            // ConstraintLayout but has close through title passes those checks and then fails here
            // with a ClassCastException.
            ConstraintLayout titleBarContainer = (ConstraintLayout) rootView;

            id = R.id.viewer_count;
            ViewerCountViewV2 viewerCount = ViewBindings.findChildViewById(rootView, id);
            if (viewerCount == null) {
                break missingId;
            }

            return new FwLivestreamPlayerLayoutTitleBarV2Binding((ConstraintLayout) rootView, close, liveBadge, more,
                    muteToggle, subtitleToggle, title, titleBarContainer, viewerCount);
        }
        // For example, if every view but more is present, lookups stop when more fails after
        // live_badge succeeds, so id is R.id.more and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
