package io.dravoza.dna.core.utils

import io.dravoza.dna.core.BuildConfig
import io.dravoza.dna.core.log.QALogging

internal object Debug {
    /**
     * True in QA builds and in debug builds.
     */
    fun isQAorDebug() = QALogging.QA_ENABLED || BuildConfig.DEBUG
}
