/*
 * Downloads an APK over HTTP into a file, streaming it in reads of up to 8 KiB and reporting
 * cumulative progress to the updater. Returns true only when a successful response with a body has
 * been fully written. Any exception is recorded for crash reporting and app health with elapsed
 * time, phase and bytes so far, and the function returns false.
 */
package com.elmedor.appupdate

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.elmedor.AppHealthMetric
import com.elmedor.CrashReporter
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import java.io.File
import java.net.URL
import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

internal suspend fun downloadJob(
    apkUrl: URL,
    mfAppUpdater: AppUpdater,
    dest: File
): Boolean {
    var toReturn = false
    var bytesDownloadedSoFar = 0L
    var startTime = 0L
    var phase = 0

    val okHttpRequest = Request.Builder()
        .url(apkUrl)
        .build()

    val okHttpClient = OkHttpClient()
    val okHttpCall = okHttpClient.newCall(okHttpRequest)

    try {
        startTime = System.currentTimeMillis()
        phase = 1

        // A non-successful response or missing body is not treated as an error: nothing is
        // reported and false is returned.
        FirebasePerfOkHttpClient.execute(okHttpCall).use {
            it.body.use { responseBody ->
                if (it.isSuccessful && responseBody != null) {
                    // OkHttp gives -1 here when the length is unknown, and that value is passed on
                    // unchanged.
                    val size = responseBody.contentLength()
                    reportProgress(mfAppUpdater, bytesDownloadedSoFar, size)

                    val bufSize: Long = 8 * 1024

                    responseBody.source().use { source ->
                        dest.sink().buffer().use { sink ->
                            var bytesRead = source.read(sink.buffer, bufSize)
                            while (bytesRead != -1L) {
                                // Writes finished segments to the file so the buffer does not grow
                                // with the download.
                                sink.emitCompleteSegments()
                                bytesDownloadedSoFar += bytesRead
                                reportProgress(
                                    mfAppUpdater,
                                    bytesDownloadedSoFar,
                                    size
                                )

                                bytesRead = source.read(sink.buffer, bufSize)
                            }
                            // Writes the final partial segment left in the buffer.
                            sink.flush()
                        }
                    }
                    toReturn = true
                }
            }
        }
    } catch (e: Exception) {
        // Failures while reporting are swallowed, so the function still returns false.
        try {
            CrashReporter.recordException(e)

            val endTime = System.currentTimeMillis()
            val logMap = mfAppUpdater.buildStatusMap(
                e.message ?: "updater exception", 
                apkUrl, 
                endTime - startTime, 
                phase, 
                bytesDownloadedSoFar
            )

            CrashReporter.setCustomKey("UPDATER_LOG", logMap.values.joinToString(";"))

            MfAppHealthClient.withClient { it.recordFailure(AppHealthMetric.Error, logMap.toMutableMap<String, Any?>()) }
        } catch (t: Throwable) {}
    }

    return toReturn
}
