/*
 * Turns typed property values into text for insertion into JavaScript. Each property class keeps a
 * mutable value and formats it through the companion on every getValue call. Numbers and booleans
 * come out as their plain string, strings as escaped quoted literals, and JS properties as raw
 * source.
 */
package com.elmedor.mpbba.api.components.starsweb

interface StarsWebProperties {
    
    abstract class PropertyValue<T>(var value: T) : Property, StarsWebProperties

    class BooleanProperty(t: Boolean) : PropertyValue<Boolean>(t) {
        override fun getValue() = formatBooleanValue(value)
    }

    class IntProperty(t: Int) : PropertyValue<Int>(t) {
        override fun getValue() = formatIntValue(value)
    }

    class LongProperty(t: Long) : PropertyValue<Long>(t) {
        override fun getValue() = formatLongValue(value)
    }

    class StringProperty(t: String?) : PropertyValue<String?>(t) {
        override fun getValue() = formatStringValue(value)
    }

    class JsProperty(t: String?) : PropertyValue<String?>(t) {
        override fun getValue() = formatJsValue(value)
    }


    interface Property {
        fun getValue(): String?
    }

    companion object {

        fun formatBooleanValue(value: Boolean?) = value?.toString()

        fun formatIntValue(value: Int?) = value?.toString()

        fun formatLongValue(value: Long?) = value?.toString()

        /**
         * A null string gives the bare token null; any other string is escaped and quoted, so a"b
         * becomes "a\"b".
         */
        fun formatStringValue(value: String?) = if (value == null) "null" else "\"${escapeStringValue(value)}\""

        private fun escapeStringValue(value: String): String {
            val sb = StringBuilder(value.length + 8)
            for (c in value) {
                // Backslash, quote, CR, LF, U+2028 and U+2029 are escaped so that none of them
                // appears raw inside the quoted literal, where it would end or break it.
                when (c) {
                    '\\' -> sb.append("\\\\")
                    '"' -> sb.append("\\\"")
                    '\n' -> sb.append("\\n")
                    '\r' -> sb.append("\\r")
                    '\u2028' -> sb.append("\\u2028")
                    '\u2029' -> sb.append("\\u2029")
                    else -> sb.append(c)
                }
            }
            return sb.toString()
        }

        /**
         * Inserted unquoted, so the value must already be valid script text.
         */
        fun formatJsValue(value: String?) = value ?: "null"

    }

}
