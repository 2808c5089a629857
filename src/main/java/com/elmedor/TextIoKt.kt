package com.elmedor

import java.io.BufferedReader
import java.io.Reader
import java.io.StringWriter
import java.io.Writer

/**
 * Copies all characters from this reader to the given [out] writer,
 * using the specified [bufferSize] for data transfer,
 * and returns the number of characters copied.
 *
 * This method does not close either reader or writer.
 *
 * @param bufferSize the size of the buffer used for data transfer, 8K chars by default.
 */
public fun Reader.copyTo(out: Writer, bufferSize: Int = DEFAULT_BUFFER_SIZE): Long {
    var charsCopied: Long = 0
    val buffer = CharArray(bufferSize)
    var chars = read(buffer)
    // read returns -1 at the end of the stream; a 0 result writes nothing and the loop carries on.
    while (chars >= 0) {
        out.write(buffer, 0, chars)
        charsCopied += chars
        chars = read(buffer)
    }
    return charsCopied
}

/**
 * Calls [action] for each line of this reader and closes the reader afterwards.
 */
public fun Reader.forEachLine(action: (line: String) -> Unit): Unit = buffered().use { it.lineSequence().forEach(action) }

/**
 * Reads this reader content as a sequence of lines.
 */
public fun BufferedReader.lineSequence(): Sequence<String> {
    return RegexUtils.wrapSequence(ReaderLineSequence(this))
}

/**
 * Reads this reader content as a list of lines.
 */
public fun Reader.readLines(): List<String> {
    val result = ArrayList<String>()
    // forEachLine closes this reader once every line has been read.
    forEachLine { result.add(it) }
    return result
}

/**
 * Reads this reader content as a String
 */
public fun Reader.readText(): String {
    val sw = StringWriter()
    // Unlike readLines, this leaves the reader open.
    copyTo(sw)
    return sw.toString()
}
