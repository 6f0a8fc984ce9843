/*
 * Binds one poll option as a read-only result row, with the option's text and its vote count. The
 * colours come from the default palette for the theme in the given settings.
 */
package com.dorvolia.src.adapters.polls;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFDefaultColors;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;
import com.dorvolia.src.view.VFTextView;

/** An option of a poll with its votes. */
public class PollResultViewHolder extends RecyclerView.ViewHolder {
    private final VFTextView optionText;
    private final VFTextView votesText;

    public PollResultViewHolder(View view) {
        super(view);
        optionText = view.findViewById(R.id.row_poll_results_text);
        votesText = view.findViewById(R.id.row_poll_results_votes);
    }

    public void setup(Context context, PollContainerResponse.PollOptionResponse option, VFCustomUIInterface customUIInterface, VFSettings settings) {
        optionText.setText(option.text);
        optionText.setTextColor(VFDefaultColors.getInstance().colorText1Default(settings.colors.theme));
        // String.valueOf is needed because TextView.setText(int) would treat the count as a string
        // resource id.
        votesText.setText(String.valueOf(option.votes));
        // The count uses the secondary text colour, so it reads as less prominent than the option
        // text.
        votesText.setTextColor(VFDefaultColors.getInstance().colorText2Default(settings.colors.theme));
    }
}
