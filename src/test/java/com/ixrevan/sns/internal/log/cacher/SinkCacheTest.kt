/*
 * Checks SinkCache. Sinks are added to it and written out when flush is called, on a thread other
 * than the test's, so the test waits on a latch. After close, a further flush writes nothing and
 * the thread that ran the flushes ends.
 */
package com.ixrevan.sns.internal.log.cacher

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The log cacher: each registered sink writes out what it holds when the cache is flushed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SinkCacheTest {
    private class MemorySink(private val done: CountDownLatch) : Sink {
        /**
         * Flush moves these lines into written and clears them, so flushing the same sink again
         * adds nothing.
         */
        val lines = mutableListOf("line 1", "line 2")
        val written = StringBuilder()
        /**
         * The thread that ran the flush, kept so the test can check it has ended after close.
         */
        var thread: Thread? = null
        override suspend fun flush() {
            thread = Thread.currentThread()
            lines.forEach { written.append(it).append('\n') }
            lines.clear()
            done.countDown()
        }
    }

    @Test
    fun flushWritesEverySinkOnceThenCloseStopsFlushing() {
        // Waits for two flushes, one for each distinct sink, before reading the results.
        val done = CountDownLatch(2)
        val a = MemorySink(done)
        val b = MemorySink(done)
        SinkCache.addSink(a)
        SinkCache.addSink(b)
        SinkCache.addSink(a)
        SinkCache.flush()
        assertTrue(done.await(5, TimeUnit.SECONDS))
        assertEquals("line 1\nline 2\n", a.written.toString())
        assertEquals("line 1\nline 2\n", b.written.toString())

        SinkCache.close()
        a.lines.add("line 3")
        SinkCache.flush()
        // Nothing signals a flush that should not happen, so the test just waits before checking.
        Thread.sleep(200)
        assertEquals("line 1\nline 2\n", a.written.toString())
        // The flushing thread ends with close.
        a.thread!!.join(2000)
        assertFalse(a.thread!!.isAlive)
    }
}
