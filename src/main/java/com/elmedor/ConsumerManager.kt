/*
 * Tracks the signed-in consumer for one account key: it loads a stored consumer at construction,
 * runs one AuthRequest at a time, and turns that request's results into state changes, storage
 * writes and notifications. Listeners stay until they are removed or reset clears them, and they
 * hear every state change. Callbacks are one-shot: each gets a single outcome (onItem, onPair or
 * onEvent), and then the whole set is cleared. The refreshing flag ties token expiry to the next
 * auth result, so only one expiry handler runs until a result arrives. Public accessors lock on
 * the instance, and result handlers lock on it before they touch shared state.
 */
package com.elmedor

import android.content.Context
import com.evdedex.infra.auth.LPAuthenticationParams
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

open class ConsumerManager(private val context: Context, private val accountKey: String) {

    enum class AuthState {
        NOT_AUTHENTICATED,
        AUTH_IN_PROGRESS,
        AUTHENTICATED,
        AUTH_FAILED,
        EXPIRED
    }

    private var consumer: Consumer? = null

    private var state: AuthState = AuthState.NOT_AUTHENTICATED

    private var authRequest: AuthRequest? = null

    private val storage = ConsumerStorage.init(context)
    /**
     * Concurrent key sets hold each instance once, and a handler may add or remove entries while
     * another thread iterates without a ConcurrentModificationException.
     */
    private val callbacks = Collections.newSetFromMap(ConcurrentHashMap<ConsumerCallback, Boolean>())
    private val listeners = Collections.newSetFromMap(ConcurrentHashMap<ConsumerListener, Boolean>())
    /**
     * Set by the first onTokenExpired that runs its refresh, and set back to false by any auth
     * result (success, swap or failure).
     */
    private val refreshing = AtomicBoolean()

    private var lastFailure: AuthFailure? = null

    /**
     * Only a non-empty key is looked up. A loaded consumer leaves state at NOT_AUTHENTICATED, so
     * hasConsumer can be true while isAuthenticated stays false until markAuthenticated or a
     * successful auth.
     */
    init {
        if (accountKey.isNotEmpty()) {
            consumer = storage.getConsumer(accountKey)
        }
    }

    @Synchronized
    open fun logout() {
        // Storage is cleared first; reset then tells every listener of the change to
        // NOT_AUTHENTICATED and removes them all.
        storage.clear()
        reset()
    }

    @Synchronized
    open fun getConsumer(): Consumer? {
        return consumer
    }

    @Synchronized
    open fun hasConsumer(): Boolean {
        return consumer != null
    }

    @Synchronized
    fun isAuthenticated(): Boolean {
        return state == AuthState.AUTHENTICATED && consumer != null
    }

    /**
     * Reads storage with the passed key, which need not be this manager's own account key.
     */
    fun getAuthType(accountKey: String): AuthType {
        return storage.getAuthType(accountKey)
    }

    @Synchronized
    fun authenticate(
        authParams: LPAuthenticationParams?,
        username: String,
        password: String,
        acctToken: List<String>?,
        recaptchaKey: String,
        recaptchaAction: String,
        e2ee: Boolean,
        callback: ConsumerCallback?,
    ) {
        // Any running request is destroyed first, so the manager holds at most one request.
        authRequest?.apply {
            this.destroy()
            authRequest = null
        }
        val oldState = state
        state = AuthState.AUTH_IN_PROGRESS
        // The caller's callback joins the shared set and receives whichever outcome next clears
        // it, from this request or from a token expiry.
        callback?.also { callbacks.add(it) }

        authRequest = AuthRequest(
            context,
            accountKey,
            username,
            authParams,
            password,
            acctToken,
            recaptchaKey,
            recaptchaAction,
            e2ee,
            object : ConsumerCallback {
                override fun onEvent(e: AuthFailure) {
                    this@ConsumerManager.onAuthFailed(e, authParams)
                }

                override fun onItem(newConsumer: Consumer) {
                    synchronized(this@ConsumerManager) {
                        // A swap is reported only when the current consumer has a consumer id
                        // and differs from the new one. Otherwise, including a first login, this
                        // is a plain success.
                        if (consumer?.consumerId.let { !it.isNullOrEmpty() } && consumer != newConsumer) {
                            this@ConsumerManager.onConsumerSwapped(newConsumer)
                        } else {
                            this@ConsumerManager.onAuthenticated(newConsumer)
                        }
                    }
                }

                // Pair results from the request are ignored; onItem detects swaps instead.
                override fun onPair(oldConsumer: Consumer?, newConsumer: Consumer) {
                }

            }
        ).apply {
            // Listeners below are notified after doAuth returns, with the state current at that
            // point, which is not AUTH_IN_PROGRESS if a result was delivered on this thread.
            this.doAuth()
            authRequest = this
        }

        for (listener in listeners) {
            listener.onStateChanged(oldState, state, consumer, consumer)
        }
    }

