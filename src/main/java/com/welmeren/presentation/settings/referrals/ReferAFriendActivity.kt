/*
 * Hosts the refer-a-friend screen. On creation it loads its layout and always places a
 * ReferCodeFragment in its container. It builds a Dagger component from the application component
 * and exposes it through HasComponent, so code running inside this activity can request that
 * component.
 */
package com.welmeren.presentation.settings.referrals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welmeren.common.SSApplication
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.di.DaggerUtils
import uk.selrivik.app.R

class ReferAFriendActivity : BaseActivity(), DaggerUtils.HasComponent<ReferAFriendActivityComponent> {

    private lateinit var component: ReferAFriendActivityComponent

    /**
     * component is lateinit, so getComponent throws until this has run.
     */
    override fun initContent() {
        component = DaggerReferAFriendActivityComponent
            .builder()
            .setAppComponent(SSApplication.getAppComponent(this))
            .build()
        component.injectReferAFriendActivity(this)
    }

    override fun getComponent(): ReferAFriendActivityComponent {
        return component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_refer_a_friend)

        setupActionBar("")

        // replace runs on every onCreate, including after recreation, so it swaps out any fragment
        // the manager restored into the container.
        supportFragmentManager.beginTransaction()
            .replace(R.id.refer_fragment_container, ReferCodeFragment())
            .commit()
    }

    companion object {
        /**
         * Lets Java callers write ReferAFriendActivity.start(activity) without going through
         * Companion.
         */
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, ReferAFriendActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
