/*
 * A BinaryVersion that counts as supported when it is compatible with the minimum 1.0.7.
 */
package com.elmedor

import java.io.DataInputStream
import java.io.InputStream

class Version(vararg numbers: Int) : BinaryVersion(*numbers) {
    fun isSupported() = isCompatibleWith(MINIMUM)
    companion object {
        @JvmField
        val MINIMUM = Version(1, 0, 7)
        @JvmField
        val EMPTY = Version()
        // Reads an int count, then that many ints; for example 3,1,0,7 gives 1.0.7, and a count of
        // 0 gives an empty version.
        fun read(stream: InputStream): Version =
                with(DataInputStream(stream)) { Version(*(1..readInt()).map { readInt() }.toIntArray()) }
    }
}
