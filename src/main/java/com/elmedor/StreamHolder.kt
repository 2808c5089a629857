package com.elmedor

import java.io.Closeable

/**
 * Because this is Closeable, holders can be released with Kotlin's use.
 */
sealed class StreamHolder private constructor() : Closeable {
    abstract val timeline: Timeline
    abstract val settings: Settings2
    abstract val primary: Path2?
    abstract val secondary: Path2?

    abstract class Settings2
}
