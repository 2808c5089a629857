package com.elmedor

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * A self implemented file cache of downloaded and copied files.
 *
 * It downloads the downloaded content into cache and copies files
 * that were saved on the device to cache.
 *
 * @constructor
 *
 * Creates a [FileCache] with a given [directory] used to cache files.
 * [dispatcher] runs the file operations.
 */
class FileCache(private val directory: String, private val dispatcher: CoroutineDispatcher = Dispatchers.IO) {

    companion object {
        private val TAG = FileCache::class.java.simpleName
    }

    private val logger = Logger.getLogger(TAG)

    /**
     * Gives the file from the cache specified by [name]
     *
     * Note that the given path might not exist yet
     */
    suspend fun getCacheFile(name: String): File {
        // Directory creation runs on the dispatcher on every call. The returned File is only a
        // path and may not exist yet.
        return withContext(dispatcher) {
            AttachmentDirectory.INSTANCE.ensureDirectory(directory)
            return@withContext File("$directory/$name")
        }
    }

    /**
     * Copies a [file] to the cache if it does not exist yet.
     * @return The initially given [file]
     */
    suspend fun copyToCache(file: File): File  {

        return withContext(dispatcher) {
            // The cache key is the bare file name, so same-named files from different directories
            // map to one cache entry, and the first one copied wins.
            val cacheFile = getCacheFile(file.name)

            // An existing cache file is never overwritten.
            if (!cacheFile.exists()) {
                val inChannel = FileInputStream(file).channel
                cacheFile.createNewFile()
                val outChannel = FileOutputStream(cacheFile).channel

                // A failed copy is logged and the file created above is removed, so later calls
                // copy it again.
                try {
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                } catch (e: Exception) {
                    logger.log(Level.WARNING, "Failed to save file: ${e.message}")
                    outChannel.close()
                    cacheFile.delete()
                } finally {
                    inChannel.close()
                    outChannel.close()
                }
            }

            // Returns the source file passed in, not the cache copy.
            return@withContext file
        }
    }

    /**
     * Persists the [body] of a HTTP response in the cache with the given [name].
     *
     * @return representation of the newly created file with the content of [body].
     */
    suspend fun writeToCache(name: String, body: ResponseBody): File {
        return withContext(dispatcher) {
            // An existing cache file with this name is truncated and rewritten.
            val outputFile = getCacheFile(name)
            val inputStream = body.byteStream()

            FileOutputStream(outputFile).use { outputStream ->
                val fileReader = ByteArray(4096)

                while (true) {
                    // Reads up to 4096 bytes per pass. -1 marks end of stream, and only the bytes
                    // actually read are written.
                    val read = inputStream.read(fileReader)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(fileReader, 0, read)
                }

                outputStream.flush()
            }

            return@withContext outputFile
        }
    }
}
