package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.util.Patterns
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.UpdateChecker
import com.elmedor.casinog.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import retrofit2.Callback
import retrofit2.Call
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.URL
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Verifies the self-hosted app update urls and payloads, reporting any failures.
 */
class SelfHostedAppUpdateVerifier {

    /**
     * Built once on first use and shared by every Retrofit service that createUpdateService makes,
     * so all version-json fetches reuse one client.
     */
    private val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder().build()
    }

    /**
     * Lets Retrofit deliver the version-json body as a JsonObject to ResponseCallback; it is
     * created lazily and shared across services.
     */
    private val converterFactory: Converter.Factory by lazy {
        GsonConverterFactory.create(Gson())
    }

    /**
     * Requests the version.json and returns the apk urls
     */
    private suspend fun requestVersionJson(url: String): List<URL>? {
        // Suspends the caller until ResponseCallback resumes it, with the apk url list on success
        // or with null after a transport error or an unsuccessful status, which has then already
        // been reported.
        return suspendCoroutine { cont ->
            val deviceId = UUID.randomUUID().toString()
            // A new random id is generated for every request, so two fetches of the same url send
            // different ids.
            val request = createUpdateService(url).getVersionJson(MfBuildConfig.VERSION_CODE, deviceId)
            request.enqueue(ResponseCallback(cont))
        }
    }

    /**
     * Creates the update service for the given base url
     */
    private fun createUpdateService(url: String): UpdateService {
        // A new Retrofit instance is built for each base url because each version-json url acts as
        // its own base; only the client and converter are shared.
        return Retrofit.Builder()
                .client(httpClient)
                .addConverterFactory(converterFactory)
                .baseUrl(url)
                .build()
                .create(UpdateService::class.java)
    }

    /**
     * Reports an error using MfLogger
     */
    private fun reportError(message: String) {
        // Every report carries the application id, so reports from different builds can be told
        // apart.
        val error = "Please notify android dev team. $message - ${MfBuildConfig.APPLICATION_ID}"
        MfLogger.failLog(this, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - $error" }
    }

    /**
     * Performs a HEAD request to the given URL.
     */
    private suspend fun headRequest(url: URL) = withContext(Dispatchers.IO) {
        // HEAD asks only for headers, so an apk url's reachability is checked without downloading
        // the file.
        val request = Request.Builder().url(url).head().build()
        val call = OkHttpClient().newCall(request)
        try {
            // The response is closed at once because only whether the exchange succeeds matters;
            // any exception becomes a report instead of propagating, so the loop in
            // startVerification goes on to the next apk url.
            FirebasePerfOkHttpClient.execute(call).close()
        } catch (e: Exception) {
            ViewUtils2.passThrough(null) {
                reportError("Failed to access $url")
            }
        }
    }

    /**
     * Starts the app updates verification.
     */
    fun startVerification() {
        ViewUtils2.passThrough(null) {
            // Nothing runs unless the build is self-hosted.
            if (PlayStoreHelper.isSelfHosted) {
                // Launched on the main dispatcher; the network work leaves it through Retrofit's
                // enqueue and through withContext(Dispatchers.IO) in headRequest.
                CoroutineScope(Dispatchers.Main).launch {
                    // Checks every version json url, then each distinct apk url, reporting any errors using MfLogger
                    MfLogger.debugWithModule(this@SelfHostedAppUpdateVerifier, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - Running ${MfBuildConfig.APPLICATION_ID}" }
                    val updateUrls = UpdateUrlManager.getUpdateUrls(App.getContext())
                    // An invalid url set is reported once, and the run stops before any request is
                    // made.
                    if (!UpdateUrlManager.areValidUrls(updateUrls)) {
                        ViewUtils2.passThrough(null) {
                            reportError("Updater urls are not valid")
                        }
                        return@launch
                    }
                    MfLogger.debugWithModule(this@SelfHostedAppUpdateVerifier, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - Version json urls - ${updateUrls.joinToString()}" }
                    val apkUrls = mutableListOf<URL>()
                    // Urls are fetched one after another, each suspending until its response
                    // arrives. The first null or empty result ends the whole run: with urls A and
                    // B, if A fails then B is never fetched and no HEAD requests happen.
                    updateUrls.forEach {
                        MfLogger.debugWithModule(this@SelfHostedAppUpdateVerifier, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - Fetching $it" }
                        val updateDetails = requestVersionJson(it)
                        if (updateDetails.isNullOrEmpty()) {
                            ViewUtils2.passThrough(null) {
                                reportError("Update urls are missing from the payload - $it")
                            }
                            return@launch
                        } else {
                            apkUrls.addAll(updateDetails)
                        }
                    }
                    MfLogger.debugWithModule(this@SelfHostedAppUpdateVerifier, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - Update apk urls - ${apkUrls.toSet().joinToString()}" }
                    // The set drops apk urls listed by more than one version json. For example, if
                    // A and B both list x.apk, x.apk gets a single HEAD request.
                    apkUrls.toSet().forEach {
                        // Hosts written as a literal IP address are skipped, so only
                        // hostname-based urls are probed.
                        if (!Patterns.IP_ADDRESS.matcher(it.host).matches()) {
                            MfLogger.debugWithModule(this@SelfHostedAppUpdateVerifier, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - Downloading $it" }
                            headRequest(it)
                        }
                    }
                    MfLogger.debugWithModule(this@SelfHostedAppUpdateVerifier, LogModule.APP_UPDATE) { "SelfHostedAppUpdateVerification - Completed" }
                }
            }
        }
    }

    /**
     * Callback implementation for the version.json payload flow
     */
    private inner class ResponseCallback(private val cont: Continuation<List<URL>?>) : Callback<JsonObject> {

        override fun onFailure(call: Call<JsonObject>, e: Throwable) {
            ViewUtils2.passThrough(null) {
                reportError("Failed to access ${call.request().url} -> ${e.message}")
            }
            // Resuming with null makes startVerification stop its run, and that path also reports
            // the url as missing its update urls.
            cont.resume(null)
        }

        override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
            // A non-2xx status is reported here and then resumes with null, so the caller reports
            // the same url a second time.
            if (!response.isSuccessful) {
                ViewUtils2.passThrough(null) {
                    reportError("Update payload is invalid - ${call.request().url}")
                }
                cont.resume(null)
                return
            }
            // Whatever list UpdateChecker extracts is passed on unchanged; the caller treats an
            // empty one as a failed payload.
            val updateDetails = UpdateChecker.getUpdateDetails(response.body()!!)
            cont.resume(updateDetails.updateUrls)
        }
    }

    companion object
}
