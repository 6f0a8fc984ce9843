/*
 * Base screen for content details: subclasses supply addToWatchlist, and the shared helpers bind
 * card sections into a grid RecyclerView, open links in a Custom Tab, expand or collapse a
 * shadowed description and show watchlist feedback. bindSections builds the card adapter and its
 * item decoration on the first call and reuses them afterwards. The span lookup is rebuilt on
 * every call from the same list given to the adapter. The description toggle depends on
 * setupShadowedText having wired the click first. When sign-in is required, the watchlist flow
 * passes through an auth dialog before addToWatchlist runs.
 */
package com.welmeren.presentation.sections

import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.welmeren.auth.AuthDialogMobile
import com.welmeren.common.SSApplication
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.common.data.models.api.ApiSubscription
import com.welmeren.common.data.datasources.AccountDataSource
import com.welmeren.common.data.datasources.FeatureFlagDataSource
import com.welmeren.common.data.repositories.AuthRepository
import com.welmeren.common.data.repositories.SeriesRepository
import com.welmeren.common.data.repositories.ShowRepository
import com.welmeren.common.data.repositories.YouboraRepository
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.player.ExternalPlayerManager
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.presentation.live.GuidanceFragment
import com.welmeren.presentation.sections.adapters.NewSectionMainAdapter
import io.reactivex.disposables.CompositeDisposable
import uk.selrivik.app.R
import javax.inject.Inject

abstract class NewContentDetailsActivity : BaseActivity() {

	@Inject
	lateinit var showRepository: ShowRepository

	@Inject
	lateinit var seriesRepository: SeriesRepository

	@Inject
	lateinit var featureFlagDataSource: FeatureFlagDataSource

	@Inject
	lateinit var resourceProvider: ResourceProvider

	@Inject
	lateinit var accountDataSource: AccountDataSource

	@Inject
	lateinit var authRepository: AuthRepository

	@Inject
	lateinit var externalPlayerManager: ExternalPlayerManager

	@Inject
	lateinit var analyticsManager: AnalyticsManager

	@Inject
	lateinit var youboraRepository: YouboraRepository

	/**
	 * Created by the first bindSections call and null until then.
	 */
	private var mNewSectionMainAdapter: NewSectionMainAdapter? = null

	fun bindSections(items: List<CardSectionUiModel>, recycler: RecyclerView, analyticsOrigin: String,
												compositeDisposable: CompositeDisposable, isOneColumnGrid: Boolean) {

		// Only the first call builds the adapter, so its click listener keeps that call's
		// analyticsOrigin and compositeDisposable, and the decoration is added once rather than
		// stacked on each rebind.
		if (mNewSectionMainAdapter == null) {
			val cardClickListener = CardClickListener(
					context = this,
					showRepository = showRepository,
					seriesRepository = seriesRepository,
					accountDataSource = accountDataSource,
					resourceProvider = resourceProvider,
					authRepository = authRepository,
					youboraRepository = youboraRepository,
					externalPlayerManager = externalPlayerManager,
					featureFlags = featureFlagDataSource,
					sharedPrefDataSource = SSApplication.getAppComponent(this).getSharedPrefDataSource(),
					sectionId = analyticsOrigin,
					analyticsManager = analyticsManager,
					disposable = compositeDisposable
			)
			mNewSectionMainAdapter = NewSectionMainAdapter(cardClickListener, null, true)
			recycler.addItemDecoration(ItemDecoration(resources, mNewSectionMainAdapter!!))
			recycler.adapter = mNewSectionMainAdapter
		}

		val isTablet = resourceProvider.getBoolean(R.bool.is_tablet)

		// Only tablets with isOneColumnGrid get the whole section list; every other case shows the
		// first section's cards as one flat grid, so items must hold at least one section here.
		// For example, a phone with isOneColumnGrid true still takes this branch.
		if (!isTablet || !isOneColumnGrid) {
			mNewSectionMainAdapter!!.setItems(items[0].cards)
			val gridLayoutManager = recycler.layoutManager as GridLayoutManager
			// The lookup gets the same list as the adapter so its positions match the adapter's;
			// the layout manager must already be a GridLayoutManager or the cast throws.
			gridLayoutManager.spanSizeLookup = SpanSizeLookup(resources, items[0].cards)
			return
		}

		mNewSectionMainAdapter!!.setItems(items)
		val gridLayoutManager = recycler.layoutManager as GridLayoutManager
		gridLayoutManager.spanSizeLookup = SpanSizeLookup(resources, items)
	}

	abstract fun addToWatchlist(view: View)

	companion object {
		// Parses the url and launches it in a Custom Tab whose toolbar uses the window background
		// colour and whose secondary toolbar uses the accent colour.
		fun openInCustomTab(url: String?, activity: NewContentDetailsActivity, v: View?) {
			val uri = Uri.parse(url)

			val builder = CustomTabsIntent.Builder()

			val params = CustomTabColorSchemeParams.Builder()
					.setToolbarColor(ContextCompat.getColor(activity, R.color.windowBackground))
					.setSecondaryToolbarColor(ContextCompat.getColor(activity, R.color.colorAccent))
					.build()

			builder.setDefaultColorSchemeParams(params)
			val customTabsIntent = builder.build()
			customTabsIntent.launchUrl(activity, uri)
		}

		fun toggleCollapsibleDescription(activity: NewContentDetailsActivity, collapsibleDescriptionTv: TextView, v: View) {
			val layout = v.layoutParams
			// Measures the text's full wrapped height and adds 50 px; if the view already sits at
			// that height it collapses to the default dimension, otherwise it expands. For
			// example, a measured 400 gives 450: a view at 450 shrinks, and a view at any other
			// height grows to 450.
			val extendedHeight = activity.measureHeight(collapsibleDescriptionTv) + 50

			val targetHeight = if (layout.height == extendedHeight) {
				activity.resources.getDimension(R.dimen.collapsible_tv_default_height).toInt()
			} else {
				extendedHeight
			}

			// Animates the height from its current value to the target over 200 ms, reassigning
			// layoutParams on each frame so the view lays out again.
			val animation = ValueAnimator()
			animation.setDuration(200)
					.setIntValues(layout.height, targetHeight)

			animation.addUpdateListener { animation ->
				layout.height = animation.animatedValue as Int
				v.layoutParams = layout
			}

			animation.start()
		}

		// Called back from the sign-in dialog; the watchlist add runs only after a successful
		// sign-in, and a cancelled or failed one does nothing.
		private fun onWatchlistAuthResult(
				activity: NewContentDetailsActivity, v: View, authenticated: Boolean, path: List<ApiSubscription>?
		) {
			if (authenticated) {
				activity.addToWatchlist(v)
			}
		}
	}