    /**
     * Only the caller that flips refreshing from false to true runs t; later callers skip it until
     * an auth result resets the flag, but every caller still notifies below.
     */
    fun onTokenExpired(ex: Exception?, t: () -> Unit) {
        if (refreshing.compareAndSet(false, true)) {
            t()
        }

        synchronized(this) {
            val oldState = state
            val oldConsumer = consumer

            // Listeners are told EXPIRED with no new consumer, while the state field itself is
            // left unchanged.
            for (listener in listeners) {
                listener.onStateChanged(oldState, AuthState.EXPIRED, oldConsumer, null)
            }

            // Every pending callback gets a TOKEN_EXPIRED failure with status 401 and is then
            // dropped.
            for (callback in callbacks) {
                callback.onEvent(
                    AuthFailure(
                        TaskErrorCode.TOKEN_EXPIRED,
                        ex,
                        401
                    )
                )
            }

            callbacks.clear()
        }
    }

    fun reset() {
        authRequest?.apply {
            this.destroy()
            authRequest = null
        }

        val oldState = state
        val oldConsumer = consumer
        state = AuthState.NOT_AUTHENTICATED
        consumer = null

        // Listeners learn of the change to NOT_AUTHENTICATED before all of them are removed;
        // pending callbacks are dropped without any outcome.
        for (listener in listeners) {
            listener.onStateChanged(oldState, state, oldConsumer, null)
        }

        callbacks.clear()
        listeners.clear()
    }

    @Synchronized
    open fun addListener(listener: ConsumerListener) {
        listeners.add(listener)
    }

    @Synchronized
    fun removeListener(listener: ConsumerListener): Boolean {
        return listeners.remove(listener)
    }

    /**
     * This and markAuthenticated change only the state field, with no listener notification or
     * storage write.
     */
    @Synchronized
    fun resetState() {
        state = AuthState.NOT_AUTHENTICATED
    }

    @Synchronized
    fun markAuthenticated() {
        state = AuthState.AUTHENTICATED
    }

    private fun onAuthFailed(failure: AuthFailure, authParams: LPAuthenticationParams?) {
        EvdeDexLogger.logWarning(TAG, "Auth failed. Reason: $failure")
        refreshing.set(false)
        synchronized(this) {
            val oldState = state
            val oldConsumer = consumer
            var hasMobile = false
            // The previous consumer stays in memory only for AUTH-type params with a non-blank b()
            // and status 401; the same user failing with 403, or any failure with null params,
            // clears it.
            if (authParams != null) {
                val isAuthUser = authParams.c() == AuthType.AUTH && !authParams.b().isNullOrBlank()
                // the previous consumer is kept only when such a user was rejected with 401
                if (failure.statusCode == 401) {
                    hasMobile = isAuthUser
                }
            }
            state = AuthState.AUTH_FAILED
            consumer = if (oldConsumer != null && hasMobile) oldConsumer else null

            this.lastFailure = failure
            // The stored consumer for the key is replaced with null on every failure, even when
            // the in-memory one is kept.
            storage.persistConsumer(accountKey, null)
            for (listener in listeners) {
                // Listeners get null as the new consumer in both cases.
                listener.onStateChanged(oldState, state, oldConsumer, null)
            }
            for (callback in callbacks) {
                callback.onEvent(failure)
            }
            callbacks.clear()
        }
    }

    private fun onAuthenticated(newConsumer: Consumer) {
        EvdeDexLogger.logInfo(TAG, "Successfully logged in ${EvdeDexLogger.maskSensitive(newConsumer)}")
        // Clearing refreshing lets a later expiry run its refresh again.
        refreshing.set(false)
        synchronized(this) {
            val oldState = state
            val oldConsumer = consumer
            state = AuthState.AUTHENTICATED
            consumer = newConsumer
            this.lastFailure = null

            // The consumer is written to storage only when settings allow persisting credentials
            // for this key; otherwise it lives only in memory.
            if (SettingsManager.init().shouldPersistCreds(accountKey)) {
                storage.persistConsumer(accountKey, newConsumer)
            }
            for (listener in listeners) {
                listener.onStateChanged(oldState, state, oldConsumer, newConsumer)
            }
            for (callback in callbacks) {
                callback.onItem(newConsumer)
            }
            callbacks.clear()
        }
    }

    private fun onConsumerSwapped(newConsumer: Consumer) {
        EvdeDexLogger.logInfo(
            TAG,
            "Encountered unexpected consumerId; performing consumer swap from ${EvdeDexLogger.maskSensitive(consumer)} to ${EvdeDexLogger.maskSensitive(newConsumer)}."
        )
        refreshing.set(false)
        synchronized(this) {
            val oldConsumer = consumer
            state = AuthState.AUTHENTICATED
            consumer = newConsumer
            this.lastFailure = null

            if (SettingsManager.init().shouldPersistCreds(accountKey)) {
                storage.persistConsumer(accountKey, newConsumer)
            }

            // Listeners see AUTHENTICATED to AUTHENTICATED with differing consumers, and callbacks
            // get onPair instead of onItem, which marks a swap rather than a fresh login.
            for (listener in listeners) {
                listener.onStateChanged(AuthState.AUTHENTICATED, AuthState.AUTHENTICATED, oldConsumer, newConsumer)
            }

            for (callback in callbacks) {
                callback.onPair(oldConsumer, newConsumer)
            }

            callbacks.clear()
        }
    }

    companion object {
        private const val TAG = "ConsumerManager"

        // Only consumers authenticated with the AUTH type yield a value
        @JvmStatic
        fun getAuthKey(consumer: Consumer?): String? {
            return consumer?.lpAuthenticationParams?.takeIf { it.c() == AuthType.AUTH }?.b()
        }
    }
}
