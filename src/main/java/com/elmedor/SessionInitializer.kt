package com.elmedor

import com.elmedor.mpsrv.Translation

/**
 * Texts for keys marked "TEMP_": keys the app uses before the server's translations carry them.
 * The key without the marker is looked up first; while the server lacks it, the text is read from
 * the key itself (XN0X..XN4X are the parameters, ELL an ellipsis).
 */
object SessionInitializer {
    private val PARAM = Regex("XN([0-4])X")

    /**
     * Called as the lobby starts. translateTemp reads each text from the server's translations or
     * from its key, so there is no table to load here.
     */
    @JvmStatic
    fun initialize() {
    }

    @JvmStatic
    fun translateTemp(key: String, p0: String, p1: String, p2: String, p3: String, p4: String): String? {
        val serverKey = key.removePrefix("TEMP_")
        val translation = Translation.translate(serverKey, p0, p1, p2, p3, p4)
        if (!translation.isNullOrBlank()) {
            return translation
        }
        val words = serverKey.substringAfter('_', "")
        if (words.isEmpty()) {
            return null
        }
        val params = arrayOf(p0, p1, p2, p3, p4)
        return words.removeSuffix("_ELL").replace('_', ' ')
            .replace(PARAM) { params[it.groupValues[1].toInt()] } + if (words.endsWith("_ELL")) "…" else ""
    }
}