	open fun showGuidance(description: String?) {
		GuidanceFragment.showGuidance(supportFragmentManager, resourceProvider.getString(R.string.guidance_title), description)
	}

	/**
	 * Width is capped at the view's current width and height is left unspecified, so
	 * measuredHeight is the height the content needs at that width with no clipping.
	 */
	private fun measureHeight(layout: View): Int {
		val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(layout.width, View.MeasureSpec.AT_MOST)
		val heightMeasureSpec = View.MeasureSpec.UNSPECIFIED
		layout.measure(widthMeasureSpec, heightMeasureSpec)
		return layout.measuredHeight
	}

	protected fun showAddedToListSnackbar(v: View, resourceProvider: ResourceProvider, seriesTitle: String) {
		// The snackbar starts with empty text and is filled below so the message can carry a span.
		val snackbar = Snackbar
				.make(v, "", Snackbar.LENGTH_LONG)

		snackbar.view.background = ContextCompat.getDrawable(snackbar.context, R.drawable.snackbar_background)
		val text = snackbar.view.findViewById<TextView>(R.id.snackbar_text)
		text.textAlignment = View.TEXT_ALIGNMENT_CENTER
		text.textSize = 18f
		text.gravity = Gravity.CENTER

		val addedToListString = resourceProvider.getFormattedString(R.string.added_to_my_list, seriesTitle)
		val spannable = SpannableStringBuilder(addedToListString)
		// Bolds the first seriesTitle.length characters of the formatted message.
		spannable.setSpan(StyleSpan(Typeface.BOLD), 0, seriesTitle.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
		text.text = spannable
		snackbar.show()
	}

	protected fun bindPdfLink(link: String?, textView: TextView, resourceProvider: ResourceProvider) {
		// A null or empty link hides the view; otherwise a tap opens the link in a Custom Tab.
		if (!link.isNullOrEmpty()) {
			textView.visibility = View.VISIBLE
			textView.text = resourceProvider.getString(R.string.pdf)
			textView.setOnClickListener { v ->
				openInCustomTab(link, this@NewContentDetailsActivity, v)
			}
		} else {
			textView.visibility = View.GONE
		}
	}

	protected fun bindContentRating(rating: String?, textView: TextView, resourceProvider: ResourceProvider) {
		// A null or empty rating hides the view; otherwise the rating is shown through the
		// content_rating format string.
		if (!rating.isNullOrEmpty()) {
			textView.visibility = View.VISIBLE
			textView.text = resourceProvider.getFormattedString(R.string.content_rating, rating)
		} else {
			textView.visibility = View.GONE
		}
	}

	/**
	 * The description is HTML: its links open when tapped.
	 */
	protected fun formatDescription(descriptionTv: TextView) {
		descriptionTv.movementMethod = LinkMovementMethod.getInstance()
	}

	/**
	 * Expects the layout to contain views with ids shadow and shadowed_text_layout; a tap anywhere
	 * on the latter toggles the description's height.
	 */
	protected fun setupShadowedText(collapsibleDescriptionTv: TextView) {
		val shadow = findViewById<ImageView>(R.id.shadow)
		shadow.setImageDrawable(createShadowDrawable())

		val shadowedTextLayout = findViewById<View>(R.id.shadowed_text_layout)
		shadowedTextLayout.setOnClickListener { v ->
			toggleCollapsibleDescription(this@NewContentDetailsActivity, collapsibleDescriptionTv, v)
		}
	}

	/**
	 * A linear gradient from transparent at the top to the window background colour at the bottom,
	 * so text under it fades into the page; its intrinsic height is 150 px.
	 */
	protected fun createShadowDrawable(): GradientDrawable {
		val shadowDrawable = GradientDrawable()
		shadowDrawable.setColors(
				intArrayOf(
						Color.TRANSPARENT,
						ContextCompat.getColor(this, R.color.windowBackground)
				)
		)

		shadowDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
		shadowDrawable.shape = GradientDrawable.RECTANGLE
		shadowDrawable.setSize(ViewGroup.LayoutParams.MATCH_PARENT, 150)
		return shadowDrawable
	}

	/**
	 * When sign-in is required, opens the auth dialog with the free entitlement and defers to
	 * onWatchlistAuthResult; otherwise adds straight away.
	 */
	protected fun onWatchlistClicked(requiresSignIn: Boolean, v: View) {
		if (requiresSignIn) {
			AuthDialogMobile.showWithEntitlements(
					supportFragmentManager,
					listOf("free"),
					null
			) { authenticated: Boolean, path: List<ApiSubscription>? ->
				onWatchlistAuthResult(
						this, v, authenticated, path
				)
			}
		} else {
			addToWatchlist(v)
		}
	}
}
