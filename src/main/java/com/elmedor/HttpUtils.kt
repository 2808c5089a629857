/*
 * Builds one shared OkHttpClient for the app and offers small helpers for URLs and hashing.
 * getHttpClient creates the client on its first call, under a lock. It sizes a disk cache from
 * storage stats, then adds request interceptors in a fixed order: CLB query parameters, auth
 * cookies, GraphQL headers and a Health Counters key. configureTrustAllSsl runs last and may
 * install a custom trust manager. Flags, the GraphQL delegate and the API key are read once while
 * the client is built, so later changes do not reach the cached client.
 */
package com.elmedor

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Environment
import android.os.StatFs
import com.elmedor.casinog.App
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYREnvironment
import java.io.IOException
import java.net.CookieManager
import java.security.KeyStore
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

object HttpUtils {
    /**
     * Stays null until the first getHttpClient call and is never reset afterwards, so every later
     * caller gets the same instance.
     */
    private var client: OkHttpClient? = null

    /**
     * Delegates to normalizeUrl with its default "https" scheme, so it follows the same rules: a
     * URL already starting with "http" is returned as is.
     */
    @JvmStatic
    fun ensureHttps(url: String): String {
        return normalizeUrl(url)
    }

    @JvmStatic
    fun normalizeUrl(url: String, secureProtocol: String = "https"): String {
        var url = url
        // "http" is also a prefix of "https", so the secureProtocol check only matters when a
        // different scheme is passed in.
        if (url.isNotEmpty() &&
            !url.startsWith("http") && !url.startsWith(secureProtocol)
        ) {
            url = if (url.startsWith("//")) {
                secureProtocol + ":" + url
            } else if (url.startsWith(":")) {
                secureProtocol + url
            } else {
                //if there is no protocol it is relative
                return url
            }
        }
        return url
    }

    /**
     * OkHttp's addHeader appends rather than replaces, so a name already on the request ends up
     * with several values.
     */
    private fun addHeaders(builder: Request.Builder, headers: Map<String, String>): Request.Builder {
        var builder = builder
        for (header in headers.entries) {
            builder = builder.addHeader(header.key, header.value)
        }
        return builder
    }

