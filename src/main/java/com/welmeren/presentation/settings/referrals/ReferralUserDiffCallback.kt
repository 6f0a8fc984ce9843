/*
 * Compares referral users with equals for both identity and contents, so a user whose fields
 * change is treated by DiffUtil as removed and re-added, not updated in place.
 */
package com.welmeren.presentation.settings.referrals

import androidx.recyclerview.widget.DiffUtil
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser

class ReferralUserDiffCallback : DiffUtil.ItemCallback<SaaSquatchReferralsUser>() {
    override fun areItemsTheSame(oldItem: SaaSquatchReferralsUser, newItem: SaaSquatchReferralsUser): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SaaSquatchReferralsUser, newItem: SaaSquatchReferralsUser): Boolean {
        return oldItem == newItem
    }
}
