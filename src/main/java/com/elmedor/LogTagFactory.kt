package com.elmedor

/**
 * Makes the console tag for a log call: a String is used as it is, any other object gives its
 * class's simple name (the last part of the class name for anonymous classes).
 */
object LogTagFactory {

    @JvmStatic
    fun tagFor(tag: Any): String {
        if (tag is String) return tag
        val name = tag.javaClass.simpleName
        return name.ifEmpty { tag.javaClass.name.substringAfterLast('.') }
    }
}