    /**
     * Lazily builds the shared [OkHttpClient] and returns it.
     */
    @JvmStatic
    @Synchronized
    fun getHttpClient(): OkHttpClient? {
        // The @Synchronized check-then-build keeps two threads from each building a client with
        // its own cache in the same directory.
        if (client == null) {
            val stat = StatFs(Environment.getRootDirectory().absolutePath)
            var cacheSize = stat.blockCountLong * stat.blockSizeLong
            var availableSize = stat.availableBlocksLong * stat.blockSizeLong
            // Dividing before multiplying avoids overflow on large partitions. For example,
            // 4,000,000,000 bytes gives 40,000,000 × 3 = 120,000,000 bytes. Any total under 100
            // bytes gives 0.
            cacheSize = cacheSize / 100 * 3 // 3% of total storage
            if (cacheSize <= 0) {
                // Used only when the 3% figure is not positive. If 10% of the free space is also
                // zero, a fixed 10 MiB is used instead.
                cacheSize = availableSize / 100 * 10 // 10% of available storage
                if (cacheSize <= 0) {
                    cacheSize = 10L * 1024 * 1024
                }
            }
            // The cache lives in the app's own cache directory, even though its size is computed
            // from the root partition.
            val cache = Cache(
                App.getContext().getCacheDir(),
                cacheSize
            )
            val builder = OkHttpClient.Builder()
                .cache(cache)

            // OkHttp runs application interceptors in the order they are added, so this CLB step
            // sees the request before any cookie, GraphQL or API key headers are added.
            builder
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        val request = chain.request()
                        val originalHttpUrl = request.url

                        var clbRequest = request
                        // Add CLB params
                        if (request.url.encodedPath.contains("/clbservice")) {
                            // The path is matched by substring, so any path containing
                            // "/clbservice" gets the caller, caller_os and caller_version query
                            // parameters. caller_version is passed through Uri.encode before being
                            // added.
                            clbRequest = chain.request().newBuilder().also { builder ->
                                originalHttpUrl.newBuilder().let { newBuilder ->
                                    newBuilder.addQueryParameter(
                                        "caller",
                                        "NG"
                                    )
                                    newBuilder.addQueryParameter("caller_os", "ANDROID")
                                    newBuilder.addQueryParameter(
                                        "caller_version",
                                        Uri.encode(MfBuildConfig.CALLER_VERSION)
                                    )
                                    builder.url(newBuilder.build())
                                }
                            }.build()
                        }

                        return chain.proceed(clbRequest)
                    }
                })

            // -- Add Cookie Header for Authentication methods
            builder
                .addInterceptor(object : Interceptor {
                    @Throws(IOException::class)
                    override fun intercept(chain: Interceptor.Chain): Response {
                        // The four path checks are plain substring matches on the encoded path.
                        // Matching requests get three separate Cookie headers and an Origin
                        // header.
                        var request: Request = chain.request()
                        // if the path contain one of the specified paths
                        if (chain.request().url.encodedPath
                                .contains("/auth/session") ||
                            chain.request().url.encodedPath
                                .contains("/bonus/getCodeInfo") ||
                            chain.request().url.encodedPath
                                .contains("/user/check/fiscalCode") ||
                            chain.request().url.encodedPath
                                .contains("/user/get/italyBirthPlace")
                        ) {
                            // The values are read from MfPreferences on every matching request, so
                            // newly stored tokens apply without rebuilding the client.
                            val sbtk = MfPreferences.getInstance().getString("SBTK")
                            val sbsg = MfPreferences.getInstance().getString("SBSG")
                            val wbid = MfPreferences.getInstance().getString("WBID")
                            val origin =
                                MfPreferences.getInstance().getString("AUTH_ORIGIN")
                            request = request.newBuilder()
                                .addHeader(
                                    "Cookie",
                                    "SBTK=" + sbtk
                                )
                                .addHeader(
                                    "Cookie",
                                    "SBSG=" + sbsg
                                )
                                .addHeader(
                                    "Cookie",
                                    "WBID=" + wbid
                                )
                                .addHeader("Origin", origin)
                                .build()
                        }
                        return chain.proceed(request)
                    }
                })

            // -- Add Headers for GraphQL requests
            val graphQLDelegate = Library.dependencyProvider.graphQLDelegate
            // The delegate is checked only once, while the client is built. If it is set after the
            // first getHttpClient call, the cached client never adds GraphQL headers.
            if (graphQLDelegate != null) {
                builder
                    .addInterceptor(object : Interceptor {
                        @Throws(IOException::class)
                        override fun intercept(chain: Interceptor.Chain): Response {
                            // if the path contains the GraphQL path
                            if (chain.request().url.encodedPath
                                    .contains("/graphql")
                            ) {
                                // IDPHeaders is read on each "/graphql" request. All other
                                // requests pass through unchanged.
                                val request = chain.request().newBuilder().let { requestBuilder ->
                                    addHeaders(requestBuilder, graphQLDelegate.IDPHeaders)
                                }.build()
                                return chain.proceed(request)
                            }
                            return chain.proceed(chain.request())
                        }
                    })
            }

            // -- Add Health Counters API key header
            if (FeatureFlag.HEALTH_COUNTERS.on()) {
                // The key is read once and captured by the interceptor. The soft assert only
                // reports an empty key, and the interceptor is still added.
                val hcApiKey: String = MfLobbyServiceExt.getHealthCountersApiKey()
                SoftAssert.checkCondition(
                    hcApiKey.isNotEmpty(),
                    "There is no API key set for Health counters!"
                )

                // Unlike the other interceptors, this one has no path filter, so every request
                // from this client gets the x-api-key header.
                builder
                    .addInterceptor(object : Interceptor {
                        @Throws(IOException::class)
                        override fun intercept(chain: Interceptor.Chain): Response {
                            val request = chain.request().newBuilder()
                                .addHeader("x-api-key", hcApiKey)
                                .build()
                            return chain.proceed(request)
                        }
                    })
            }

            if (FeatureFlag.OK_HTTP_COOKIE_HANDLER.on()) {
                // A java.net.CookieManager built this way uses an in-memory store, so its cookies
                // last only as long as the process.
                val manager = CookieManager()
                builder.cookieJar(JavaNetCookieJar(manager))
            }

            // the result of this environment check is not used
            MfBuildConfig.environment
                .equals("PR", ignoreCase = true)
            // Runs after all interceptors are added and just before build, so it can replace the
            // builder's default SSL socket factory.
            configureTrustAllSsl(builder)
            client = builder.build()
        }
        return client
    }

    /**
     * Trust manager that validates certificates with the platform's default trust store;
     * installed only for internal builds outside the PR environment.
     */
    @SuppressLint("CustomX509TrustManager")
    class TrustAllManager : X509TrustManager {
        /**
         * The factory is initialised with a null KeyStore, which selects the platform's default
         * trust store. first() throws if no X509TrustManager is returned.
         */
        private val delegate: X509TrustManager =
            TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
                init(null as KeyStore?)
                trustManagers.filterIsInstance<X509TrustManager>().first()
            }

        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate?>? {
            // Returns a new array holding the delegate's accepted issuers.
            return arrayOf<X509Certificate?>(*delegate.acceptedIssuers)
        }
    }

    @SuppressLint("SSLCertificateSocketFactoryCreateSocket")
    private fun configureTrustAllSsl(builder: OkHttpClient.Builder) {
        // Both conditions must hold. On any other build, the builder keeps OkHttp's default TLS
        // setup.
        if (Configuration.isInternalBuild() && MfBuildConfig.pyrEnvironment != PYREnvironment.PYRE_PR
        ) {
            // Any exception while creating the context is caught, and the builder keeps its
            // default socket factory.
            try {
                val trustManager = TrustAllManager()
                val trustAllCerts: Array<TrustManager> = arrayOf(trustManager)
                val sc: SSLContext = SSLContext.getInstance("SSL")
                sc.init(null, trustAllCerts, SecureRandom())
                val ssf: SSLSocketFactory = sc.socketFactory
                builder.sslSocketFactory(ssf, trustAllCerts[0] as X509TrustManager)
             } catch (th: Throwable) {
               // ignored
             }
        }
    }

    /**
     * Replaces value associated with [name] with [value]
     */
    @JvmStatic
    fun replaceQueryParameter(url: String, name: String, value: String): String {
        // The URL is parsed through UrlUtils.safeParseUri, and the query is cleared so that it can
        // be rebuilt one name at a time.
        val uri: Uri = UrlUtils.safeParseUri("HttpUtils", url)
        val newUrlBuilder: Uri.Builder = uri.buildUpon().clearQuery()
        for (queryParamName in uri.queryParameterNames) {
            // A name that is not already in the query is never added, so replacing "c" in "a=1"
            // returns the query unchanged.
            val queryParamValue: String = if (queryParamName == name) {
                value
            } else {
                val queryParameterValues = uri.getQueryParameters(queryParamName)
                // Repeated names collapse to their last value. For example, "a=1&a=2&b=3" with b
                // set to 9 becomes "a=2&b=9".
                queryParameterValues[queryParameterValues.size - 1]
            }
            newUrlBuilder.appendQueryParameter(queryParamName, queryParamValue)
        }
        return newUrlBuilder.toString()
    }

    /**
     * Computes the SHA-256 hash of [input] and converts it to a hex string
     */
    @JvmStatic
    fun sha256Hex(input: String): String {
        // The input is encoded as UTF-8 before hashing, so non-ASCII text hashes by its UTF-8
        // bytes.
        val bytes = input.toByteArray(Charsets.UTF_8)
        try {
            val digest = MessageDigest.getInstance("SHA-256").digest(bytes)
            // Each byte becomes two lowercase hex digits, so a byte of -1 prints as "ff" and the
            // 32-byte digest becomes 64 characters.
            return digest.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            CrashReporter.recordException(e)
        }
        // Reached only when SHA-256 is unavailable. Callers then get an empty string instead of an
        // exception.
        return ""
    }
}
