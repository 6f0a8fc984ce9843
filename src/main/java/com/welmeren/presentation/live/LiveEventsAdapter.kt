/*
 * Feeds a RecyclerView with live-event rows and section headers taken from a list of
 * LiveEventItemUiModel. setData diffs the incoming list against the held one by id, swaps it in
 * and dispatches the changes. Rows whose title, subtitle, image, venue and date fields are
 * unchanged carry a payload and take the partial bind path; other changes are fully bound. Both
 * bind paths end in applyStatus, which rearranges the ConstraintLayout around the image and styles
 * the status banner by the event's state string. Taps go to the given LiveEventClickListener,
 * except on cancelled rows and on ended rows with no uvid.
 */
package com.welmeren.presentation.live

import android.net.Uri
import android.view.LayoutInflater
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.welmeren.common.presentation.models.LiveEventItemUiModel
import com.welmeren.common.presentation.models.LiveEventTileType
import com.welmeren.common.utils.ResourceProvider
import com.bumptech.glide.Glide
import com.welmeren.databinding.LiveEventHeaderItemBinding
import com.welmeren.databinding.LiveEventItemBinding
import java.util.Calendar
import uk.selrivik.app.R

/**
 * resourceProvider supplies every status, replay and countdown-unit string shown by applyStatus.
 */
