// Stand-in for the identity-verification SDK's entry point (the SDK is served by no registry). Its
// verification server is not here: a launched flow cannot reach it, so it reports a network error and ends
// abnormally, on the main thread, as the SDK reports its outcome.
package com.ixrevan.sns.core

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.ixrevan.sns.core.data.listener.SNSErrorHandler
import com.ixrevan.sns.core.data.listener.TokenExpirationHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.core.data.model.SNSSDKState

object SNSMobileSDK {

    class Builder(private val activity: Activity) {
        private var accessToken: String? = null
        private var tokenHandler: TokenExpirationHandler? = null
        private var onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null
        private var errorHandler: SNSErrorHandler? = null
        private var debug = false
        private var theme = 0

        fun withAccessToken(token: String, onTokenExpiration: TokenExpirationHandler) = apply {
            accessToken = token
            tokenHandler = onTokenExpiration
        }

        fun withHandlers(onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null) = apply {
            this.onCompleted = onCompleted
        }

        fun withErrorHandler(handler: SNSErrorHandler) = apply { errorHandler = handler }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun withTheme(theme: Int) = apply { this.theme = theme }

        fun build(): SDK {
            requireNotNull(accessToken) { "access token is required" }
            return SDK(activity, onCompleted, errorHandler)
        }
    }

    class SDK internal constructor(
        private val activity: Activity,
        private val onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)?,
        private val errorHandler: SNSErrorHandler?,
    ) {
        private val handler = Handler(Looper.getMainLooper())
        private var running = false

        fun launch() {
            if (running || activity.isFinishing) return
            running = true
            handler.post {
                if (!running) return@post
                running = false
                val error = SNSException.Network("verification server not available")
                errorHandler?.onError(error)
                onCompleted?.invoke(SNSCompletionResult.AbnormalTermination(error), SNSSDKState.Failed)
            }
        }

        /** Closes a flow that is still running, without reporting an outcome. */
        fun dismiss() {
            running = false
        }
    }
}
