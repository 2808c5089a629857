/*
 * Provides file helpers for the private "smi" folder under filesDir: unique file names,
 * FileProvider URIs, copying content URIs into that folder, rendering PDF pages to drawables,
 * saving files to shared storage and sharing them through a chooser. Most public operations wrap
 * their I/O in withContext(Dispatchers.IO), so callers invoke them from coroutines. PDF work
 * follows a fixed order: openPdfRenderer, then one or more renderPdfPage calls, then
 * closeRenderer. renderPdfFirstPage performs all three in one call. Files written by
 * copyUriToCache, and the paths from createTempImageUri, sit in the folder from getOrCreateDir and
 * become shareable through getFileUri.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.withContext

object FileUtilsExt {
    val logger: Logger = Logger.getLogger("FileUtilsExt")
    private val bitmapConfig = Bitmap.Config.ARGB_8888
    /**
     * A getter, not a stored value: each read calls generateUniqueName, so two reads give two
     * different names.
     */
    val fileName: String get() = generateUniqueName()
    fun getOrCreateDir(context: Context, directoryName: String = "smi"): File {
        val cacheDir = File(context.filesDir, directoryName)
        // mkdir creates only the last path level and returns false when the folder already exists;
        // that result is ignored, so repeated calls return the same folder.
        cacheDir.mkdir()
        return cacheDir
    }

    /**
     * Only the URI is produced; the .jpg file itself is not created here.
     */
    suspend fun createTempImageUri(context: Context): Uri = withContext(Dispatchers.IO) {
        val file = createTempImageFile(context)
        return@withContext getFileUri(context.applicationContext, file)
    }


    private fun createTempImageFile(context: Context): File {
        val folder = getOrCreateDir(context)
        return File(folder, "$fileName.jpg")
    }
    /**
     * Joins a random UUID with the current time in year-month-day-hour-minute-second-millisecond
     * form, so names stay distinct even within one millisecond.
     */
    private fun generateUniqueName(): String {
        val uuid = UUID.randomUUID()
        val currentDate = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault())
        val formattedDate = dateFormat.format(currentDate.time)
        return "$uuid-$formattedDate"
    }

    /**
     * The authority must match a FileProvider declared in the manifest, and the file must lie
     * under a path that provider exposes; otherwise getUriForFile throws IllegalArgumentException.
     */
    fun getFileUri(context: Context, file: File): Uri {
        return FileProvider.getUriForFile(
            /* context = */ context,
            /* authority = */ "${context.packageName}.com.salesforce.android.smi.ui",
            /* file =*/ file
        )
    }

    fun getMimeType(context: Context, uri: Uri): String? {
        return context.applicationContext.contentResolver.getType(uri)
    }

    private fun createBitmap(width: Int, height: Int, colorInt: Int = Color.WHITE): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, bitmapConfig)
        val canvas = Canvas(bitmap)
        canvas.drawColor(colorInt)
        canvas.drawBitmap(bitmap, 0f, 0f, null)
        return bitmap
    }

    /**
     * On success the renderer owns the descriptor and closes it when closeRenderer runs; on any
     * failure, such as a missing file or non-PDF content, the descriptor is closed here and null
     * is returned instead of throwing.
     */
    fun openPdfRenderer(file: File): PdfRenderer? {
        var pdfRenderer: PdfRenderer? = null
        var input: ParcelFileDescriptor? = null
        try {
            input = ParcelFileDescriptor.open(
                file, ParcelFileDescriptor.MODE_READ_ONLY
            )
            pdfRenderer = PdfRenderer(input)
        } catch (e: Exception) {
            input?.close()
            logger.log(Level.WARNING, "Failed to open PdfRenderer: ${e.message}")
        }
        return pdfRenderer
    }

    /**
     * Returns null if the page index is out of range or rendering fails. A PdfRenderer allows only
     * one open page at a time, so calls on the same renderer take its lock and close the page
     * before the next openPage call.
     */
    suspend fun renderPdfPage(
        context: Context, pdfRenderer: PdfRenderer, pageIndex: Int
    ): BitmapDrawable? = withContext(Dispatchers.IO) {
        var drawable: BitmapDrawable? = null
        var page: PdfRenderer.Page? = null
        synchronized(pdfRenderer) {
            try {
                page = pdfRenderer.openPage(pageIndex)
                val dpi: Int = context.resources.displayMetrics.densityDpi

                // Page sizes are in points (1/72 inch); scaleDimension converts them to device
                // pixels at 40%. Integer division runs before the float factor: a 612-point width
                // at 440 dpi gives 440 * 612 / 72 = 3740, then 3740 * 0.4 = 1496 px.
                val scaledWidth = scaleDimension(page.width, dpi)
                val scaledHeight = scaleDimension(page.height, dpi)
                // Create a rendering bitmap with scaled dimensions
                val bitmap = createBitmap(scaledWidth, scaledHeight)

                // Null clip and transform render the whole page stretched to fill the bitmap, over
                // the white fill from createBitmap.
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                val pageDrawable = BitmapDrawable(context.resources, bitmap)
                page.close() // Close the page
                drawable = pageDrawable
            } catch (e: Exception) { /* Ignore Errors */
                // Any failure, including an out-of-range index, leaves drawable null; the page is
                // closed so the renderer can open another page.
                page?.close()
            }
        }
        return@withContext drawable
    }

    /**
     * Renders whichever pageIndex is passed, then always closes the renderer; returns null when
     * the file cannot be opened as a PDF.
     */
    suspend fun renderPdfFirstPage(
        context: Context,
        file: File,
        pageIndex: Int
    ): Drawable? {
        val pdfRenderer = openPdfRenderer(file) ?: return null
        val previewDrawable = renderPdfPage(context, pdfRenderer, pageIndex)
        closeRenderer(pdfRenderer)
        return previewDrawable
    }

    /**
     * Close failures are logged and swallowed, so cleanup paths need no try block.
     */
    fun closeRenderer(pdfRenderer: PdfRenderer) {
        try {
            pdfRenderer.close()
        } catch (e: Exception) {
            logger.log(Level.WARNING, "Failed to close PdfRenderer: ${e.message}")
        }
    }

    /**
     * Image MIME types go to Pictures; everything else goes to Downloads, including unknown
     * extensions where mime is null. Errors are logged, not thrown.
     */
    suspend fun saveImageToGallery(context: Context, file: File) =
        withContext(Dispatchers.IO) {
            var savedUri: Uri? = null
            try {
                AttachmentDirectory.INSTANCE.getAttachmentDirectory(context)
                val ext = MimeTypeMap.getFileExtensionFromUrl(file.toString())
                val mime: String? = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                val isImage = mime?.startsWith("image/") == true
                val folderName =
                    if (isImage) Environment.DIRECTORY_PICTURES
                    else Environment.DIRECTORY_DOWNLOADS

                val outStream: OutputStream? =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val resolver = context.contentResolver
                        resolver?.let {
                            val collection = if (isImage) {
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                            } else {
                                MediaStore.Downloads.EXTERNAL_CONTENT_URI
                            }
                            val contentValues: ContentValues = ContentValues().apply {
                                put(MediaStore.MediaColumns.DISPLAY_NAME, file.name)
                                put(MediaStore.MediaColumns.MIME_TYPE, mime)
                                put(MediaStore.MediaColumns.RELATIVE_PATH, folderName)
                            }
                            // Insert an empty row to get a URI
                            val uri: Uri? = it.insert(collection, contentValues)
                            // Kept so the catch block can delete the inserted row if writing
                            // fails.
                            savedUri = uri
                            uri?.let { fileUri -> resolver.openOutputStream(fileUri) }
                        }
                    } else {
                        val imageFolder = Environment.getExternalStoragePublicDirectory(folderName)
                        val imageFile = File(imageFolder, file.name)
                        FileOutputStream(imageFile)
                    }
                // Reads the whole file into memory first; a null stream (no resolver or failed
                // insert) writes nothing.
                outStream?.use { it.write(file.readBytes()) }
            } catch (e: Exception) {
                savedUri?.let { context.contentResolver.delete(it, null, null) }
                logger.log(Level.WARNING, "Save Image Failed: ${e.message}")
            }
        }

    fun shareFile(context: Context, file: File, chooserTitle: String? = file.name) {
        val fileUri = getFileUri(context, file)
        shareContent(context, fileUri, file.name, chooserTitle)
    }

    private fun shareContent(
        context: Context,
        uri: Uri,
        label: String,
        chooserTitle: String? = null
    ) {
        val share = Intent(Intent.ACTION_SEND).apply {
            type = context.contentResolver.getType(uri)
            // The read grant lets the chosen app open the FileProvider URI; the URI is also set as
            // clipData so the grant applies through the chooser intent.
            flags = flags or Intent.FLAG_GRANT_READ_URI_PERMISSION
            flags = flags or Intent.FLAG_ACTIVITY_CLEAR_TOP
            clipData = ClipData(label, arrayOf(type), ClipData.Item(uri))
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        context.startActivity(Intent.createChooser(share, chooserTitle))
    }

    /**
     * The extension comes from the provider's MIME type, e.g. image/png gives .png; an unknown
     * type leaves the name without one.
     */
    suspend fun copyUriToCache(
        context: Context,
        uri: Uri
    ): File = withContext(Dispatchers.IO) {
        val inputStream: InputStream? =
            context.applicationContext.contentResolver.openInputStream(uri)
        val fileName: String = String.format(this@FileUtilsExt.fileName, System.currentTimeMillis())
        val mimeType: String? = getMimeType(context, uri)
        val extension: String? = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)
        val fileFullName = if (extension != null) "$fileName.$extension" else fileName
        return@withContext writeStreamToFile(context, inputStream, fileFullName)
    }

    private fun scaleDimension(dimension: Int, dpi: Int, scaleFactor: Float = 0.4f): Int {
        return (dpi * dimension / 72 * scaleFactor).toInt()
    }

    /**
     * Reads the whole stream into memory and writes it in one go. A null stream still creates the
     * file, left empty, and a same-named file is overwritten.
     */
    suspend fun writeStreamToFile(
        context: Context,
        inputStream: InputStream?,
        fileName: String
    ): File = withContext(Dispatchers.IO) {
        val folder = getOrCreateDir(context)
        val outputFile = File(folder, fileName)
        val bufferedInputStream = inputStream?.let {
            if (it is BufferedInputStream) it else BufferedInputStream(it)
        }
        bufferedInputStream.use { input ->
            val outputStream = FileOutputStream(outputFile)
            outputStream.use {
                input?.let { outputStream.write(it.readBytes()) }
            }
        }
        inputStream?.close()
        return@withContext outputFile
    }

}
