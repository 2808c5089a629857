package com.elmedor

import android.content.Context
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest

/**
 * Push Token Repository is to fetch/save/update the FCM push notification token. Tokens leave
 * this repository as [RegisterDeviceRequest] objects.
 *
 * @property database [CoreDatabase] to use as the source of token data when needed.
 */
class PushTokenRepository private constructor(
    context: Context,
    private val database: CoreDatabase,
    private val deviceProvider: DeviceInfo,
) : TokenSource {

    private val service get() = database.notificationTokenDao()

    private var cachedToken: PushToken? = null

    /**
     * Get the FCM push notification token, unless it is already past the unregistered state for
     * the current capabilities version.
     *
     * @return [RegisterDeviceRequest]
     */
    override suspend fun getToken(): RegisterDeviceRequest? {
        // Returns null only when the token's capabilities version is current and its state is not
        // Unregistered. After a version change the token comes back whatever its state.
        val token = findTokenByState(TokenState.Unregistered)
        return token?.toDto()
    }

    /**
     * Get the FCM push notification token. The given capabilities are not used.
     *
     * @return [RegisterDeviceRequest]
     */
    override suspend fun getTokenForCapabilities(capabilities: String): RegisterDeviceRequest? {
        // With no state given, findTokenByState never returns null, so every call yields a token.
        val token = findTokenByState()
        return token?.toDto()
    }

    /**
     * Sets the stored token state to [TokenState.Registered] and returns the current token.
     *
     * @return [RegisterDeviceRequest] token data transfer object.
     */
    override suspend fun registerToken(): RegisterDeviceRequest {
        // The state is written first. getOrCreateToken then reads the store, not cachedToken, so
        // the returned token and the cache both come from the store after that write.
        service.save(TokenState.Registered)
        val token = getOrCreateToken()
        return token.toDto()
    }

    /**
     * Applies the current capabilities version to the token storage and returns the current token.
     *
     * @return [RegisterDeviceRequest] token data transfer object.
     */
    override suspend fun refreshToken(): RegisterDeviceRequest {
        service.getByKey(CapabilityInfo.getCapabilitiesVersion())
        val token = getOrCreateToken()
        return token.toDto()
    }

    /**
     * Clears all push tokens by deleting every token instance within the persistent storage.
     *
     * @return [Int] number of records that were deleted by this operation.
     */
    override suspend fun clearToken(): Int {
        val result = service.deleteAll()
        // Reset after the delete so the next lookup goes back to the store, which then creates and
        // saves a fresh token.
        cachedToken = null
        return result
    }

    /**
     * Finds a token based on the current state of the given parameters. Will use the cached
     * token, or will fetch or create one if no cached token exists.
     *
     * If a state is provided and the token has the current capabilities version, will compare
     * the state against the token. If different, will return null.
     *
     * @param state [TokenState]
     *
     * @return [PushToken]
     */
    private suspend fun findTokenByState(state: TokenState? = null): PushToken? {
        // cachedToken is consulted only here; getOrCreateToken always reads the store and
        // overwrites the cache.
        val token = cachedToken ?: getOrCreateToken()
        val versionChanged = token.capabilitiesVersion != CapabilityInfo.getCapabilitiesVersion()
        return if (state != null && !versionChanged && token.state != state) null else token
    }

    /**
     * Get FCM token from the persistent datastore and cache it. If no token exists, will create
     * and save a new one.
     *
     * @return [PushToken]
     */
    private suspend fun getOrCreateToken(): PushToken {
        // An empty store gets a new token saved straight away. Passing save = true keeps
        // createToken from calling back into this method through updateIfChanged.
        val token = service.getAll() ?: createToken(save = true)
        cachedToken = token
        return token
    }

    /**
     * Save token if new or changed.
     *
     * @return [String] token, if applicable.
     */
    private suspend fun updateIfChanged(token: PushToken): String {
        // This may itself create and save a token when the store is empty, and that token is what
        // gets compared.
        val current = getOrCreateToken()
        // Only the token value and device id count as a change; other fields are not compared.
        return if (current.token != token.token || current.deviceId != token.deviceId) {
            saveToken(token)
        }
        else {
            current.token
        }
    }

    /**
     * Save a push token within the persistent [database] and cache it.
     *
     * @param token [PushToken]
     *
     * @return [String] token value of the saved instance
     */
    private suspend fun saveToken(token: PushToken): String {
        val result = service.process(token)
        // -1 is the only failure value checked. Throwing here leaves the cache untouched.
        if (result == -1L) throw Exception("Unknown error occurred saving FCM token")
        // apply returns the token string while caching the whole PushToken as a side effect.
        return token.token.apply { cachedToken = token }
    }

    /**
     * Create a new [PushToken] instance using the provided parameters and return the token. If the
     * [save] flag is set to true, then the token will be saved within the persistent datastore,
     * otherwise it is saved only if it differs from the stored token.
     *
     * @param rawToken [String] FCM token to use this push token instance.
     * @param save [Boolean] if set to true, will save the newly created push token.
     *
     * @return [PushToken] newly created push token.
     */
    suspend fun createToken(rawToken: String = "", save: Boolean = false): PushToken {
        return PushToken(token = rawToken, deviceId = deviceProvider.getDeviceId()).also {
            if (save) saveToken(it) else updateIfChanged(it)
        }
    }

    companion object {

        /**
         * Factory method to retrieve and instantiate a new [PushTokenRepository] object.
         */
        fun create(context: Context): PushTokenRepository {
            // The application context is passed so the database is not tied to the lifetime of the
            // caller's context.
            val database = CoreDatabase.d.e(context.applicationContext)
            val deviceProvider = DeviceInfo.getInstance(context)
            return PushTokenRepository(context, database, deviceProvider)
        }
    }
}
