/*
 * Selects how text is escaped: PLAIN returns it unchanged, while HTML replaces only angle brackets
 * and leaves ampersands and quotes as they are.
 */
package com.elmedor

enum class EscapeMode {
    PLAIN {
        override fun escape(string: String): String {
            return string
        }
    },
    HTML {
        override fun escape(string: String): String {
            return string
                .replace("<", "&lt;")
                .replace(">", "&gt;")
        }
    };

    abstract fun escape(string: String): String
}
