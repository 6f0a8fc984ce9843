/*
 * Shows the values of the attribute that the shopping state marks as the user's intention, one
 * text row each in a scrolling vertical list. It redraws the list each time the product state flow
 * emits a non-null state. The view model supplies the state store, the availability checker and
 * the theme. The list is held in `values` from onCreateView until onDestroyView, and a render that
 * arrives without a view is dropped. Rows for unavailable values are dimmed and ignore taps.
 */
package com.zendevia.shopping.internal.productoptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.ScopeAwareFragment
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.color
import com.zendevia.shopping.internal.getMainTextColor
import com.zendevia.shopping.internal.shared.ShoppingState
import com.zendevia.utility.setOnSingleClick
import kotlinx.coroutines.launch

/**
 * The sheet's options page: the values of the option the viewer opened on the product details
 * (the attribute last chosen); a tap on an available value chooses it and goes back.
 */
internal class ProductOptionsFragment : ScopeAwareFragment() {

    override val scope: DiScope = scope {}

    /**
     * The provider key joins the view model key with this fragment's scope id, so the instance is
     * kept per scope; being lazy, it is first built inside showValues.
     */
    private val viewModel: ProductOptionsViewModel by lazy {
        val key = createKey("", ProductOptionsViewModel::class.java)
        ViewModelProvider(this, summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory)
            .get(key.getViewModelKey(scope.scopeId), ProductOptionsViewModel::class.java)
    }

    private var values: LinearLayout? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context).apply { orientation = LinearLayout.VERTICAL }
        values = list
        return ScrollView(inflater.context).apply { addView(list) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no parent scope nothing is collected, the view model is never created and the page
        // stays empty.
        scope.parentScope ?: return
        // Collecting on the view's lifecycle stops the updates when the view is destroyed, before
        // onDestroyView clears `values`.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shoppingStateStore.productStateFlow.collect { state -> state?.let(::showValues) }
        }
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed layout be freed, and any later render returns
        // at once.
        values = null
        super.onDestroyView()
    }

    private fun showValues(state: ShoppingState) {
        val list = values ?: return
        // Rows are cleared first so each state replaces the list instead of appending to it; a
        // null attribute then leaves it empty.
        list.removeAllViews()
        val attribute = state.userIntentionAttribute ?: return
        // The theme is read once per render, so a theme change alone does not redraw the rows.
        val theme = if (viewModel.isForceLightTheme) ShoppingTheme.LIGHT else viewModel.shoppingImpl.viewOptionsFlow.value.theme
        attribute.values.forEach { value ->
            val available = viewModel.availabilityChecker.isAvailable(state, attribute.name, value)
            list.addView(TextView(list.context).apply {
                text = value
                isSelected = value == attribute.value
                // For example, an unavailable value is drawn at 40% opacity.
                alpha = if (available) 1f else UNAVAILABLE_ALPHA
                setTextColor(context.color(theme.getMainTextColor()))
                setPadding(PADDING, PADDING, PADDING, PADDING)
                setOnSingleClick {
                    // Availability is the value captured when the row was built; the option is
                    // selected before navigating back, so the previous page sees the new choice.
                    if (available) {
                        viewModel.shoppingStateStore.selectOption(attribute.name, value)
                        viewModel.shoppingStateStore.navigateBack()
                    }
                }
            })
        }
    }

    private companion object {
        const val UNAVAILABLE_ALPHA = 0.4f
        /**
         * setPadding takes raw pixels, so this is 32 px on every side whatever the screen density.
         */
        const val PADDING = 32
    }
}
