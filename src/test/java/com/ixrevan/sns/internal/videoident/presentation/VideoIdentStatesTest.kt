/*
 * Runs the video ident screen's state steps, each a suspend function from the current SNSViewState
 * to the next. The view model returns fixed states from its loading methods, and tests compare
 * them by equality or identity to see whether a step builds a new state, reloads one or passes one
 * through. The file-selection test copies a real file from the app's files directory through
 * FileCopier.
 */
package com.ixrevan.sns.internal.videoident.presentation

import android.graphics.Bitmap
import android.net.Uri
import com.ixrevan.sns.internal.core.common.FileCopier
import com.ixrevan.sns.internal.core.data.source.applicant.remote.LanguageDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.io.IOException

/** The video ident screen's states, as each step of a call turns one into the next. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VideoIdentStatesTest {
    /**
     * The "?" name lets the update show it being replaced.
     */
    private val loaded = SNSViewState.Content(SNSViewState.Content.ModeratorInfo("?"))
    private val photo = SNSViewState.Ready()

    /**
     * Only the moderator name and the loaders are faked; FileCopier is real, so the copy test
     * writes to disk.
     */
    private val viewModel = object : SNSVideoIdentViewModel(FileCopier(RuntimeEnvironment.getApplication())) {
        override fun getModeratorName() = "Ann"
        override suspend fun loadViewState(): SNSViewState = loaded
        override suspend fun loadPhoto(): SNSViewState = photo
        override suspend fun refreshPhoto(): SNSViewState = photo
    }

    /**
     * Runs one step to completion, starting from Loading unless a test passes another state.
     */
    private fun run(step: suspend (SNSViewState) -> SNSViewState, state: SNSViewState = SNSViewState.Loading) =
        runBlocking { step(state) }

    @Test
    fun theModeratorsNameReplacesTheOneShownAndAMissingModeratorStaysMissing() {
        // The name comes from getModeratorName, so "Ann" replaces "?".
        assertEquals(SNSViewState.Content(SNSViewState.Content.ModeratorInfo("Ann")), run(HandleModeratorNameUpdate(loaded, viewModel)))
        // Content without a moderator stays without one.
        assertEquals(SNSViewState.Content(null), run(HandleModeratorNameUpdate(SNSViewState.Content(null), viewModel)))
    }

    @Test
    fun aFailedCallStartShowsTheErrorOverTheFreshlyLoadedState() {
        viewModel.errorSource = "startCall"
        val error = IOException("no server")
        // The step starts from photo, yet the error wraps loaded: it reloads through loadViewState
        // and pairs the result with errorSource and the exception.
        assertEquals(SNSViewState.Error(loaded, "startCall", error), run(DoStartCallErrorState(viewModel, Result.failure<Unit>(error)), photo))
    }

    @Test
    fun languagesAreOfferedWithTheSelectedOneAndAnEmptyListGoesOnToReady() {
        val german = LanguageDto()
        viewModel.selectedLanguage = german
        // The state offers the list it was given, with the view model's selected language.
        assertEquals(SNSViewState.LanguageSelection(german, listOf(german)), run(RequestLanguagesResultState(viewModel, listOf(german))))
        // An empty language list skips selection and yields Ready.
        assert(run(RequestLanguagesEmptyState()) is SNSViewState.Ready)
    }

    @Test
    fun aPickedFileIsCopiedToTheCacheAndItsPictureShown() {
        val picked = File(RuntimeEnvironment.getApplication().filesDir, "id.jpg").apply { writeText("jpeg") }
        // Returns the path of the copy, whose contents match the picked file.
        val copy = runBlocking { CopyFileUriToCache(viewModel, Uri.fromFile(picked)).invoke(this) }
        assertEquals("jpeg", File(copy).readText())

        val bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)
        val shown = run(HandleFileSelectedBitmapState(viewModel, bitmap)) as SNSViewState.FileSelection
        // The picked bitmap is shown as the same object.
        assertSame(bitmap, shown.photo)
        // After a photo is made, the step returns whatever loadPhoto gives.
        assertSame(photo, run(OnPhotoMadeLoad(viewModel)))
    }
}