class LiveEventsAdapter(
        private val clickListener: LiveEventClickListener,
        private val resourceProvider: ResourceProvider) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Called with the row's model when a clickable item row is tapped; header rows never get a
     * click listener in this adapter.
     */
    interface LiveEventClickListener {
        fun onLiveEventClicked(liveEvent: LiveEventItemUiModel)
    }

    /**
     * Backs every position and view type; setData replaces it as a whole and nothing here changes
     * it in place.
     */
    private var liveEvents: List<LiveEventItemUiModel> = listOf()

    fun setData(newData: List<LiveEventItemUiModel>) {
        // The diff runs on the calling thread and compares against the list still held, so it has
        // to finish before liveEvents is replaced.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = liveEvents.size
            override fun getNewListSize(): Int = newData.size
            // DiffUtil asks this only for pairs that areItemsTheSame matched; returning false
            // marks the row changed and leads to getChangePayload.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return liveEvents[oldItemPosition] == newData[newItemPosition]
                        && liveEvents[oldItemPosition].primaryLabel == newData[newItemPosition].primaryLabel
                        && liveEvents[oldItemPosition].secondaryLabel == newData[newItemPosition].secondaryLabel
                        && liveEvents[oldItemPosition].tertiaryLabel == newData[newItemPosition].tertiaryLabel
                        && liveEvents[oldItemPosition].quaternaryLabel == newData[newItemPosition].quaternaryLabel
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity is the id alone, so an event that keeps its id but changes position is
                // reported as a move rather than a removal plus an insertion.
                return liveEvents[oldItemPosition].id == newData[newItemPosition].id
            }

            // A change that leaves title, subtitle, image, venue and dates alone carries a
            // non-null payload and is refreshed through the partial path in onBindViewHolder;
            // any other change is fully rebound.
            override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
                // For example, a countdown tick that changes only primaryLabel from "03" to "02"
                // passes areItemsTheSame, fails areContentsTheSame and gets the payload here, so
                // only the countdown, badges and banner are rewritten.
                val oldItem = liveEvents[oldItemPosition]
                val newItem = newData[newItemPosition]
                return if (oldItem.title == newItem.title && oldItem.subtitle == newItem.subtitle
                        && oldItem.image == newItem.image && oldItem.venue == newItem.venue
                        && oldItem.startDateTime == newItem.startDateTime
                        && oldItem.startLabel == newItem.startLabel
                        && oldItem.endLabel == newItem.endLabel) "PAYLOAD" else null
            }
        })
        // Swapped in before dispatching so that the binds triggered by the notify calls read the
        // new list.
        liveEvents = newData
        diffResult.dispatchUpdatesTo(this)
    }

    class LiveEventItemViewHolder(val binding: LiveEventItemBinding) : RecyclerView.ViewHolder(binding.root)
    class LiveEventHeaderViewHolder(val binding: LiveEventHeaderItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = liveEvents.size

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val TYPE_ITEM = 1
        const val TYPE_HEADER = 2
    }

    /**
     * Only HEADER tiles become header rows; every other tile type is bound as an event item.
     */
    override fun getItemViewType(position: Int): Int {
        return if (liveEvents[position].liveEventTileType == LiveEventTileType.HEADER)
            TYPE_HEADER
        else TYPE_ITEM
    }

    /**
     * Any viewType other than TYPE_HEADER inflates an item row; the layout is not attached to
     * parent because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_HEADER) {
            val binding = LiveEventHeaderItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            LiveEventHeaderViewHolder(binding)
        } else {
            val binding = LiveEventItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false)
            LiveEventItemViewHolder(binding)
        }
    }

    /**
     * Passes an empty payload list, so this overload always takes the full bind path.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, arrayListOf())
    }

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int,
            payloads: MutableList<Any>) {

        val data = liveEvents[holder.adapterPosition]

        // Partial refresh: updates only the countdown texts, the badges and the status banner.
        // Title, image and date keep their earlier values. Header rows ignore
        // payloads and are fully rebound below.
        if (payloads.isNotEmpty() && holder is LiveEventItemViewHolder) {
            val binding = holder.binding
            binding.countdownDays.text = data.primaryLabel
            binding.countdownHours.text = data.secondaryLabel
            binding.countdownMinutes.text = data.tertiaryLabel
            binding.countdownSeconds.text = data.quaternaryLabel

            // replay drives loadingProgressBar, recorded drives lockpad and premium drives
            // freeLabel; the full path below uses the same mapping.
            binding.loadingProgressBar.visibility = if (data.replay) VISIBLE else GONE
            binding.lockpad.visibility = if (data.recorded) VISIBLE else GONE
            binding.freeLabel.visibility = if (data.premium) VISIBLE else GONE

            // Both spellings of the cancelled state are handled alike, here and in applyStatus.
            if (data.status?.state == "cancelled" || data.status?.state == "canceled") {
                binding.rootLayout.setOnClickListener(null)
            } else {
                binding.rootLayout.setOnClickListener {
                    clickListener.onLiveEventClicked(data)
                }
            }

            // Runs after the listener is set, so the ended-without-uvid branch in applyStatus can
            // still clear it.
            applyStatus(data, binding)
        } else {
            if (holder is LiveEventItemViewHolder) {
                val binding = holder.binding

                // Cancelled events are not clickable; ended events without a replay are cleared in applyStatus
                if ((data.status?.state == "cancelled" || data.status?.state == "canceled")
                        && (data.status?.state != "ended" || data.uvid.isNullOrEmpty())) {
                    binding.rootLayout.setOnClickListener(null)
                } else {
                    binding.rootLayout.setOnClickListener {
                        clickListener.onLiveEventClicked(data)
                    }
                }

                applyStatus(data, binding)

                binding.loadingProgressBar.visibility = if (data.replay) VISIBLE else GONE
                binding.lockpad.visibility = if (data.recorded) VISIBLE else GONE
                binding.freeLabel.visibility = if (data.premium) VISIBLE else GONE

                binding.title.text = data.title
                binding.subtitle.text = data.subtitle
                binding.subtitle.isSingleLine = true

                // R.bool.is_tablet picks the date layout: tablets split startDateTime into an
                // upper-cased month abbreviation and a two-digit day (in an English locale, 7
                // March gives "MAR" and "07"), both empty when it is null; phones show the
                // preformatted startLabel. month is nullable in the binding, so a layout without
                // it is tolerated.
                if (holder.itemView.resources.getBoolean(R.bool.is_tablet)) {
                    binding.month?.text = data.startDateTime?.toString("MMM")?.uppercase() ?: ""
                    binding.date.text = data.startDateTime?.toString("dd") ?: ""
                } else {
                    binding.date.text = data.startLabel
                }

                binding.time.text = data.endLabel
                binding.venue.text = data.venue
                binding.venue.isSingleLine = true
                // Glide is tied to the image view's context, and centerCrop fills the view and
                // trims any overflow.
                val glide = Glide.with(binding.image.context)

                // Loading into a recycled ImageView makes Glide replace the request previously
                // made for that view, so an old image does not land on a new row.
                glide.load(Uri.parse(liveEvents[holder.adapterPosition].image)).centerCrop().into(binding.image)
            } else if (holder is LiveEventHeaderViewHolder) {
                // Header rows show only the model's title; no badges, status or listener.
                holder.binding.header.text = data.title
            }
        }
    }

    // Lays out the status banner below the image according to the event's state
    private fun applyStatus(
            data: LiveEventItemUiModel,
            binding: LiveEventItemBinding) {

        // Holders are recycled across events in different states, so each branch re-sets the
        // constraints, colours, texts and visibilities it depends on. For a null or unrecognised
        // state no branch runs, and the views keep whatever the holder was last bound with.
        when (data.status?.state) {
            "live" -> {
                // Live layout: the progress bar sits between the image and the banner, and the
                // banner runs from the bar down to the status text.
                binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.progressBar.id
                }
                binding.progressBar.visibility = VISIBLE

                binding.statusBackground.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_eventStatusLive_100))
                binding.statusBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = binding.progressBar.id
                    bottomToBottom = binding.status.id
                }
                binding.liveIcon.visibility = VISIBLE
                binding.playIcon?.visibility = GONE
                binding.replayButton?.visibility = GONE

                binding.status.setTextColor(ContextCompat.getColor(binding.root.context, R.color.highlightOnEventStatusLive_100))
                binding.status.text = resourceProvider.getString(R.string.event_live_now)
                binding.status.setPadding(binding.status.paddingStart,
                        binding.root.resources.getDimensionPixelSize(R.dimen.spacing_large),
                        binding.status.paddingRight,
                        binding.root.resources.getDimensionPixelSize(R.dimen.spacing_large))
                binding.status.visibility = VISIBLE
                binding.status.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = binding.statusBackground.id
                }

                binding.statusSubtitle.visibility = GONE
                binding.countdownGroup.visibility = GONE

                // Progress is measured in seconds from start: with start 10:00:00, end 11:00:00
                // and now 10:15:00, max is 3600 and progress 900, a quarter full. After the end or
                // with either date missing, the bar keeps its earlier max and progress.
                val now = Calendar.getInstance().timeInMillis
                val startDate = data.startDate?.time
                val endDate = data.endDate?.time

                if (endDate != null && now < endDate && startDate != null) {
                    binding.progressBar.max = ((endDate - startDate) / 1000).toInt()
                    binding.progressBar.progress = ((now - startDate) / 1000).toInt()
                }
            }
            "canceled", "cancelled" -> {
                // Cancelled layout: the banner hangs directly under the image and stretches down
                // to the subtitle, giving a two-line error-coloured block.
                binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.statusBackground.id
                }
                binding.progressBar.visibility = GONE

                binding.statusBackground.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_error_100))
                binding.statusBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = binding.image.id
                    bottomToBottom = binding.statusSubtitle.id
                }
                binding.liveIcon.visibility = GONE
                binding.playIcon?.visibility = GONE
                binding.replayButton?.visibility = GONE

                binding.status.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_light_100))
                binding.status.text = resourceProvider.getString(R.string.event_cancelled)
                // Top padding only, so the subtitle follows the status text without a gap below
                // it.
                binding.status.setPadding(binding.status.paddingStart,
                        binding.root.resources.getDimensionPixelSize(R.dimen.spacing_medium_large),
                        binding.status.paddingRight,
                        0)
                binding.status.visibility = VISIBLE
                binding.status.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.statusSubtitle.id
                }

                binding.statusSubtitle.visibility = VISIBLE
                binding.statusSubtitle.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_light_60))
                binding.statusSubtitle.text = resourceProvider.getString(R.string.event_cancelled_subtitle)

                binding.countdownGroup.visibility = GONE
            }
            "upcoming" -> {
                // Upcoming layout: the banner reaches down to the seconds unit label, the status
                // text is hidden and the countdown group takes its place.
                binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.statusBackground.id
                }
                binding.progressBar.visibility = GONE

                binding.statusBackground.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_eventStatusUpcoming_100))
                binding.statusBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = binding.image.id
                    bottomToBottom = binding.countdownSecondsLabel.id
                }
                binding.liveIcon.visibility = GONE
                binding.playIcon?.visibility = GONE
                binding.replayButton?.visibility = GONE

                binding.status.visibility = GONE
                binding.statusSubtitle.visibility = GONE

                binding.countdownGroup.visibility = VISIBLE
                // primaryLabel to quaternaryLabel fill days, hours, minutes and seconds; the
                // partial bind path rewrites these four numbers and calls back here, which sets
                // them again along with the unit labels.
                binding.countdownDays.text = data.primaryLabel
                binding.countdownDaysLabel.text = resourceProvider.getString(R.string.countdown_days_label)
                binding.countdownHours.text = data.secondaryLabel
                binding.countdownHoursLabel.text = resourceProvider.getString(R.string.countdown_hours_label)
                binding.countdownMinutes.text = data.tertiaryLabel
                binding.countdownMinutesLabel.text = resourceProvider.getString(R.string.countdown_mins_label)
                binding.countdownSeconds.text = data.quaternaryLabel
                binding.countdownSecondsLabel.text = resourceProvider.getString(R.string.countdown_secs_label)
            }
            "ended" -> {
                // Ended layout: the banner spans from the image to the status text, like the live
                // one but without the progress bar.
                binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToTop = binding.statusBackground.id
                }
                binding.progressBar.visibility = GONE

                binding.statusBackground.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    topToBottom = binding.image.id
                    bottomToBottom = binding.status.id
                }
                binding.liveIcon.visibility = GONE

                // With a uvid the row offers a replay: layouts that have playIcon show it on a
                // secondary-coloured banner reading the replay text, while others show
                // replayButton and keep the ended banner.
                if (!data.uvid.isNullOrEmpty()) {
                    if (binding.playIcon != null) {
                        binding.playIcon?.visibility = VISIBLE

                        binding.statusBackground.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_secondary_100))
                        binding.status.setTextColor(ContextCompat.getColor(binding.root.context, R.color.color_light_100))
                        binding.status.text = resourceProvider.getString(R.string.watch_replay)
                    } else {
                        binding.replayButton?.visibility = VISIBLE
                        binding.replayButton?.text = resourceProvider.getString(R.string.watch_replay)

                        binding.statusBackground.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_eventStatusEnded_100))
                        binding.status.setTextColor(ContextCompat.getColor(binding.root.context, R.color.highlightOnEventStatusEnded_100))
                        binding.status.text = resourceProvider.getString(R.string.event_ended)
                    }

                } else {
                    binding.playIcon?.visibility = GONE
                    binding.replayButton?.visibility = GONE

                    binding.statusBackground.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.color_eventStatusEnded_100))
                    binding.status.setTextColor(ContextCompat.getColor(binding.root.context, R.color.highlightOnEventStatusEnded_100))
                    binding.status.text = resourceProvider.getString(R.string.event_ended)
                }

                binding.status.setPadding(binding.status.paddingStart,
                        binding.root.resources.getDimensionPixelSize(R.dimen.spacing_large),
                        binding.status.paddingRight,
                        binding.root.resources.getDimensionPixelSize(R.dimen.spacing_large))
                binding.status.visibility = VISIBLE
                binding.status.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    bottomToBottom = binding.statusBackground.id
                }

                binding.statusSubtitle.visibility = GONE
                binding.countdownGroup.visibility = GONE

                // Without a uvid the ended row becomes unclickable; both bind paths set their
                // listener before calling applyStatus, so this clearing wins.
                if (data.uvid.isNullOrEmpty()) {
                    binding.rootLayout.setOnClickListener(null)
                }
            }
        }
    }
}
