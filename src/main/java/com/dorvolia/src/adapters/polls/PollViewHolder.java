/*
 * Binds one poll option as a button styled from the settings. A tap hands that option to the
 * PollViewHolderInterface passed in with it, which casts the vote.
 */
package com.dorvolia.src.adapters.polls;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.viafoura.dorvolia.R;
import com.dorvolia.src.interfaces.VFCustomUIInterface;
import com.dorvolia.src.model.local.VFSettings;
import com.dorvolia.src.model.network.polls.pollContainer.PollContainerResponse;
import com.dorvolia.src.view.VFButton;

/** An option of a poll not voted on yet: a tap votes for it. */
public class PollViewHolder extends RecyclerView.ViewHolder {
    private final VFButton optionButton;

    public PollViewHolder(View view) {
        super(view);
        optionButton = view.findViewById(R.id.row_poll_option);
    }

    public void setup(Context context, PollContainerResponse.PollOptionResponse option, VFCustomUIInterface customUIInterface, VFSettings settings,
                      PollViewHolderInterface pollInterface) {
        optionButton.applySettings(settings);
        optionButton.setFullSize();
        optionButton.setText(option.text);
        // The lambda captures the option of this bind, and each bind replaces the listener, so a
        // recycled row always votes for the option it was last bound to.
        optionButton.setOnClickListener(v -> pollInterface.votePollOption(option));
    }
}
