/*
 * Builds an issue report email and opens it through the system chooser. String resources format
 * the subject with the app version name and the body with the device maker and model, the Android
 * release and SDK level, and the active network type. Recipients come from a remote config value
 * split on commas. The helpers fall back to empty strings when package info or an active network
 * is missing.
 */
package com.renrirex.screens.reportissue.utilities

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import androidx.compose.ui.text.capitalize
import androidx.compose.ui.text.intl.Locale
import com.renrirex.resources.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import javax.inject.Inject

class MailSenderImpl @Inject constructor(
    private val resources: Resources
) : MailSender {

    override fun reportAnIssue(context: Context) {
        val subject: String = resources.getString(R.string.report_issue_mail_title, versionName(context))
        val body: String = resources.getString(R.string.report_issue_mail_content, deviceName(), androidVersion(), networkConnectivityName(context))
        with(Intent(Intent.ACTION_SENDTO)) {
            // A bare mailto: URI with ACTION_SENDTO limits the targets to apps that handle mail
            // links, and the addresses travel in EXTRA_EMAIL.
            data = Uri.parse(MAIL_DATA)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra(Intent.EXTRA_EMAIL, recipients())
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            context.startActivity(Intent.createChooser(this, resources.getString(R.string.report_issue_chooser_prompt)))
        }
    }

    private fun recipients(): Array<String> {
        // For example, "one, ,two" splits into three parts, each part is trimmed, and the blank
        // one is dropped, leaving ["one", "two"].
        val frcEmails = FirebaseRemoteConfig.getInstance().getString(KEY_REPORT_ISSUE_EMAIL)
            .split(RECIPIENTS_SEPARATOR).map { it.trim() }
            .filterNot { it.isEmpty() }
        // Falls back to the built-in recipients when remote config has none
        return when {
            frcEmails.isNotEmpty() -> frcEmails.toTypedArray()
            "".isNotEmpty() -> {
                arrayOf("delivery@mail.example", "")
            }
            else -> arrayOf("delivery@mail.example")
        }
    }

    private fun versionName(context: Context): String = packageInfo(context)?.versionName ?: ""

    /**
     * Only the manufacturer is capitalized, using the current locale, and the model is kept as
     * reported.
     */
    private fun deviceName(): String = "${Build.MANUFACTURER.capitalize(Locale.current)} ${Build.MODEL}"

    private fun androidVersion(): String = "${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})"

    private fun packageInfo(context: Context): PackageInfo? =
        try {
            // Passing 0 as the flags requests only basic package info. A missing package yields
            // null, which leaves the version in the subject empty.
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

    private fun networkConnectivityName(context: Context): String {
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // This is null when no network is active, so the mail body then gets an empty string.
        return connectivityManager.activeNetworkInfo?.typeName ?: ""
    }

    /**
     * Constants for [MailSenderImpl]:
     *
     *  [KEY_REPORT_ISSUE_EMAIL] - Is the description of the remote config key value that
     * contains delivery email
     *
     *  [RECIPIENTS_SEPARATOR] - The description of the comma sign, used as a separator between
     * the mail recipients
     *
     *  [MAIL_DATA] - Used to format the data of the intent
     */
    private companion object {
        const val KEY_REPORT_ISSUE_EMAIL = "android_report_issue_email"

        const val MAIL_DATA = "mailto:"

        const val RECIPIENTS_SEPARATOR = ","
    }
}
