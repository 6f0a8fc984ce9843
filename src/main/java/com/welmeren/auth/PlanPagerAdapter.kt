/*
 * One page per inner list in periods. Each page is a RecyclerView whose adapter joins the period's
 * plan cards and the auth button row. Card and button clicks arrive through ItemClicked,
 * ShowAllClicked and AuthItemClicked and are passed on to the Callbacks. setEmptyState switches to
 * a single TextView page of view type 1. setPlaceholderHeight sets the top padding that each page
 * gets when it is next bound.
 */
package com.welmeren.auth

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.presentation.models.NewSubscriptionUiModel
import com.welmeren.common.utils.ResourceProvider
import uk.selrivik.app.R

/**
 * The older plan step's pager (SubscribeFr): one page per plan period, each a list of the
 * period's plan cards (IapPlanAdapter), with the "have an account? sign in" row under them when
 * showLogin is set. With no products on sale it shows one page that says so.
 */
class PlanPagerAdapter(
    private val resourceProvider: ResourceProvider,
    private val periods: List<List<NewSubscriptionUiModel>>,
    private val showUpsell: Boolean,
    private val showLogin: Boolean,
    private val glideRequestManager: RequestManager,
    private val callbacks: Callbacks
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Callbacks {
        fun onStepSelected(step: NewAuthViewModel.AuthStep)
        fun onSkipPurchase()
        fun onPlanSelected(subscriptionUiModel: NewSubscriptionUiModel)
    }

    /** What a plan card reports. */
    interface ItemClicked {
        fun onSubscriptionSelected(subscription: NewSubscriptionUiModel)
        fun onSkipClicked()
    }

    private var emptyState = false
    private var placeholderHeight = 0

    fun setEmptyState(empty: Boolean) {
        emptyState = empty
        // A full refresh is needed because the item count and the view type change together.
        notifyDataSetChanged()
    }

    /** Space kept free at the top of each page for the header drawn over the pager. */
    fun setPlaceholderHeight(height: Int) {
        // Nothing is notified, so the new height applies only to pages bound after this call.
        placeholderHeight = height
    }

    /**
     * For example, three period lists give three pages. In empty state there is always exactly one
     * page, whatever periods holds.
     */
    override fun getItemCount(): Int = if (emptyState) 1 else periods.size

    /**
     * View type 1 builds the message TextView; 0 builds a plan list.
     */
    override fun getItemViewType(position: Int): Int = if (emptyState) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val page = if (viewType == 1) TextView(parent.context) else RecyclerView(parent.context).apply {
            layoutManager = LinearLayoutManager(parent.context)
            // Without clipping to padding, the cards can scroll up into the top padding under the
            // header.
            clipToPadding = false
        }
        page.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return object : RecyclerView.ViewHolder(page) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Both page types get the top padding.
        holder.itemView.setPadding(0, placeholderHeight, 0, 0)
        val page = holder.itemView
        if (page is TextView) {
            page.text = resourceProvider.getString(R.string.packs_unavailable)
            return
        }
        val plans = periods[position]
        // lateinit lets the expand callback refer to the adapter it is passed into.
        lateinit var planAdapter: IapPlanAdapter
        planAdapter = IapPlanAdapter(plans, glideRequestManager, showUpsell, resourceProvider,
            object : ItemClicked {
                override fun onSubscriptionSelected(subscription: NewSubscriptionUiModel) = callbacks.onPlanSelected(subscription)
                override fun onSkipClicked() = callbacks.onSkipPurchase()
            },
            object : IapPlanAdapter.ShowAllClicked {
                override fun onItemExpandToggled(position: Int) {
                    // The expanded flag is stored on the model object, so it survives a rebind.
                    // Tapping expand on row 2 flips plans[2].expanded from false to true and
                    // rebinds only row 2, with the payload true.
                    plans[position].expanded = !plans[position].expanded
                    planAdapter.notifyItemChanged(position, true)
                }
            })
        // Both inner adapters are built again on every bind, so a page's state lives only in the
        // models.
        val authAdapter = IapAuthButtonAdapter(resourceProvider, object : IapAuthButtonAdapter.AuthItemClicked {
            override fun onAuthStepSelected(authStep: NewAuthViewModel.AuthStep) = callbacks.onStepSelected(authStep)
        })
        // Without showLogin, authAdapter.authStep is not set here.
        if (showLogin) {
            authAdapter.authStep = NewAuthViewModel.AuthStep.LOGIN
        }
        (page as RecyclerView).adapter = ConcatAdapter(planAdapter, authAdapter)
    }
}
