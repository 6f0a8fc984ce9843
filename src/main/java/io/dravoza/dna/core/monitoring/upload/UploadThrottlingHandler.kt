/*
 * Builds one JavaScript call string with the config and stats bodies as encoded arguments, in that
 * order, and passes it to callExecutor.
 */
package io.dravoza.dna.core.monitoring.upload

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor
import io.dravoza.dna.core.utils.encodeAndAppend
import io.dravoza.dna.core.utils.encodeAndAppendWithComma

@DnaBean
class UploadThrottlingHandler (private val callExecutor: CallExecutor) {

  fun pushThrottlingData(configResponseBody: String, statsResponseBody: String) {
    callExecutor.execute(buildString {
      append("Panama.pushThrottlingData(")
      encodeAndAppendWithComma(configResponseBody)
      encodeAndAppend(statsResponseBody)
      append(");")
    })
  }

}
