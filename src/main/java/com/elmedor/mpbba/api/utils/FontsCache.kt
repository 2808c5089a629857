/*
 * Caches Typeface objects by font name in a lazily created map. The resource overload loads a font
 * missing from the map with ResourcesCompat, falls back to Typeface.DEFAULT and stores the result,
 * so later lookups of that name come from the map. When collectStats is set, each lookup by name
 * also updates and logs per-font hit and miss counts.
 */
package com.elmedor.mpbba.api.utils

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import com.elmedor.mpsrv.impl.Log

class FontsCache {

    private val fontCache by lazy {
        HashMap<String, Typeface?>()
    }

    @delegate:SuppressWarnings("PMD.UnusedPrivateMember")
    private val statistics by lazy {
        HashMap<String, Stat>()
    }

    private var collectStats = false

    /**
     * Per-font counters: hit when the map held a typeface, miss when it did not.
     */
    class Stat {
        var hit: Int = 0
        var miss: Int = 0
    }

    fun get(fontName: String?): Typeface? {
        // A null name skips both the map and the statistics and gives null.
        val typ = fontName?.let {
            val result = fontCache[it]
            if (collectStats) {
                stats(it, result)
            }
            result
        }
        return typ
    }

    fun get(
        context: Context,
        fontResourceId: Int,
        fontName: String
    ): Typeface? {
        return getTypeFace(fontName, context, fontResourceId)
    }

    private fun getTypeFace(
        fontName: String,
        context: Context,
        fontResourceId: Int
    ): Typeface {
        return get(
            fontName
        )
            ?: (ResourcesCompat.getFont(context, fontResourceId) ?: Typeface.DEFAULT).also {
                put(
                    fontName,
                    it
                )
            }
    }

    @Suppress("Unused")
    private fun logAllStats() {
        statistics.forEach { (fontName, stat) ->
            logStatForFont(fontName, stat)
        }
    }

    private fun logStatForFont(fontName: String, stat: Stat) {
        Log.log(
            Log.Level.DEBUG,
            "STAT",
            "FontsCache ${fontName} hit - ${stat.hit} miss - ${stat.miss}"
        )
    }

    private fun stats(fontName: String, typeface: Typeface?) {
        var stat = statistics[fontName]
        if (stat == null) {
            stat = Stat()
        }
        if (typeface == null) {
            stat.miss += 1
        } else {
            stat.hit += 1
        }
        // The Stat is written back even when new, so a first miss creates an entry with hit 0 and
        // miss 1.
        statistics[fontName] = stat
        logStatForFont(fontName, stat)
    }

    fun put(fontName: String, typeface: Typeface?) {
        // A null typeface is ignored and never replaces a cached entry.
        typeface?.let { fontCache[fontName] = it }
    }

}
