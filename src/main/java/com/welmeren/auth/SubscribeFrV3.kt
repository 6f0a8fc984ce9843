/*
 * Shows the subscription plans as swipeable pages with one tab per period, and keeps the pager
 * height, plan title, badge and sticky disclaimer in step with the selected page. Setup waits
 * until the host activity reaches its created state, then reads the plans from the parent
 * fragment's NewAuthViewModel. It installs the adapter and a page callback, and only then attaches
 * the tabs. Each page change updates the texts, then posts the resize and padding work so that it
 * measures views after layout.
 */
package com.welmeren.auth

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.welmeren.common.auth.NewAuthViewModel
import com.welmeren.common.presentation.models.SubscriptionPlanUiModelV3
import com.welmeren.common.presentation.models.SubscriptionUiModelV3
import com.welmeren.databinding.SubscribeFrV3LayoutBinding
import uk.selrivik.app.R

class SubscribeFrV3 : Fragment() {
    lateinit var binding: SubscribeFrV3LayoutBinding

    companion object Factory {
        @JvmStatic
        fun newInstance(): Fragment = SubscribeFrV3()

        private fun <K> configureTab(
            plansMap: Map<K, List<SubscriptionUiModelV3>>,
            periods: List<K>,
            tab: TabLayout.Tab,
            position: Int
        ) {
            // Only the first model in the period's list supplies the tab title. That list must be
            // non-empty, and a missing entry or a null plan leaves the tab text null.
            val plan = plansMap[periods[position]]?.get(0)?.plan as SubscriptionPlanUiModelV3?
            tab.text = plan?.tabTitle
        }

        // Measures the page at the given position and grows the pager to fit it, never below the minimum height.
        private fun resizeToPage(fragment: SubscribeFrV3, position: Int) {
            val pager = fragment.binding.iapViewpager
            // The first child of a ViewPager2 is its internal RecyclerView, which holds the page
            // views.
            val recycler = pager.getChildAt(0) as RecyclerView
            // This is null when the page is not laid out yet, and then the pager keeps its current
            // height.
            val view = recycler.layoutManager?.findViewByPosition(position)
            val widthSpec = View.MeasureSpec.makeMeasureSpec(view?.width ?: 0, View.MeasureSpec.EXACTLY)
            // The width is fixed to the page's current width and the height is left unspecified,
            // so measuring reports the page's natural content height.
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            view?.measure(widthSpec, heightSpec)

            if (view != null && pager.layoutParams.height != view.measuredHeight) {
                val params = pager.layoutParams
                val minHeight = fragment.resources.getDimensionPixelOffset(R.dimen.iap_plan_content_min_height)
                // For example, with a measured height of 300 px and a minimum of 400 px, the pager
                // becomes 400 px tall; a 600 px page gives 600 px.
                params.height = maxOf(view.measuredHeight, minHeight)
                pager.layoutParams = params
            }
        }

        // Keeps the content clear of the sticky disclaimer shown below it.
        private fun padForDisclaimer(fragment: SubscribeFrV3) {
            val content = fragment.binding.iapContent
            // The bottom padding equals the disclaimer's measured height, so this must run after
            // the disclaimer has been laid out.
            content.setPadding(content.paddingStart, content.paddingTop, content.paddingEnd, fragment.binding.stickyDisclaimer.measuredHeight)
        }

        private fun resetPadding(fragment: SubscribeFrV3) {
            val content = fragment.binding.iapContent
            content.setPadding(content.paddingStart, content.paddingTop, content.paddingEnd, 0)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SubscribeFrV3LayoutBinding.inflate(LayoutInflater.from(context), container, false)
        return binding.root
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // The observer receives onCreate at once if the activity has already passed that state. It
        // removes itself so that the setup below runs once per registration.
        activity?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                owner.lifecycle.removeObserver(this)
                // The plans come from a view model scoped to the parent fragment; without a parent
                // fragment no adapter or tabs are set up.
                parentFragment?.let { parent ->
                    val activityModel = ViewModelProvider(parent).get(NewAuthViewModel::class.java)
                    @Suppress("UNCHECKED_CAST")
                    val plans = activityModel.filterAvailablePlans(activityModel.subscriptionStore.getNewSubscriptions()) as Map<String, List<SubscriptionUiModelV3>>
                    val orderedPlans = plans.values.toList()
                    // Swiping is disabled when there is only one plan group.
                    binding.iapViewpager.isUserInputEnabled = orderedPlans.size > 1
                    binding.iapViewpager.adapter =
                        IapPlanAdapterV3(orderedPlans, object : IapPlanAdapterV3.ItemListener {
                            override fun onPlanSelected(model: SubscriptionUiModelV3) {
                                activityModel.setPurchaseSelection(model)
                            }
                        })
                    binding.iapViewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                        override fun onPageSelected(position: Int) {

                            // The first model of the page's list drives the title, the badge and
                            // the disclaimer.
                            val model = orderedPlans[position][0]
                            val selectedPlan = model.plan as SubscriptionPlanUiModelV3?
                            binding.planTitle.text = selectedPlan?.title
                            updateBadge(model)
                            updateStickyDisclaimer(model)
                            scheduleResize(position)
                        }
                    })
                    // The tabs are attached after the adapter is set, because TabLayoutMediator
                    // needs an adapter when it attaches.
                    showPlans(plans)
                }
            }
        })
    }

    fun updateBadge(model: SubscriptionUiModelV3) {
        val plan = model.plan as SubscriptionPlanUiModelV3?
        if (plan?.showBadge == true && !TextUtils.isEmpty(plan.badgeText)) {
            binding.planBadge.visibility = View.VISIBLE
            binding.planBadge.text = plan.badgeText
        } else {
            binding.planBadge.visibility = View.GONE
        }
    }

    fun updateStickyDisclaimer(model: SubscriptionUiModelV3) {
        val plan = model.plan as SubscriptionPlanUiModelV3?
        if (plan?.showStickyDisclaimer == true && !TextUtils.isEmpty(plan.stickyDisclaimerText)) {
            binding.stickyDisclaimer.visibility = View.VISIBLE
            binding.stickyDisclaimer.text = plan.stickyDisclaimerText
            // This is posted so that the disclaimer's new text is measured before the padding uses
            // its height.
            binding.stickyDisclaimer.post { padForDisclaimer(this) }
        } else {
            binding.stickyDisclaimer.visibility = View.GONE
            binding.stickyDisclaimer.post { resetPadding(this) }
        }
    }

    fun setTabMargins() {
        for (i in 0 until binding.iapTabs.tabCount) {
            // The TabLayout's first child is taken as the container of the tab views; the margins
            // are raw pixels, not dp.
            val tab: View = (binding.iapTabs.getChildAt(0) as ViewGroup).getChildAt(i)
            val layoutParams = tab.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(8, 8, 8, 8)
        }
    }

    fun <K> setupTabs(plansMap: Map<K, List<SubscriptionUiModelV3>>, periods: List<K>) {
        TabLayoutMediator(binding.iapTabs, binding.iapViewpager) { tab, position ->
            configureTab(plansMap, periods, tab, position)
        }.attach()
    }

    fun <K> showPlans(plansMap: Map<K, List<SubscriptionUiModelV3>>) {
        // The keys are copied into a list so that each tab position indexes its period.
        val orderedKeys = ArrayList(plansMap.keys)
        if (orderedKeys.isNotEmpty()) {
            binding.iapTabs.visibility = View.VISIBLE
            setupTabs(plansMap, orderedKeys)
            setTabMargins()
        } else {
            binding.iapTabs.visibility = View.GONE
        }
    }

    fun scheduleResize(position: Int) {
        // This is deferred until the pager has laid out the newly selected page.
        binding.iapViewpager.post { resizeToPage(this, position) }
    }
}
