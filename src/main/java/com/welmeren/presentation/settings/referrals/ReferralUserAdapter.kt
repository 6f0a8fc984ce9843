/*
 * Binds referred users from a paged list into rows inflated with the fragment's layout inflater,
 * showing each user's first name and signUpAt value. A row whose item has not loaded yet shows a
 * loading placeholder instead. The supplied ReferralUserDiffCallback decides when rows count as
 * changed.
 */
package com.welmeren.presentation.settings.referrals

import android.view.View
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.data.models.saasquatch.SaaSquatchReferralsUser
import com.welmeren.presentation.settings.referrals.ReferUserListFragment.ReferralUserViewHolder
import com.welmeren.databinding.ReferAFriendUsersListItemBinding

class ReferralUserAdapter(
    private val fragment: ReferUserListFragment,
    diffCallback: ReferralUserDiffCallback
) : PagedListAdapter<SaaSquatchReferralsUser, RecyclerView.ViewHolder>(diffCallback) {

    private fun bindItem(holder: ReferralUserViewHolder, position: Int) {
        // getItem returns null for a placeholder position that is not loaded yet. Visibility is
        // set in both branches because a recycled holder may still carry the state of its previous
        // row.
        if (getItem(position) != null) {
            holder.binding.referListItemName.visibility = View.VISIBLE
            holder.binding.referListItemStatus.visibility = View.VISIBLE
            holder.binding.referListItemName.text = getItem(position)?.firstName
            holder.binding.referListItemStatus.text = getItem(position)?.signUpAt
            holder.binding.loadingPlaceholder.visibility = View.GONE
        } else {
            // INVISIBLE rather than GONE keeps the text views' space in the layout while the
            // placeholder shows.
            holder.binding.referListItemName.visibility = View.INVISIBLE
            holder.binding.referListItemStatus.visibility = View.INVISIBLE
            holder.binding.loadingPlaceholder.visibility = View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReferralUserViewHolder {
        val inflater = fragment.layoutInflater
        val binding = ReferAFriendUsersListItemBinding.inflate(inflater, parent, false)
        return ReferralUserViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Safe cast only because onCreateViewHolder returns ReferralUserViewHolder for every view
        // type.
        bindItem(holder as ReferralUserViewHolder, position)
    }
}
