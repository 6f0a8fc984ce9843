/*
 * Dagger module that binds MailSenderImpl as the injected MailSender.
 */
package com.renrirex.screens.reportissue.di

import com.renrirex.screens.reportissue.utilities.MailSender
import com.renrirex.screens.reportissue.utilities.MailSenderImpl
import dagger.Binds
import dagger.Module

@Module
interface ReportIssueModule {
    @Binds
    fun bindMailSender(impl: MailSenderImpl): MailSender
}
