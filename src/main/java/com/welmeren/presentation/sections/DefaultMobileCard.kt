/*
 * Card view that inflates a caller-chosen layout into itself, looks up its child views by id, and
 * fills them from a CardUiModel in bind. Every child reference is nullable, so a layout lacking an
 * id just leaves that part untouched. bind sets or hides each part on every call, so a reused card
 * does not keep labels, badges or images from the model it showed before.
 */
package com.welmeren.presentation.sections

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.daasuu.ahp.AnimateHorizontalProgressBar
import com.welmeren.common.data.mappers.enums.LogoPosition
import com.welmeren.common.presentation.models.CardLabels
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.series.EpisodeCountBadgeView
import com.welmeren.common.utils.Utils
import com.welmeren.common.utils.glide.GlideApp
import uk.selrivik.app.R

open class DefaultMobileCard : FrameLayout {
    var title: TextView? = null
    var subtitle: TextView? = null
    var progressBar: AnimateHorizontalProgressBar? = null
    var contentNotAvailable: TextView? = null
    var imageView: ImageView? = null
    var logoImageView: ImageView? = null
    var tagImageView: ImageView? = null
    var episodeCountBadgeView: EpisodeCountBadgeView? = null
    var freeLabel: TextView? = null
    var lockpadLabel: ImageView? = null
    var liveLabel: View? = null

    /**
     * layoutResource picks the layout whose views are looked up below; the inflated views are
     * attached directly under this FrameLayout.
     */
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0,
        layoutResource: Int = 0
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        inflate(context, layoutResource, this)

        imageView = findViewById(R.id.card_image)
        logoImageView = findViewById(R.id.card_channel_logo)
        tagImageView = findViewById(R.id.card_channel_tag)
        contentNotAvailable = findViewById(R.id.content_not_available_overlay)
        progressBar = findViewById(R.id.tv_card_progress_bar)
        title = findViewById(R.id.card_title)
        subtitle = findViewById(R.id.card_subtitle)
        lockpadLabel = findViewById(R.id.tv_card_lockpad_label)
        freeLabel = findViewById(R.id.tv_card_free_label)
        liveLabel = findViewById(R.id.tv_card_live_label)
        episodeCountBadgeView = findViewById(R.id.tv_card_episode_count_badge)

        // With child and padding clipping off, labels or badges placed past the card's bounds are
        // still drawn.
        clipChildren = false
        clipToPadding = false
    }

    open fun bind(card: CardUiModel, showEpisodeCount: Boolean = false) {
        imageView?.run {
            // Clearing any pending Glide request first stops an earlier load from landing in this
            // reused view after the new image is set.
            GlideApp.with(this.context).clear(this)

            // The source is chosen in order: a non-empty URL, then a drawable resource id, then
            // the fallback drawable; a card with both imageUrl and imageResource loads the URL.
            when {
                !TextUtils.isEmpty(card.imageUrl) -> {
                    GlideApp.with(this.context)
                        .load(card.imageUrl)
                        .apply(RequestOptions().transform(RoundedCorners(this.context.resources.getDimensionPixelOffset(R.dimen.card_border_radius))))
                        .placeholder(R.drawable.glide_card_fallback_image)
                        .error(R.drawable.glide_card_fallback_image)
                        .into(this)
                }
                card.imageResource != null -> {
                    this.setImageDrawable(null)
                    this.setImageResource(card.imageResource as Int)
                }
                else -> {
                    // With neither source, the view is emptied and the fallback is loaded through
                    // Glide so it gets the same rounded corners as URL images.
                    this.setImageDrawable(null)
                    this.setImageResource(0)
                    GlideApp.with(this.context)
                        .load(R.drawable.glide_card_fallback_image)
                        .apply(RequestOptions().transform(RoundedCorners(this.context.resources.getDimensionPixelOffset(R.dimen.card_border_radius))))
                        .placeholder(R.drawable.glide_card_fallback_image)
                        .error(R.drawable.glide_card_fallback_image)
                        .into(this)
                }
            }
        }

        contentNotAvailable?.run {
            // Blackout cards show the overlay text and dim the channel logo to half opacity; the
            // logo alpha is only changed when the overlay view exists.
            if (card.isBlackout) {
                this.visibility = VISIBLE
                this.text = card.blackoutText
                logoImageView?.alpha = .5f
            } else {
                this.visibility = GONE
                logoImageView?.alpha = 1f
            }
        }

        // showTitle is nullable, so null counts as false and hides the title just as an empty
        // title does.
        if (card.showTitle == true && !card.title.isNullOrEmpty()) {
            title?.setText(card.title)
            title?.visibility = VISIBLE
        } else {
            title?.visibility = GONE
        }

        if (!card.subtitle.isNullOrEmpty()) {
            subtitle?.setText(card.subtitle)
            subtitle?.visibility = VISIBLE
        } else {
            subtitle?.visibility = GONE
        }

        // A null progress hides the bar; any non-null value, including zero, shows it.
        card.progress?.let {
            progressBar?.visibility = VISIBLE
            progressBar?.setProgress(it)
        } ?: run {
            progressBar?.visibility = GONE
        }

        val logoPosition = card.logoPosition
        // The logo needs both a URL and a position; beyond this null check the position is not
        // used here.
        if (!TextUtils.isEmpty(card.logoUrl) && logoPosition != null) {
            logoImageView?.apply {
                visibility = VISIBLE
                GlideApp.with(this@DefaultMobileCard.context)
                    .load(card.logoUrl)
                    .apply(RequestOptions().transform(RoundedCorners(10)))
                    .into(this)
            }
        } else {
            logoImageView?.setImageDrawable(null)
            logoImageView?.visibility = GONE
        }

        val tagPosition = card.tagPosition
        // Unlike the logo, a tag also needs a position other than UNKNOWN; in this branch, loading
        // and showing it is left to Utils.loadTagImage.
        if (!TextUtils.isEmpty(card.tagUrl)
            && tagPosition != null
            && tagPosition != LogoPosition.UNKNOWN
        ) {
            tagImageView?.let {
                Utils.loadTagImage(
                    it,
                    card.tagUrl,
                    tagPosition,
                    10,
                    "tag"
                )
            }
        } else {
            tagImageView?.setImageDrawable(null)
            tagImageView?.visibility = GONE
        }

        // The badge appears only when the caller asks for it and the model has a count, so it
        // stays hidden for the default showEpisodeCount of false.
        if (!showEpisodeCount || TextUtils.isEmpty(card.episodeCount)) {
            episodeCountBadgeView?.visibility = GONE
        } else {
            episodeCountBadgeView?.visibility = VISIBLE
            episodeCountBadgeView?.setEpisodeCount(card.episodeCount)
        }
        // Each label depends only on membership in labelList, so several can be visible at once.
        freeLabel?.visibility =
            if (card.labelList.contains(CardLabels.FREE_LABEL)) VISIBLE else GONE
        lockpadLabel?.visibility =
            if (card.labelList.contains(CardLabels.LOCKPAD_LABEL)) VISIBLE else GONE
        liveLabel?.visibility = if (card.labelList.contains(CardLabels.LIVE_LABEL)) VISIBLE else GONE
    }
}
