/*
 * Shows a PDF file in a horizontal pager, one page per item. The outer composable opens a
 * PdfRenderer once in a launched effect, draws nothing until it exists, and closes it on leaving
 * composition. Each page composable renders its own page to a Drawable in a separate effect. It
 * then hands that drawable to DrawableImage, forwarding progress and completion. Page progress
 * also drives the loading flag that gates swiping.
 */
package com.elmedor

import android.annotation.SuppressLint
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import java.io.File

/**
 * Pager that renders the pages of a PDF file, one page per pager item.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun pdfPager(
    modifier: Modifier = Modifier,
    file: File,
    onProgress: (Float) -> Unit = NoOpFloatCallback,
    onComplete: () -> Unit = NoOpUnitCallback,
    contentDescription: String? = null,
) {
    var loading by remember { mutableStateOf(true) }
    var pdfRenderer by remember { mutableStateOf<PdfRenderer?>(null) }

    // Keyed on Unit, so the renderer opens once for this composition; a different file argument
    // later does not reopen it.
    LaunchedEffect(key1 = Unit) {
        pdfRenderer = FileUtilsExt.openPdfRenderer(file)
    }

    pdfRenderer?.let { renderer ->
        val pagerState = rememberPagerState(initialPage = 0) { renderer.pageCount }
        // Swiping is enabled only while loading is true, and the page callback sets loading
        // exactly when progress equals 1f, so 0.5f disables it. Page 2 with description "Report"
        // gets "Report - 2".
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            userScrollEnabled = loading
        ) { page ->
            pdfPage(
                renderer = renderer,
                index = page,
                onProgress = {
                    loading = it == 1f
                    onProgress(it)
                },
                onComplete = onComplete,
                contentDescription = contentDescription?.let { "$it - $page" }
            )
        }
    }

    // On leaving composition, closes the renderer only if it was opened.
    DisposableEffect(key1 = Unit) {
        onDispose {
            pdfRenderer?.let { FileUtilsExt.closeRenderer(it) }
        }
    }
}

/**
 * Renders its page once, keyed on Unit, using the shared renderer, and draws nothing until the
 * drawable is set.
 */
@SuppressLint("NewApi")
@Composable
private fun pdfPage(
    renderer: PdfRenderer,
    index: Int,
    onProgress: (Float) -> Unit,
    onComplete: () -> Unit,
    contentDescription: String? = null,
) {
    val context = LocalContext.current
    var drawable by remember { mutableStateOf<Drawable?>(null) }

    LaunchedEffect(key1 = Unit) {
        drawable = FileUtilsExt.renderPdfPage(context, renderer, index)
    }

    drawable?.let { safeDrawable ->
        DrawableImage(
            drawable = safeDrawable,
            onProgress = onProgress,
            onComplete = onComplete,
            contentDescription = contentDescription,
        )
    }
}
