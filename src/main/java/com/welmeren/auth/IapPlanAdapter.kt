/*
 * Shows one subscription plan card per NewSubscriptionUiModel. Each card has Glide-loaded images,
 * up to three feature highlights, an optional disclaimer, the name, and a price whose period part
 * is styled. It also has a subscribe button labelled by isSvod and an optional upsell skip button.
 * The expanded flag on each model controls the hidden details. A bind with a payload refreshes
 * only that part. Subscribe and skip clicks go to itemClicked, and the "all features" toggle sends
 * its position to showAllClicked. The adapter never changes expanded itself, so the caller must
 * update the model and notify.
 */
package com.welmeren.auth

import android.text.SpannableString
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.welmeren.common.presentation.models.NewSubscriptionUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.databinding.InAppProductLayoutBinding
import uk.selrivik.app.R

class IapPlanAdapter(data: List<NewSubscriptionUiModel>,
                     private val glideRequestManager: RequestManager,
                     private val showUpsell: Boolean,
                     private val resourceProvider: ResourceProvider,
                     val itemClicked: PlanPagerAdapter.ItemClicked,
                     val showAllClicked: ShowAllClicked) : RecyclerView.Adapter<IapPlanAdapter.ViewHolder>() {

    /**
     * Replacing the list triggers a full rebind of every card.
     */
    var plans = data
        set(value) {
            field = value
            this@IapPlanAdapter.notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = InAppProductLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(vh: ViewHolder, position: Int) {
        glideRequestManager
                .load(plans[position].backgroundImage)
                .into(vh.binding.planImage)
        // getOrNull leaves a highlight's text null when the model has fewer than three features or
        // none.
        vh.binding.planHighlight1.text = plans[position].features?.getOrNull(0)
        vh.binding.planHighlight2.text = plans[position].features?.getOrNull(1)
        vh.binding.planHighlight3.text = plans[position].features?.getOrNull(2)
        val plan = plans[position].plan
        // The disclaimer is shown only when it is non-empty, and hidden otherwise.
        if (plan?.disclaimer?.isNotEmpty() == true) {
            vh.binding.planDisclaimer.text = plans[position].plan!!.disclaimer
            vh.binding.planDisclaimer.visibility = View.VISIBLE
        } else {
            vh.binding.planDisclaimer.visibility = View.GONE
        }
        vh.binding.planDurationTv.text = plan?.name
        plan?.formattedPriceAndPeriod?.let {
            // The text is split at the first "/". For example, "4.99/month" gives index 4, so
            // "/month" (4..10) gets the period text appearance.
            val indexOfPeriodStart = it.indexOf("/")
            if (indexOfPeriodStart != -1) {
                val priceSpannable = SpannableString(it)
                priceSpannable.setSpan(TextAppearanceSpan(vh.binding.planPriceTv.context,
                        R.style.PackPricePeriodTextAppearance),
                        indexOfPeriodStart, it.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                vh.binding.planPriceTv.text = priceSpannable
            } else {
                vh.binding.planPriceTv.text = it
            }
        }
        vh.binding.hiddenDetailTitle.text = plans[position].featuresTitle
        vh.binding.hiddenDetailSubtitle.text = plans[position].featuresSubtitle
        vh.binding.subscribeButton.text = if (plans[position].isSvod) {
            resourceProvider.getString(R.string.svod_subscribe_button)
        } else {
            resourceProvider.getString(R.string.tvod_subscribe_button)
        }
        glideRequestManager.load(plans[position].featuresImage)
                .into(vh.binding.hiddenDetailsImage)
        // showUpsell is fixed per adapter, so every card shows or hides the skip button alike.
        vh.binding.upsellSkipButton.visibility = if (showUpsell) {
            View.VISIBLE
        } else {
            View.GONE
        }
        updateExpandedState(plans[position].expanded, vh)
    }

    /**
     * Any non-empty payload refreshes only the expansion views, which avoids reloading images and
     * texts. Without payloads, super falls through to the full bind.
     */
    override fun onBindViewHolder(vh: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            updateExpandedState(plans[position].expanded, vh)
        } else {
            super.onBindViewHolder(vh, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return plans.size
    }

    inner class ViewHolder(val binding: InAppProductLayoutBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.allFeaturesLabel.setOnClickListener {
                // The position is read at click time, so it reflects any moves since the card was
                // bound.
                showAllClicked.onItemExpandToggled(bindingAdapterPosition)
            }
            binding.subscribeButton.setOnClickListener {
                itemClicked.onSubscriptionSelected(plans[bindingAdapterPosition])
            }
            binding.upsellSkipButton.setOnClickListener {
                itemClicked.onSkipClicked()
            }
        }
    }

    /**
     * Expanded shows the hidden details with an up arrow and the hide label. Collapsed hides them
     * with a down arrow and the "all features" label. The arrow is placed at the end (right) of
     * the label.
     */
    fun updateExpandedState(expanded: Boolean, vh: ViewHolder) {
        if (!expanded) {
            vh.binding.hiddenExtraDetails.visibility = View.GONE
            vh.binding.allFeaturesLabel.text = resourceProvider.getString(R.string.all_features)
            vh.binding.allFeaturesLabel.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ResourcesCompat.getDrawable(vh.itemView.resources, R.drawable.ic_keyboard_arrow_down_black_24dp, null),
                    null)
        } else {
            vh.binding.hiddenExtraDetails.visibility = View.VISIBLE
            vh.binding.allFeaturesLabel.setCompoundDrawablesWithIntrinsicBounds(null,
                    null,
                    ResourcesCompat.getDrawable(vh.itemView.resources, R.drawable.ic_keyboard_arrow_up_black_24dp, null),
                    null)
            vh.binding.allFeaturesLabel.text = resourceProvider.getString(R.string.packs_hide_features)
        }
    }

    interface ShowAllClicked {
        fun onItemExpandToggled(position: Int)
    }
}
