/*
 * Contract for starting an issue report email from a Context.
 */
package com.renrirex.screens.reportissue.utilities

import android.content.Context

interface MailSender {
    fun reportAnIssue(context: Context)
}
