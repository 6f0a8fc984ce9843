/*
 * Shows a preference row whose layout depends on which of its title and summary are non-empty. The
 * three-argument constructor sets both texts and switches to R.layout.preference_mobile, and the
 * other constructors keep the default layout. onBindViewHolder runs after the base binding and
 * then adjusts views in that layout by id. The layout therefore needs views with ids title and
 * summary, and preferenceArrow when only a summary is set.
 */
package com.welmeren.presentation.settings

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import uk.selrivik.app.R

/*
SSPreference is a subclass of androidx.preference.Preference that shows its title, its summary
or both, depending on which of them are set.
 */
class SSPreference : Preference {

    constructor(context: Context) : super(context) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    constructor(context: Context, title: String, summary: String) : this(context) {
        this.title = title
        this.summary = summary

        layoutResource = R.layout.preference_mobile
    }

    /**
     * The base class binds first, so the branches below only override what it set. When title and
     * summary are both empty, no branch matches and the views keep the base binding.
     */
    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        // Both lookups are typed as non-null TextView, so binding fails if the layout lacks either
        // id.
        val titleView: TextView = holder.itemView.findViewById(R.id.title)
        val summaryView: TextView = holder.itemView.findViewById(R.id.summary)

        when {
            !TextUtils.isEmpty(title) && TextUtils.isEmpty(summary) -> {
                //No summary, only display title
                titleView.text = title
                summaryView.visibility = View.GONE
            }
            TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary) -> {
                //No title, only display summary
                summaryView.text = summary
                // This cast throws unless the summary's parent supplies margin-aware layout
                // params. The top margin stands in for the space the title would otherwise take.
                val params = summaryView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = context.resources.getDimensionPixelOffset(R.dimen.spacing_touchable)
                // The arrow is looked up only in this branch, so other layouts need a
                // preferenceArrow view only when a summary-only row is bound.
                val arrow = holder.itemView.findViewById<ImageView>(R.id.preferenceArrow)
                arrow.visibility = View.GONE
            }
            !TextUtils.isEmpty(title) && !TextUtils.isEmpty(summary) -> {
                //Display both
                titleView.text = title
                summaryView.text = summary
                summaryView.visibility = View.VISIBLE
            }
        }
    }
}
