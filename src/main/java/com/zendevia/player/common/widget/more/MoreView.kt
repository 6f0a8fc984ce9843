/*
 * A "more" button view that shows an icon from its view model's UI state and, when a logo URL is
 * given, a logo either inside the button image or in a separate badge. init needs the view tree's
 * lifecycle owner, so it can only run once the view is attached; it binds DI to the view
 * lifecycle, then collects uiState and applies the icon and logo again on each emission. Click
 * handling is wired separately through setOnClickListener, which the injected LogoConfig can turn
 * off.
 */
package com.zendevia.player.common.widget.more

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.lazyInject
import com.zendevia.di.android.lazyViewModel
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.imageloading.ImageViewShape
import com.zendevia.player.common.databinding.FwPlayerCommonViewMoreBinding
import com.zendevia.uikit.R
import com.zendevia.utility.setOnSingleClick
import com.zendevia.viewoptions.LogoConfig
import kotlinx.coroutines.launch

internal class MoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs),
    ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = moreViewScope

    private val binding =
        FwPlayerCommonViewMoreBinding.inflate(LayoutInflater.from(context), this, true)

    private val viewModel: MoreViewViewModel by lazyViewModel()
    private val logoConfig: LogoConfig by lazyInject()
    private val imageLoader: ImageLoader by lazyInject()

    private fun render(binding: FwPlayerCommonViewMoreBinding, uiState: MoreViewUiState) {
        // A null icon leaves imgMore showing whatever image the layout or an earlier emission set.
        uiState.icon?.let {
            binding.imgMore.setImageResource(it.drawableRes)
        }
    }

    private fun showLogo(feedElementLogoUrl: String?, showLogoWithBadge: Boolean) {
        // A null or empty URL hides only the badge; imgMore's visibility is not touched here, so
        // it keeps its current state.
        if (feedElementLogoUrl.isNullOrEmpty()) {
            binding.liveLogoBadge.isVisible = false
            return
        }

        // Exactly one of the two views is visible: true hides imgMore and shows the badge, false
        // does the reverse.
        binding.imgMore.isVisible = !showLogoWithBadge
        binding.liveLogoBadge.isVisible = showLogoWithBadge

        when {
            showLogoWithBadge -> {
                showLogoImageWithBadge(feedElementLogoUrl)
            }
            else -> {
                showLogoImage(feedElementLogoUrl)
            }
        }
    }

    private fun showLogoImage(
        feedElementLogoUrl: String,
    ) {
        val paddingValue = resources
            .getDimension(R.dimen.fw__space_xsmall)
            .toInt()

        // Even padding on all four sides insets the circular logo inside imgMore.
        binding.imgMore.setPadding(paddingValue, paddingValue, paddingValue, paddingValue)

        val imageLoaderConfigBuilder = ImageLoaderConfig.Builder()
            .imageViewShape(ImageViewShape.Circular(true))

        imageLoader.load(
            feedElementLogoUrl,
            binding.imgMore,
            imageLoaderConfigBuilder.build()
        )
    }

    private fun showLogoImageWithBadge(
        feedElementLogoUrl: String,
    ) {
        binding.liveLogoBadge.bind(imageLoader, feedElementLogoUrl)
    }

    fun init(
        feedElementLogoUrl: String? = null,
        showLogoWithBadge: Boolean = false
    ) {
        // Throws if the view is not yet in a tree with a lifecycle owner, so call init after
        // attachment.
        val viewLifecycleOwner = findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")

        bindDiToViewLifecycle()

        viewLifecycleOwner.lifecycleScope.launch {
            // Re-render the icon and logo on every ui state emission.
            viewModel.uiState.collect { uiState ->
                render(binding, uiState)
                // Runs after render, so with a non-badge logo the logo load into imgMore follows
                // the icon resource render just set.
                showLogo(feedElementLogoUrl, showLogoWithBadge)
            }
        }
    }

    fun setOnClickListener(onClick: () -> Unit) {
        // A Logo config marked not clickable installs no listener, so onClick never fires; any
        // other config installs it.
        if (logoConfig is LogoConfig.Logo && !(logoConfig as LogoConfig.Logo).isClickable) {
            return
        }

        binding.root.setOnSingleClick {
            onClick()
        }
    }
}
