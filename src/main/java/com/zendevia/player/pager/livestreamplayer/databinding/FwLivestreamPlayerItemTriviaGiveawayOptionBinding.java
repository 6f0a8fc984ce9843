/*
 * Binds the trivia giveaway option layout. inflate creates the view from
 * fw_livestream_player__item_trivia_giveaway_option, and bind collects the root LinearLayout plus
 * two required children before building the instance. The root serves both as getRoot() and as
 * itemContainer. bind throws a NullPointerException naming the first id it cannot find, so a
 * returned binding has no null fields.
 */
package com.zendevia.player.pager.livestreamplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zendevia.player.pager.livestreamplayer.R;

public final class FwLivestreamPlayerItemTriviaGiveawayOptionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout itemContainer;

    public final ImageView ivCorrectOption;

    public final TextView optionText;

    public static FwLivestreamPlayerItemTriviaGiveawayOptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FwLivestreamPlayerItemTriviaGiveawayOptionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching lets the root take its layout parameters from
        // parent, while bind still receives the bare root. Passing attachToParent true with a null
        // parent throws on addView.
        View root = inflater.inflate(R.layout.fw_livestream_player__item_trivia_giveaway_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    private FwLivestreamPlayerItemTriviaGiveawayOptionBinding(LinearLayout rootView, LinearLayout itemContainer,
            ImageView ivCorrectOption, TextView optionText) {
        this.rootView = rootView;
        this.itemContainer = itemContainer;
        this.ivCorrectOption = ivCorrectOption;
        this.optionText = optionText;
    }

    public static FwLivestreamPlayerItemTriviaGiveawayOptionBinding bind(View rootView) {
        // id holds the last looked-up view id, reported if that view is missing.
        int id;
        missingId: {
            // The cast comes first here, so a root that is not a LinearLayout fails with a
            // ClassCastException before any child lookup.
            LinearLayout itemContainer = (LinearLayout) rootView;

            id = R.id.iv_correct_option;
            ImageView ivCorrectOption = ViewBindings.findChildViewById(rootView, id);
            if (ivCorrectOption == null) {
                break missingId;
            }

            // This lookup runs only after iv_correct_option is found, so if both are absent the
            // error names iv_correct_option.
            id = R.id.option_text;
            TextView optionText = ViewBindings.findChildViewById(rootView, id);
            if (optionText == null) {
                break missingId;
            }

            return new FwLivestreamPlayerItemTriviaGiveawayOptionBinding((LinearLayout) rootView, itemContainer,
                    ivCorrectOption, optionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
