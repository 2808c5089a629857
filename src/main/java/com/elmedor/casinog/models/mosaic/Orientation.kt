/*
 * Lets a combination string be rewritten before it is parsed: HORIZONTAL reorders four fixed
 * strings, such as "112" to "121", and VERTICAL returns every string unchanged.
 */
package com.elmedor.casinog.models.mosaic

enum class Orientation {
    HORIZONTAL {
        override fun convertFormat(string: String): String {
            return when (string) {
                "1114" -> "1411"
                "124" -> "142"
                "112" -> "121"
                "214" -> "241"
                else -> string
            }
        }
    },
    VERTICAL;

    open fun convertFormat(string: String): String {
        return string
    }
}
