/*
 * Shows a titled vertical list of search result tiles: a bold heading sits above a RecyclerView
 * whose private adapter binds each tile's image, logo, labels, episode badge, titles and air time.
 * The full constructor takes the data sources and resource provider, stores them, then builds the
 * heading row and the list in that order, so the heading stays on top. Callers fill the list
 * through setData and receive taps through setItemClickListener, both passed on to the adapter.
 * Items are separated by a decoration that adds a gap above every tile except the first.
 */
package com.welmeren.presentation.sections.widgets

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.Utils
import com.welmeren.common.utils.datetime.DateUtils
import com.welmeren.common.utils.glide.GlideApp

import timber.log.Timber

import uk.selrivik.app.R

class SearchResultTileRowView : LinearLayout {

    private var adapter: SearchResultsAdapter? = null
    private var accountDataSource: AccountDataSource? = null
    private var featureFlagDataSource: FeatureFlagDataSource? = null
    private var resourceProvider: ResourceProvider? = null
    /**
     * These are read while the object is built, before either constructor body runs, so the setup
     * methods below already see the pixel sizes.
     */
    private var topSpacing = resources.getDimensionPixelSize(R.dimen.spacing_large)
    private var horizontalSpacing = resources.getDimensionPixelSize(R.dimen.spacing_medium)
    private var bottomSpacing = resources.getDimensionPixelSize(R.dimen.spacing_medium)


    var heading: TextView? = null
        private set

    /**
     * Builds no heading and no list, so heading and adapter stay null and setData and
     * setItemClickListener do nothing.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, accountDataSource: AccountDataSource?,
                featureFlagDataSource: FeatureFlagDataSource?,
                resourceProvider: ResourceProvider?) : super(context) {
        this.accountDataSource = accountDataSource
        this.featureFlagDataSource = featureFlagDataSource
        this.resourceProvider = resourceProvider
        this.orientation = VERTICAL
        setUpTopSection(context)
        setUpRecyclerView(context)
    }

    private fun setUpTopSection(context: Context) {
        val topSectionLayout = LinearLayout(context)
        topSectionLayout.orientation = HORIZONTAL
        super.addView(topSectionLayout)
        this.heading = TextView(context)
        // If the app font cannot be loaded, the heading falls back to a bold version of its
        // current typeface instead of failing.
        try {
            val typeFace = ResourcesCompat.getFont(context, R.font.app_font)
            heading!!.setTypeface(typeFace, Typeface.BOLD)
        } catch (e: Exception) {
            heading!!.setTypeface(heading!!.typeface, Typeface.BOLD)
        }
        // The dimension is already in pixels, so COMPLEX_UNIT_PX keeps it from being scaled a
        // second time.
        heading!!.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            resources.getDimension(R.dimen.text_medium)
        )
        context?.let {
            heading!!.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.colorControlHighlight
                )
            )
        }

        heading!!.setPadding(horizontalSpacing, topSpacing, horizontalSpacing, bottomSpacing)
        topSectionLayout.addView(heading)
    }

    private fun setUpRecyclerView(context: Context?) {

        val recyclerView = context?.let { RecyclerView(it) }
        recyclerView?.layoutManager = LinearLayoutManager(
            context, RecyclerView.VERTICAL, false
        )

        // The horizontal spacing is reused as the vertical gap between tiles.
        recyclerView?.addItemDecoration(VerticalDecoration(horizontalSpacing))
        // With clipping off, tiles scroll through the bottom padding instead of being cut off at
        // its edge.
        recyclerView?.clipToPadding = false
        recyclerView?.setPadding(horizontalSpacing, 0, horizontalSpacing, bottomSpacing)
        // The adapter gets the same data sources as the view, so labels and flags are worked out
        // per tile while binding.
        adapter =
            SearchResultsAdapter(context, accountDataSource, featureFlagDataSource, resourceProvider)
        recyclerView?.adapter = adapter
        super.addView(recyclerView)
    }


    /**
     * Turns a list of tile models into tile views. Every holder is recycled, so bindItem sets the
     * visibility of every optional part on each bind instead of relying on the layout's defaults.
     */
    private class SearchResultsAdapter(
        private val context: Context?,
        private val accountDataSource: AccountDataSource?,
        private val featureFlagDataSource: FeatureFlagDataSource?,
        private val resourceProvider: ResourceProvider?
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Starts empty; setItems may set it to null, which getItemCount reports as zero items.
         */
        private var items: List<TileItemUiModel>? = ArrayList()
        var listener: OnTileClickListener? = null

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because inflateViewHolder is the only source of holders and always
            // returns this type.
            bindItem(holder as SearchResultViewHolder, position)
        }

