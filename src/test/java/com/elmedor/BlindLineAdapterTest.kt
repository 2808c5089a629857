/*
 * Binds each row of BlindLineAdapter for two tournament levels and checks both the style tag that
 * each holder carries in uuid and the row's text.
 */
package com.elmedor

import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.elmedor.casinog.models.TournamentLevel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // the app starts once a process: StartTest starts it
class BlindLineAdapterTest {
    @Test
    fun rowsAlternateStylesAndShowBlindsWithAnte() {
        val adapter = BlindLineAdapter(listOf(TournamentLevel(10, 20, 0, 30, 600), TournamentLevel(25, 50, 5, 30, 600)))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        // Each row gets a fresh holder of its own view type, and its text is read from the holder
        // view's first child.
        val lines = (0 until adapter.itemCount).map { i ->
            val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)
            holder.uuid + " " + ((holder.itemView as FrameLayout).getChildAt(0) as TextView).text
        }
        // The first row takes the odd style and the second the even one; only the second level,
        // with ante 5, gets a bracket, while ante 0 adds none.
        assertEquals(listOf("@blind-line-odd-style 10/20", "@blind-line-even-style 25/50 (5)"), lines)
    }
}
