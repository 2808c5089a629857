/*
 * Builds one-time job requests, rejecting backoff criteria combined with a device-idle constraint
 * through require's IllegalArgumentException, and create builds one from just a job class.
 */
package com.elmedor

class OneTimeJobRequest(builder: Builder) : BaseWorkRequest(builder.requestId(), builder.workSpec(), builder.tags()) {
  class Builder(jobClass: Class<out JobRequest?>?) : BaseWorkRequest.Builder(jobClass) {

    override fun buildInternal(): OneTimeJobRequest {
      require(!(isBackoffCriteriaSet() && workSpec().constraints.requiresDeviceIdle())) { "Cannot set backoff criteria on an idle mode job" }
      return OneTimeJobRequest(this)
    }

    override fun thisObject(): Builder {
      return this
    }
  }

  companion object {
    @JvmStatic
    fun create(jobClass: Class<out JobRequest?>?): OneTimeJobRequest {
      return Builder(jobClass).build() as OneTimeJobRequest
    }
  }
}
