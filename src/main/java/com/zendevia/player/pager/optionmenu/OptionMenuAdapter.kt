/*
 * Fills a RecyclerView with the rows of the player's option menu, either a menu screen with a
 * share row or a subtitle screen with language, off and live caption rows. setData replaces the
 * rows and the screen type together and redraws the list. getItemViewType turns the screen type
 * into a layout id, onCreateViewHolder turns that id into a holder, and each holder's bind sets
 * the row's text, style and click. Clicks go to the listener, and the optional action button text
 * color tints titles and ticks.
 */
package com.zendevia.player.pager.optionmenu

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.common.player.ActionButtonOption
import com.zendevia.di.lazy.lazyInject
import com.zendevia.player.common.widget.subtitle.SubtitleHelper
import com.zendevia.player.pager.R
import com.zendevia.player.pager.databinding.FwPlayerPagerMenuSelectionItemBinding
import com.zendevia.player.pager.databinding.FwPlayerPagerSubtitleSelectionItemBinding
import com.zendevia.player.pager.optionmenu.internal.MoreOptionsType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuScreenType
import com.zendevia.player.pager.optionmenu.internal.OptionMenuSelectionItem
import com.zendevia.utility.setOnSingleClick
import java.util.Locale

internal class OptionMenuAdapter(
    private val locale: Locale,
    private val onMoreOptionItemClickListener: OnMoreOptionItemClickListener,
    private val actionButtonOption: ActionButtonOption?,
) : RecyclerView.Adapter<OptionMenuAdapter.ViewHolder>() {
    internal abstract class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each holder fills one reused row from its item.
         */
        abstract fun bind(item: OptionMenuSelectionItem, position: Int, size: Int)
    }

    private val subtitleHelper: SubtitleHelper by lazyInject()
    private val items = mutableListOf<OptionMenuSelectionItem>()
    /**
     * Starts as MENUS until setData is first called, and picks the layout for every row at once
     * rather than per item.
     */
    private var optionMenuScreenType = OptionMenuScreenType.MENUS

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // viewType is the layout id returned by getItemViewType, so the two methods must name the
        // same layouts; any other id throws.
        return when (viewType) {
            R.layout.fw_player_pager__menu_selection_item -> {
                val binding = FwPlayerPagerMenuSelectionItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false,
                )
                MenuSelectionViewHolder(binding)
            }

            R.layout.fw_player_pager__subtitle_selection_item -> {
                val binding = FwPlayerPagerSubtitleSelectionItemBinding.inflate(
                    layoutInflater,
                    parent,
                    false,
                )
                SubtitleSelectionViewHolder(binding)
            }

            else -> {
                throw IllegalArgumentException("Invalid view type")
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Every row on a screen gets the same layout because the choice depends only on the screen
        // type and ignores position.
        return when (optionMenuScreenType) {
            OptionMenuScreenType.MENUS -> {
                R.layout.fw_player_pager__menu_selection_item
            }

            OptionMenuScreenType.SUBTITLE_DETAILS -> {
                R.layout.fw_player_pager__subtitle_selection_item
            }
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(items[position], position, items.size)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given elements into the internal list, so later changes to the caller's list do
     * not reach the adapter until setData is called again.
     */
    fun setData(data: List<OptionMenuSelectionItem>, optionMenuScreenType: OptionMenuScreenType) {
        items.clear()
        items.addAll(data)
        // The screen type is stored before the redraw so that the rebound rows are created with
        // the new screen's layout.
        this.optionMenuScreenType = optionMenuScreenType
        notifyDataSetChanged()
    }

    /**
     * Each method is called from a row's click handler, with the value needed to apply the choice.
     */
    internal interface OnMoreOptionItemClickListener {
        fun onSubtitleChangeLanguage(language: String?)

        fun onSubtitleOff()

        fun onLiveCaptionOptionChanged(isVisible: Boolean)

        fun onShareItemClick()
    }

    internal inner class MenuSelectionViewHolder(
        private val binding: FwPlayerPagerMenuSelectionItemBinding,
    ) : ViewHolder(binding.root) {
        override fun bind(item: OptionMenuSelectionItem, position: Int, size: Int) {
            val resources = binding.root.context.resources

            // Only SHARE is filled here; a row of any other type keeps whatever text and click the
            // reused view last had.
            when (item.type) {
                MoreOptionsType.SHARE -> {
                    binding.tvOptionMenuSelectionTitle.text =
                        resources.getString(R.string.fw_player_pager__btn_share)
                    binding.ivArrowRight.isVisible = false
                    binding.tvOptionMenuSelectionResult.isVisible = false
                    setButtonStyle(binding.tvOptionMenuSelectionTitle)
                    // itemCount is the adapter's total row count, so a share row alone in the list
                    // is centered, while with two or more rows it is start aligned.
                    binding.tvOptionMenuSelectionTitle.textAlignment = if (itemCount > 1) {
                        View.TEXT_ALIGNMENT_TEXT_START
                    } else {
                        View.TEXT_ALIGNMENT_CENTER
                    }

                    binding.root.setOnSingleClick {
                        onMoreOptionItemClickListener.onShareItemClick()
                    }
                }

                else -> {}
            }
        }
    }

    internal inner class SubtitleSelectionViewHolder(
        private val binding: FwPlayerPagerSubtitleSelectionItemBinding,
    ) : ViewHolder(binding.root) {
        override fun bind(item: OptionMenuSelectionItem, position: Int, size: Int) {
            val resources = binding.root.context.resources
            when (item.type) {
                MoreOptionsType.LANGUAGE -> {
                    // For example, "en-US" becomes "English" when locale is English, while a null
                    // language gives an empty title.
                    val languageCode = languageToDisplayName(locale, item.language)
                    binding.tvSubtitleSelectionTitle.text = languageCode
                    binding.tvSubtitleSelectionTitle.setOnClickListener {
                        onMoreOptionItemClickListener.onSubtitleChangeLanguage(item.language)
                    }
                    binding.tvSubtitleSelectionTitle.gravity =
                        Gravity.START or Gravity.CENTER_VERTICAL
                    setButtonStyle(binding.tvSubtitleSelectionTitle)
                    // The tick is shown only on the selected language.
                    setButtonBackground(binding.subtitleSelectionTick, item.isSelected)
                }

                MoreOptionsType.OFF -> {
                    binding.tvSubtitleSelectionTitle.text =
                        resources.getString(R.string.fw_player_pager__btn_off)
                    binding.tvSubtitleSelectionTitle.setOnClickListener {
                        onMoreOptionItemClickListener.onSubtitleOff()
                    }
                    binding.tvSubtitleSelectionTitle.gravity =
                        Gravity.START or Gravity.CENTER_VERTICAL
                    setButtonStyle(binding.tvSubtitleSelectionTitle)
                    setButtonBackground(binding.subtitleSelectionTick, item.isSelected)
                }

                MoreOptionsType.LIVE_CAPTION_OPTION -> {
                    // The label names the action a tap would take: when live captions are on it
                    // reads Off, and otherwise it reads On.
                    binding.tvSubtitleSelectionTitle.text =
                        if (subtitleHelper.liveCaptionState) resources.getString(R.string.fw_player_pager__btn_off) else resources.getString(
                            R.string.fw_player_pager__btn_on,
                        )
                    binding.tvSubtitleSelectionTitle.setOnClickListener {
                        // The state is read again at click time, so the listener receives the
                        // opposite of the current state even if it changed after binding.
                        onMoreOptionItemClickListener.onLiveCaptionOptionChanged(!subtitleHelper.liveCaptionState)
                    }
                    binding.tvSubtitleSelectionTitle.gravity =
                        Gravity.CENTER
                    setButtonStyle(binding.tvSubtitleSelectionTitle)
                    // This row never shows a tick.
                    setButtonBackground(binding.subtitleSelectionTick, false)
                }

                else -> {}
            }
        }
    }

    // Uses only the part before the first "-" (e.g. "en" of "en-US") to name the language.
    private fun languageToDisplayName(locale: Locale, language: String?): String {
        if (language == null) return ""
        // Only the text before the first "-" is kept, and Locale lowercases the language code, so
        // "EN-us" becomes "en".
        val code = Locale(language.split("-").getOrNull(0) ?: "").toString()
        // The name is given in the adapter's locale, so "en" reads "anglais" when that locale is
        // French.
        return Locale(code).getDisplayLanguage(locale)
    }

    private fun setButtonBackground(
        tickIcon: AppCompatImageView,
        isEnable: Boolean,
    ) {
        // Visibility follows isEnable every time, but the tint is set only when a color is
        // configured, so without one the icon keeps its existing tint.
        tickIcon.isVisible = isEnable
        actionButtonOption?.actionButton?.textColor?.let { color ->
            tickIcon.setColorFilter(color.toInt())
        }
    }

    private fun setButtonStyle(
        tvTitle: TextView,
        tvResult: AppCompatTextView? = null,
        ivArrowRight: AppCompatImageView? = null,
    ) {
        // Without an action button text color nothing is changed, so the views keep their current
        // colors; the callers here pass only the title view.
        actionButtonOption?.actionButton?.textColor?.let { color ->
            tvTitle.setTextColor(color.toInt())
            tvResult?.setTextColor(color.toInt())
            ivArrowRight?.setColorFilter(color.toInt())
        }
    }
}
