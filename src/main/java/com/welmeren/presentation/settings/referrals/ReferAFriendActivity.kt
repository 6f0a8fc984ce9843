package com.welmeren.presentation.settings.referrals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.welmeren.common.SSApplication
import com.welmeren.databinding.ReferAFriendFragmentBinding
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.di.DaggerUtils
import uk.selrivik.app.R

class ReferAFriendActivity : BaseActivity(), DaggerUtils.HasComponent<ReferralsComponent> {

    private lateinit var component: ReferralsComponent

    /**
     * Must run before getComponent, which reads the lateinit component and throws while it is
     * still unset.
     */
    override fun injectDependencies() {
        component = ReferralsComponentBuilder
            .builder()
            .appComponent(SSApplication.getAppComponent(this))
            .build()
        component.inject(this)
    }

    override fun getComponent(): ReferralsComponent {
        return component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ReferAFriendFragmentBinding = ReferAFriendFragmentBinding.inflate(layoutInflater)

        setContentView(binding.root)

        setToolbarTitle("")

        supportFragmentManager.p()
            .p(R.id.refer_fragment_container, ReferCodeFragment())
            .h()
    }

    companion object {
        /**
         * Lets Java callers use ReferAFriendActivity.start(activity) without going through
         * Companion.
         */
        @JvmStatic
        fun start(activity: Activity) {
            // Explicit intent, so it always opens this activity.
            val intent = Intent(activity, ReferAFriendActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
