/*
 * Drives ConversationUseCases against a ConversationEntryRepository that is a dynamic proxy
 * recording which methods are called. The first test serves one PDF through a content provider
 * registered under "docs" and checks that uploading its URI calls uploadFile with a .pdf file. The
 * second sends a proxy entry whose every method answers null and checks that only sendEntry is
 * called.
 */
package com.elmedor

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import java.io.File
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** An attachment picked in the chat: a PDF document goes to the upload call, as every other file does; an entry sent without a remote configuration goes to the send call. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConversationUseCasesTest {
    /** Serves one PDF document. */
    class PdfProvider : ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: Uri) = "application/pdf"
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
            // The file is written on every open, so each read gets the same bytes from the cache
            // dir.
            val file = File(context!!.cacheDir, "doc").apply { writeText("%PDF-1.4") }
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun aPdfAttachmentIsUploaded() {
        Robolectric.setupContentProvider(PdfProvider::class.java, "docs")
        // Robolectric's MimeTypeMap starts with no pdf mapping; without it the type from getType
        // would have no extension, and the assertion expects a .pdf file.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf")
        val calls = mutableListOf<String>()
        // Every repository call is recorded as its method name plus the extension of its first
        // argument, read as a File, and answers Result.Success.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationEntryRepository::class.java)) { _, method, args ->
            calls += method.name + " " + (args[0] as File).extension
            Result.Success(Unit)
        } as ConversationEntryRepository
        val useCases = ConversationUseCases.reset().getOrCreate(service) as ConversationUseCases

        runBlocking { useCases.uploadAttachments(RuntimeEnvironment.getApplication(), listOf(Uri.parse("content://docs/1"))) }
        // Exactly one call, uploadFile, carrying a .pdf file.
        assertEquals(listOf("uploadFile pdf"), calls)
    }

    @Test
    fun anEntryWithoutAConfigurationGoesToTheSendCall() {
        val calls = mutableListOf<String>()
        // Arguments are ignored here because sendEntry's argument is the entry, not a File.
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationEntryRepository::class.java)) { _, method, _ ->
            calls += method.name
            Result.Success(Unit)
        } as ConversationEntryRepository
        // Every method of this entry returns null, which gives an entry with no configuration.
        val entry = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConversationEntry::class.java)) { _, _, _ -> null } as ConversationEntry
        val useCases = ConversationUseCases.reset().getOrCreate(service) as ConversationUseCases

        runBlocking { useCases.sendEntry(entry) }
        // A single call, and it is sendEntry.
        assertEquals(listOf("sendEntry"), calls)
    }
}