        override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return inflateViewHolder(group, viewType)
        }

        fun setItems(items: List<TileItemUiModel>?) {
            this.items = items
            // Rebinds every visible row, since the new list is not compared with the old one.
            notifyDataSetChanged()
        }

        fun inflateViewHolder(parent: ViewGroup, viewType: Int): SearchResultViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.tile_view_search, parent, false)
            return SearchResultViewHolder(view)
        }

        fun bindItem(viewHolder: SearchResultViewHolder, position: Int) {
            val tileModel = items?.get(position)

            bindTileLabels(viewHolder, tileModel)

            viewHolder.audioIcon?.visibility = if (tileModel?.tileType == TileType.AUDIO) View.VISIBLE else View.GONE

            // A null availability counts as available. The overlay uses INVISIBLE rather than
            // GONE, so it keeps its space in the layout.
            viewHolder.overlay?.visibility = if (tileModel?.available == false) View.VISIBLE else View.INVISIBLE
            viewHolder.contentNotAvailable?.visibility =
                if (tileModel?.available == false) View.VISIBLE else View.GONE

            // The branch that checks showTitles further down sets the title's visibility again in
            // every case.
            viewHolder.title?.visibility =
                if (TextUtils.isEmpty(tileModel?.title)) View.GONE else View.VISIBLE
            val isEpisodic = !tileModel?.seriesId.isNullOrEmpty()
            // A null flag source does not hide the badge, because only an explicit false from the
            // flag check does.
            viewHolder.episode?.visibility = if (featureFlagDataSource?.isEpisodeCountBadgeEnabled() == false || !isEpisodic) View.GONE else View.VISIBLE

            val episodeNo = tileModel?.episode

            // An episode number takes priority and is shown with the season. Without one, the
            // episode count is used instead.
            if (tileModel != null && episodeNo != null && episodeNo.isNotEmpty()) {
                viewHolder.episode?.text =
                    resourceProvider?.getString(
                        R.string.episode_label_2,
                        tileModel.season,
                        tileModel.episode
                    )

            } else {
                val episodeCount = tileModel?.episodes
                if (tileModel != null && episodeCount != null) {
                    val episodes: Int? = tileModel.episodes

                    // For example, a count of 1 uses the singular string and counts of 0 or 3 use
                    // the plural one.
                    val episodeLabel = if (episodes != null && episodes == 1) {
                        resourceProvider?.getString(R.string.episode, episodes)
                    } else {
                        resourceProvider?.getString(R.string.episodes, episodes)
                    }

                    // Once a count exists, the badge is made visible here, after the visibility
                    // rule set above.
                    viewHolder.episode?.visibility = View.VISIBLE
                    viewHolder.episode?.text = episodeLabel
                }
            }

            // Titles appear only when the showTitles resource is on and the tile has a series id.
            // Otherwise both title views are hidden.
            if (viewHolder.showTitles && isEpisodic) {
                if (tileModel != null && (tileModel.seriesTitle?.isNotEmpty() == true)) {
                    viewHolder.seriesTitle?.visibility = View.VISIBLE
                    viewHolder.seriesTitle?.text = tileModel.seriesTitle
                    // With a series title shown above it, the episode title uses normal weight.
                    // Without one, the title is bold. The typeface is set in both branches because
                    // a recycled holder may carry the previous weight.
                    viewHolder.title?.setTypeface(
                        Typeface.create(
                            viewHolder.title?.typeface,
                            Typeface.NORMAL
                        )
                    )
                } else {
                    viewHolder.seriesTitle?.visibility = View.GONE
                    viewHolder.title?.setTypeface(
                        Typeface.create(
                            viewHolder.title?.typeface,
                            Typeface.BOLD
                        )
                    )
                }

                viewHolder.title?.visibility = View.VISIBLE
                viewHolder.title?.text = tileModel?.title
            } else {
                viewHolder.seriesTitle?.visibility = View.GONE
                viewHolder.title?.visibility = View.GONE
            }

            viewHolder.tileImage?.let {
                GlideApp.with(it.context)
                    .load(tileModel?.imageUrl)
                    .apply(RequestOptions().transform(RoundedCorners(10)))
                    .into(it)
            }
            // The time line needs every condition at once: a live or replay tile, a series id, and
            // both tile resources turned on.
            viewHolder.date?.visibility = if (isLiveOrReplay(tileModel) && isEpisodic && viewHolder.showTitles && viewHolder.showDuration)
                View.VISIBLE else View.GONE

            bindLogo(viewHolder, tileModel?.logoUrl)
            // The date text is written only for live and replay tiles. Other tiles keep stale
            // text, but the date is hidden for them just above.
            if (tileModel != null && isLiveOrReplay(tileModel)) {
                bindTimeText(viewHolder, tileModel, resourceProvider)
            }

            // The click listener is cleared on unavailable tiles so a recycled holder cannot keep
            // the previous tile's handler. The adapter's listener is read when the tap happens, so
            // one set after binding still receives it.
            if (tileModel != null && tileModel.available != false) {
                viewHolder.root.setOnClickListener { v -> listener?.onTileClick(tileModel) }
            } else {
                viewHolder.root.setOnClickListener(null)
            }
        }

        /**
         * Works out the free label, lock icon and language tags for one tile.
         */
        private fun bindTileLabels(holder: SearchResultViewHolder, model: TileItemUiModel?) {
            // A missing account source counts as logged out.
            val isLoggedOut = accountDataSource?.hasSession() != true
            val isTileFree = model != null && Utils.isFree(model.entitlements)
            val isAllowedToWatch = accountDataSource?.hasEntitlement(model?.entitlements)

            Timber.d("accountDataSource is AllowedToWatch $isAllowedToWatch " +
                    "isLoggedOut $isLoggedOut isTileFree $isTileFree")

            holder.freeText?.text = resourceProvider?.getString(R.string.free_text)
            // The free label needs all of these: logged out, the hide flag explicitly false, and
            // free entitlements.
            if (isLoggedOut
                && featureFlagDataSource?.isFreeLabelHidden() == false
                && model != null && isTileFree) {
                holder.freeText?.visibility = View.VISIBLE
            } else {
                holder.freeText?.visibility = View.GONE
            }

            holder.lockIcon?.visibility = View.GONE

            // Tags from the previous tile bound to this holder are removed before new ones are
            // added.
            holder.languageLabelGroup?.removeAllViews()

            val isTileEpisodic = model?.tileType != TileType.SERIES
            // The disable resource must be explicitly false. The tile must also have a language
            // string and any type other than SERIES, a type check made twice here.
            if (resourceProvider?.getBoolean(R.bool.disable_language_tags_tv) == false
                && model?.language?.isNotEmpty() == true && isTileEpisodic &&
                (model?.tileType != TileType.SERIES)) {

                // Language tags are separated by ';'
                val separated = model?.language?.split((";").toRegex())
                separated?.let {
                    for (tag in it) {
                        // Each tag gets its own TextView styled through a theme wrapper. The views
                        // are inserted at index 0, so "EN;FR" is shown as FR then EN.
                        val tv = TextView(ContextThemeWrapper(holder.languageLabelGroup?.context,
                            R.style.free_label_full))
                        // These padding values are raw pixels and are not converted from dp.
                        tv.setPadding(8, 0, 8, 0)
                        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.MATCH_PARENT)
                        lp.rightMargin =
                            (tv.context.resources.getDimension(R.dimen.tile_icon_margin)).toInt()
                        tv.text = tag
                        tv.layoutParams = lp
                        holder.languageLabelGroup?.addView(tv, 0)
                    }
                }
            }
        }

        private fun bindLogo(holder: SearchResultViewHolder, logoUrl: String?) {
            // Only an empty string hides the logo. A null URL still leaves the view visible and is
            // passed to Glide.
            if (logoUrl != null && logoUrl.isEmpty()) {
                holder.logoImage?.visibility = View.GONE
            } else {
                holder.logoImage?.visibility = View.VISIBLE
                holder.logoImage?.let {
                    // The memory and disk caches are skipped, so each bind loads the logo again.
                    GlideApp.with(it.context)
                        .load(logoUrl)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .apply(RequestOptions().transform(RoundedCorners(10)))
                        .into(it)
                }
            }
        }

        private fun isLiveOrReplay(model: TileItemUiModel?): Boolean {
            return model?.tileType == TileType.LIVE || model?.tileType == TileType.REPLAY
        }

        private fun bindTimeText(holder: SearchResultViewHolder, tileModel: TileItemUiModel,
                                 resourceProvider: ResourceProvider?) {
            // Live tiles show a start-to-end time range. Replay tiles show the aired date in a
            // format read from resources. Other types leave the text unchanged.
            when (tileModel.tileType) {
                TileType.LIVE -> holder.date?.text =
                    DateUtils.formatTimeRange(tileModel.startDate, tileModel.endTime)
                TileType.REPLAY -> {
                    val format = resourceProvider?.getString(R.string.aired_time_format)
                    // When there is no resource provider, the format is null and the date text is
                    // set to null.
                    holder.date?.text = if (format != null) {
                        Utils.formatDate(tileModel.aired, format)
                    } else format
                }

                else -> {
                } // Do nothing
            }
        }

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        /**
         * Looks up each child view once per holder. All are nullable and every use is guarded, so
         * a view missing from the layout is skipped.
         */
        inner class SearchResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val root: View = itemView
            val tileImage: ImageView? = itemView.findViewById(com.welmeren.R.id.tile_image)
            val seriesTitle: TextView? = itemView.findViewById(com.welmeren.R.id.seriesTitleTv)
            val title: TextView? = itemView.findViewById(com.welmeren.R.id.titleTv)
            val freeText: TextView? = itemView.findViewById(com.welmeren.R.id.freeTextV)
            val audioIcon: ImageView? = itemView.findViewById(com.welmeren.R.id.audioIcon)
            val logoImage: ImageView? = itemView.findViewById(com.welmeren.R.id.logo_image_view)
            val lockIcon: ImageView? = itemView.findViewById(com.welmeren.R.id.lock_icon)
            val date: TextView? = itemView.findViewById(com.welmeren.R.id.dateTv)
            val overlay: View? = itemView.findViewById(com.welmeren.R.id.overlay)
            val contentNotAvailable: TextView? = itemView.findViewById(com.welmeren.R.id.content_not_available_tv)
            val episode: TextView? = itemView.findViewById(com.welmeren.R.id.episodeTv)
            val languageLabelGroup: LinearLayout? = itemView.findViewById(com.welmeren.R.id.language_label_group)

            /**
             * These booleans come from resources per holder and, together with the tile data,
             * control whether titles and the time line appear.
             */
            val showTitles: Boolean = itemView.resources.getBoolean(R.bool.show_tile_titles)
            val showDuration: Boolean = itemView.resources.getBoolean(R.bool.show_tile_duration)
        }
    }

    private class VerticalDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // The parent call resets the rect to zero offsets before the top gap is set.
            super.getItemOffsets(outRect, view, parent, state)

            // For example, with a spacing of 16, position 0 gets a top offset of 0 and every later
            // item gets 16. Views that are being removed report no valid position and also get the
            // gap.
            if (parent.getChildAdapterPosition(view) != 0) {
                outRect.top = spacing
            }
        }
    }

    /**
     * Has effect only after the full constructor has created the adapter.
     */
    fun setItemClickListener(itemClickListener: OnTileClickListener?) {
        adapter?.listener = itemClickListener
    }

    /**
     * A null list shows no tiles, because the adapter then reports zero items.
     */
    fun setData(data: List<TileItemUiModel>?) {
        adapter?.setItems(data)
    }
}
