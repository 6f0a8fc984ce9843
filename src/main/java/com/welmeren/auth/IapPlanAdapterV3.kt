/*
 * Binds subscription plans into the rows of a RecyclerView. Each entry of the outer list becomes
 * one row, but only the first model of each inner list is shown. onBindViewHolder first picks the
 * description text from the plan's offer fields. It then shows or hides the price, disclaimer,
 * purchase button and up to six feature rows, depending on whether each string is empty. The
 * purchase button reports the shown model back through ItemListener, which the host supplies.
 */
package com.welmeren.auth

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.welmeren.common.presentation.models.SubscriptionUiModelV3
import com.welmeren.databinding.InAppProductV3LayoutBinding

/**
 * Each inner list must hold at least one model, because binding reads index 0 and throws on an
 * empty list.
 */
class IapPlanAdapterV3(
    private val data: List<List<SubscriptionUiModelV3>>,
    private val listener: ItemListener
) : RecyclerView.Adapter<IapPlanAdapterV3.IapViewHolder>() {

    /**
     * Callback the host implements to learn which plan the user tapped on the purchase button.
     */
    interface ItemListener {
        fun onPlanSelected(subscription: SubscriptionUiModelV3)
    }

    inner class IapViewHolder(
        val binding: InAppProductV3LayoutBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IapViewHolder {
        val binding = InAppProductV3LayoutBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return IapViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every view is set to VISIBLE or GONE in both branches, because a recycled holder keeps the
     * visibility and text of the row it showed before.
     */
    override fun onBindViewHolder(holder: IapViewHolder, position: Int) {
        val subscription = data[position][0]
        val plan = subscription.plan
        // True only for offers that contain a positional format specifier such as %1$s or %2$d; a
        // null plan or a null offer gives false.
        val matchesIntroPattern = plan?.introductoryOffer
            ?.matches(Regex(".*?%\\d+\\$[sd].*")) == true
        val hasFormattedTrialPrice = !plan?.formattedTrialPrice.isNullOrEmpty()

        // Branches are tried in order, so an introductory offer wins over the plain description.
        // For example, offer "Try %1$s %2$s", trial price "0.99" and code "USD" take the first
        // branch and give "Try 0.99 USD".
        when {
            // Trial offer with formattable string
            matchesIntroPattern && hasFormattedTrialPrice &&
                    plan?.formattedTrialCurrencyCode != null -> {
                val introductoryOffer = plan.introductoryOffer
                // This null check satisfies the compiler only; matchesIntroPattern being true
                // already means the offer was non-null.
                if (introductoryOffer != null) {
                    holder.binding.planDescriptionTv.visibility = View.VISIBLE
                    // Each pair of spaces is collapsed to one, which tidies the text when the
                    // pattern or an empty argument leaves two spaces side by side.
                    holder.binding.planDescriptionTv.text =
                        String.format(
                            introductoryOffer,
                            plan.formattedTrialPrice,
                            plan.formattedTrialCurrencyCode
                        ).replace("  ", " ")
                }
            }
            // Trial offer without dynamic pattern
            !matchesIntroPattern &&
                    hasFormattedTrialPrice &&
                    !plan?.introductoryOffer.isNullOrEmpty() -> {
                // An offer with no specifier is shown as written, but only when a trial price also
                // exists; otherwise the description branch is used.
                holder.binding.planDescriptionTv.visibility = View.VISIBLE
                holder.binding.planDescriptionTv.text = plan?.introductoryOffer
            }
            // Plan description
            !plan?.description.isNullOrEmpty() -> {
                holder.binding.planDescriptionTv.visibility = View.VISIBLE
                holder.binding.planDescriptionTv.text = plan?.description
            }
            // No description
            else -> holder.binding.planDescriptionTv.visibility = View.GONE
        }

        // Price
        if (plan?.formattedPriceAndPeriod.isNullOrEmpty()) {
            holder.binding.planPriceTv.visibility = View.GONE
        } else {
            holder.binding.planPriceTv.visibility = View.VISIBLE
            holder.binding.planPriceTv.text = plan?.formattedPriceAndPeriod
        }

        // Disclaimer
        if (plan?.planDisclaimer.isNullOrEmpty()) {
            holder.binding.planDisclaimer.visibility = View.GONE
        } else {
            holder.binding.planDisclaimer.visibility = View.VISIBLE
            holder.binding.planDisclaimer.text = plan?.planDisclaimer
        }

        // Purchase button
        if (plan?.purchaseButtonText.isNullOrEmpty()) {
            holder.binding.subscribeButton.visibility = View.GONE
        } else {
            holder.binding.subscribeButton.visibility = View.VISIBLE
            holder.binding.subscribeButton.text = plan?.purchaseButtonText
            holder.binding.subscribeButton.setOnClickListener {
                // The model is looked up in data again at tap time, rather than reusing the
                // subscription value read during binding.
                listener.onPlanSelected(data[position][0])
            }
        }

        // Features
        if (plan?.feature1.isNullOrEmpty()) {
            holder.binding.planHighlightIcon1.visibility = View.GONE
            holder.binding.planHighlight1.visibility = View.GONE
        } else {
            holder.binding.planHighlightIcon1.visibility = View.VISIBLE
            holder.binding.planHighlight1.visibility = View.VISIBLE
            holder.binding.planHighlight1.text = plan?.feature1
        }

        if (plan?.feature2.isNullOrEmpty()) {
            holder.binding.planHighlightIcon2.visibility = View.GONE
            holder.binding.planHighlight2.visibility = View.GONE
        } else {
            holder.binding.planHighlightIcon2.visibility = View.VISIBLE
            holder.binding.planHighlight2.visibility = View.VISIBLE
            holder.binding.planHighlight2.text = plan?.feature2
        }

        if (plan?.feature3.isNullOrEmpty()) {
            holder.binding.planHighlightIcon3.visibility = View.GONE
            holder.binding.planHighlight3.visibility = View.GONE
        } else {
            holder.binding.planHighlightIcon3.visibility = View.VISIBLE
            holder.binding.planHighlight3.visibility = View.VISIBLE
            holder.binding.planHighlight3.text = plan?.feature3
        }

        if (plan?.feature4.isNullOrEmpty()) {
            holder.binding.planHighlightIcon4.visibility = View.GONE
            holder.binding.planHighlight4.visibility = View.GONE
        } else {
            holder.binding.planHighlightIcon4.visibility = View.VISIBLE
            holder.binding.planHighlight4.visibility = View.VISIBLE
            holder.binding.planHighlight4.text = plan?.feature4
        }

        if (plan?.feature5.isNullOrEmpty()) {
            holder.binding.planHighlightIcon5.visibility = View.GONE
            holder.binding.planHighlight5.visibility = View.GONE
        } else {
            holder.binding.planHighlightIcon5.visibility = View.VISIBLE
            holder.binding.planHighlight5.visibility = View.VISIBLE
            holder.binding.planHighlight5.text = plan?.feature5
        }

        if (plan?.feature6.isNullOrEmpty()) {
            holder.binding.planHighlightIcon6.visibility = View.GONE
            holder.binding.planHighlight6.visibility = View.GONE
        } else {
            holder.binding.planHighlightIcon6.visibility = View.VISIBLE
            holder.binding.planHighlight6.visibility = View.VISIBLE
            holder.binding.planHighlight6.text = plan?.feature6
        }
    }
}
