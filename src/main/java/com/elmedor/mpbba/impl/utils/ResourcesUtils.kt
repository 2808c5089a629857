/*
 * Reads a text file from the app's assets off the main thread and hands the text, or the I/O
 * exception raised, to a listener on the main thread. readAssetFile starts a coroutine on the main
 * dispatcher, switches to the IO dispatcher for readDataFromAssets, then returns to the main
 * thread to call the listener. The context and the listener are held only through weak references,
 * so a pending read does not keep them alive.
 */
package com.elmedor.mpbba.impl.utils

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.lang.ref.WeakReference
import java.nio.charset.StandardCharsets

object ResourcesUtils {

    /**
     * Carries the read result; value is filled in even when exception is also set.
     */
    data class FileReaderData(var value: String? = null, var exception: Exception? = null)

    interface FileReaderListener {
        /**
         * Called on UI thread when file has been read successfully
         */
        fun onResult(value: String?)

        /**
         * Called on UI thread when an exception was raised during file read
         */
        fun onError(exception: Exception?)
    }

    /**
     * Read data from the file located into assets folder
     * @param listener the entity who waits the result
     */
    @JvmStatic
    fun readAssetFile(context: Context, assetsFileName: String, listener: FileReaderListener) {
        val listenerWeakReference = WeakReference(listener)
        val contextWeakReference = WeakReference(context)

        CoroutineScope(Dispatchers.Main).launch {

            val data = withContext(Dispatchers.IO) {
                readDataFromAssets(contextWeakReference, assetsFileName)
            }

            // If the listener has been collected, the result is dropped; a set exception wins, so
            // onResult runs only when no exception was recorded.
            listenerWeakReference.get()?.let {
                data.exception?.apply {
                    it.onError(this)
                } ?: it.onResult(data.value)
            }
        }
    }

    private fun readDataFromAssets(
        contextWeakReference: WeakReference<Context>, assetsFileName: String
    ): FileReaderData {
        val data = FileReaderData()
        // If the context has been collected, the empty result comes back and the listener gets
        // onResult(null).
        val context = contextWeakReference.get() ?: return data
        val assets = context.resources.assets
        val builder = StringBuilder()

        assets?.apply {
            var inputReader: BufferedReader? = null
            try {
                inputReader = BufferedReader(
                    InputStreamReader(
                        assets.open(assetsFileName), StandardCharsets.UTF_8
                    )
                )

                // readLine drops line terminators, so lines are joined with nothing between them:
                // "a\nb" becomes "ab".
                var line = inputReader.readLine()
                while (line != null) {
                    builder.append(line)
                    line = inputReader.readLine()
                }

            } catch (e: IOException) {
                // A missing file lands here; any text read before the failure stays in the
                // builder.
                data.exception = e
            } finally {
                inputReader?.apply {
                    try {
                        this.close()
                    } catch (e: IOException) {
                        // A failure on close replaces any exception recorded while reading.
                        data.exception = e
                    }
                }
            }
        }

        // Runs on every path after the context check, so an empty file yields "" and a failed read
        // yields partial text.
        data.value = builder.toString()
        return data
    }
}
