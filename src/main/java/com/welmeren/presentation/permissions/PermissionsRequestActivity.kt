/*
 * Shows a screen that explains a location or notification permission and lets the user accept or
 * decline it before moving on to the main screen. start builds the launching intent by copying the
 * deep-link intent's action and data and adding the permission list and type as extras, which the
 * activity reads back later. The labels are read through the view model that initContent sets up.
 * Declining, and every system permission result, record the permissions as requested through the
 * shared-preference source and then hand the same intent on to MainActivity, so the deep link is
 * carried through.
 */
package com.welmeren.presentation.permissions

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import android.view.View
import androidx.core.content.ContextCompat
import com.welmeren.common.SSApplication
import com.welmeren.common.serendipity.SerendipityWrapper
import com.welmeren.presentation.main.MainActivity
import com.welmeren.common.utils.allPermissionsGranted
import com.welmeren.databinding.PermissionRequestActivityLayoutBinding
import com.welmeren.presentation.base.BaseActivity
import com.welmeren.common.di.SSViewModelUtils
import uk.selrivik.app.R

class PermissionsRequestActivity : BaseActivity() {

    private lateinit var binding: PermissionRequestActivityLayoutBinding

    private var component: PermissionsRequestActivityComponent? = null

    private var viewModel: PermissionsViewModel? = null

    /**
     * Read from the launching intent on every access. API 33 and later use the typed lookup, and
     * older versions cast the untyped result.
     */
    val permissionType: PermissionType?
        get() = if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra(PERMISSION_TYPE_KEY, PermissionType::class.java)
        } else {
            intent.getSerializableExtra(PERMISSION_TYPE_KEY) as PermissionType
        }

    enum class PermissionType {
        LOCATION,
        NOTIFICATION
    }

    companion object {

        private const val PERMISSIONS_KEY: String = "PERMISSIONS"

        private const val PERMISSION_TYPE_KEY: String = "PERMISSION_TYPE"

        private const val DEEP_LINK_KEY: String = "deep_link"

        @JvmStatic
        fun start(context: Context, dynamicDeepLinkIntent: Intent, permissions: Array<String>, permissionType: PermissionType) {
            val i = Intent(context, PermissionsRequestActivity::class.java)
            i.action = dynamicDeepLinkIntent.action
            i.data = dynamicDeepLinkIntent.data
            // The deep link text is stored only when the source intent carries data.
            if (dynamicDeepLinkIntent.data != null) {
                i.putExtra(DEEP_LINK_KEY, dynamicDeepLinkIntent.data.toString())
            }
            i.putExtra(PERMISSIONS_KEY, permissions)
            i.putExtra(PERMISSION_TYPE_KEY, permissionType)
            // CLEAR_TASK with NEW_TASK removes the existing task so that this screen becomes its
            // root. NEW_TASK also lets a context that is not an activity start it.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            context.startActivity(i)
        }

        /**
         * Accepting only asks the system for the permissions. The recording and navigation happen
         * later, in onRequestPermissionsResult, or at once in requestPermissionsFor when the list
         * is null or empty.
         */
        private fun onAcceptClick(activity: PermissionsRequestActivity, permissions: Array<String>?, v: View) {
            activity.requestPermissionsFor(permissions)
        }

        private fun onDeclineClick(activity: PermissionsRequestActivity, permissions: Array<String>?, v: View) {
            // Declining marks the permissions as requested without asking the system, then goes on
            // to the main screen with the original intent.
            activity.viewModel?.sharedPrefDataSource?.addPermissionsRequested(permissions)
            MainActivity.startWithIntent(activity, activity.intent)
        }
    }

    /**
     * Builds the component from the app component, injects this activity, then gets
     * PermissionsViewModel through that component and injects it as well.
     */
    override fun initContent() {
        val c = DaggerPermissionsRequestActivityComponent.builder()
            .appComponent(SSApplication.getAppComponent(this))
            .build()
        component = c
        c.injectPermissionsRequestActivity(this)
        val v = SSViewModelUtils.getViewModel(PermissionsViewModel::class.java, c, this)
        viewModel = v
        v.inject(c)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PermissionRequestActivityLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        val permissions = intent.getStringArrayExtra(PERMISSIONS_KEY)

        // Any value other than LOCATION, including null, picks the notification image and texts.
        val (imageId, titleId, descriptionId) = if (permissionType == PermissionType.LOCATION) {
            Triple(
                R.drawable.ic_permission_request_location,
                R.string.permission_request_location_title,
                R.string.permission_request_location_description
            )
        } else {
            Triple(
                R.drawable.ic_permission_request_notification,
                R.string.permission_request_notification_title,
                R.string.permission_request_notification_description
            )
        }

        binding.permissionRequestImage.setImageDrawable(ContextCompat.getDrawable(this, imageId))
        // If viewModel is null, each text is set to null.
        binding.permissionRequestTitle.text = viewModel?.resourceProvider?.getString(titleId)
        binding.permissionRequestDescription.text = viewModel?.resourceProvider?.getString(descriptionId)
        binding.permissionRequestAccept.text = viewModel?.resourceProvider?.getString(R.string.permission_request_accept)
        binding.permissionRequestDecline.text = viewModel?.resourceProvider?.getString(R.string.permission_request_decline)
        binding.permissionRequestAccept.setOnClickListener { onAcceptClick(this, permissions, it) }
        binding.permissionRequestDecline.setOnClickListener { onDeclineClick(this, permissions, it) }
    }

    /**
     * Asks for the permissions; the answer arrives in onRequestPermissionsResult. With none to ask
     * for, the main screen follows at once.
     */
    fun requestPermissionsFor(permissions: Array<String>?) {
        if (permissions.isNullOrEmpty()) {
            MainActivity.startWithIntent(this, intent)
        } else {
            // Request code 0 is not checked when the result arrives.
            ActivityCompat.requestPermissions(this, permissions, 0)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Every returned permission is recorded, whether it was granted or not.
        viewModel?.sharedPrefDataSource?.addPermissionsRequested(permissions)
        if(allPermissionsGranted(this, permissions)) {
            SerendipityWrapper.getInstance(applicationContext).grantConsents()
        }
        // The main screen follows whatever the outcome.
        MainActivity.startWithIntent(this, intent)
    }
}
