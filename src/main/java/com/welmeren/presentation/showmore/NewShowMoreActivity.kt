/*
 * Hosts a single content fragment chosen from the launching intent: the live events list when the
 * live flag is set, otherwise a section fragment loaded from the given URL. start writes the
 * title, URL and flag as extras, and onCreate reads them back under the same keys. The Dagger
 * component built in initContent is exposed through getComponent.
 */
package com.welmeren.presentation.showmore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.welmeren.common.SSApplication
import com.welmeren.presentation.live.LiveEventsFragment
import com.welmeren.presentation.sections.NewSectionFragmentMobile
import com.welmeren.common.analytics.AnalyticsManager
import com.welmeren.databinding.ActivityNewShowMoreBinding
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.di.DaggerUtils
import uk.selrivik.app.R

class NewShowMoreActivity : BaseActivity(), DaggerUtils.HasComponent<ShowMoreActivityComponent> {

    lateinit var binding: ActivityNewShowMoreBinding
    lateinit var tracker: AnalyticsManager

    /**
     * showMoreComponent is lateinit and only assigned here, so reading it before this runs throws
     * UninitializedPropertyAccessException.
     */
    override fun initContent() {
        showMoreComponent =  DaggerShowMoreActivityComponent.newBuilder()
            .setAppComponent(SSApplication.getAppComponent(this))
            .build()
        showMoreComponent.injectNewShowMoreActivity(this)
    }

    lateinit var showMoreComponent: ShowMoreActivityComponent

    override fun getComponent(): ShowMoreActivityComponent = showMoreComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Extra keys must match those written in start.
        val title = intent.getStringExtra("TITLE_KEY")
        // A missing title is replaced by an empty string, so the action bar never receives null.
        setupActionBar(title ?: "")

        binding = ActivityNewShowMoreBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val url = intent.getStringExtra("SHOW_MORE_URL_KEY")
        // A null or blank URL leaves the container empty even when the live flag is set, because
        // this check comes first.
        if (url.isNullOrBlank()) {
            return
        }
        // Defaults to false when the extra is absent or was written as a null Boolean by start.
        val isLiveSection = intent.getBooleanExtra("IS_LIVE_EVENT_SECTION_KEY", false)
        val fragment: Fragment = if (isLiveSection) {
            LiveEventsFragment.newInstance()
        } else {
            // Only this path uses the URL; the remaining arguments are fixed values.
            NewSectionFragmentMobile.newInstance(
                url,
                false,
                "Show More",
                ""
            )
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.mainContainer, fragment)
            .commit()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context, url: String?,
            title: String?, isLiveEventSection: Boolean?
        ) {
            with(Intent(context, NewShowMoreActivity::class.java)) {
                putExtra("TITLE_KEY", title)
                putExtra("SHOW_MORE_URL_KEY", url)
                putExtra("IS_LIVE_EVENT_SECTION_KEY", isLiveEventSection)
                context.startActivity(this)
            }
        }
    }
}
