/*
 * Closeable holder, sealed by its private constructor, exposing a file system, settings and two
 * optional paths.
 */
package com.elmedor

import okio.FileSystem
import okio.Path
import java.io.Closeable

sealed class StreamHolder private constructor() : Closeable {
    abstract val timeline: FileSystem
    abstract val settings: Settings2
    abstract val primary: Path?
    abstract val secondary: Path?

    abstract class Settings2
}
