/*
 * Runs placeholder transformers over strings and Gson trees, choosing which ones apply by
 * StyleTransformType. Every entry point builds its transformer list with transformersFor and hands
 * the value to JsonTransformer. transform, applyStyle and transformJson only forward to
 * transformString or transformObject. The document methods transform the lobby, style or loader
 * contents of a newly built document.
 */
package com.elmedor

import com.elmedor.mpbba.api.Transformer
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.elmedor.appupdate.MfJson
import com.elmedor.casinog.models.ACMSConfigurationDoc
import com.elmedor.casinog.models.GameLoaderDoc
import com.elmedor.casinog.models.LobbyDoc

/**
 * Resolves "{key.value}" placeholders in config, style and text with the app's NamedTransformers.
 * Objects and arrays are transformed in place.
 */
object StringTransformer {
    private val transformers: List<Transformer> by lazy {
        // The transformers are passed to JsonTransformer in the order of this list.
        listOf(PlayerPlaceholderTransformer(), DynamicTransformer(), SystemTransformer(), QualityTransformer(), TemplateVariableResolver(), I18nTransformer())
    }

    @JvmStatic
    val instance: StringTransformer
        get() = this

    private fun transformersFor(type: StyleTransformType): List<Transformer> =
        transformers.filter { type == StyleTransformType.BOTH_TRANSFORM || it.staticTransformer() == (type == StyleTransformType.STATIC_TRANSFORM) }

    @JvmStatic
    fun transformString(value: String, type: StyleTransformType): String =
        JsonTransformer.transformPrimitive(JsonPrimitive(value), transformersFor(type)).asString

    @JvmStatic
    fun transform(value: String, type: StyleTransformType): String = transformString(value, type)

    @JvmStatic
    fun applyStyle(value: String, type: StyleTransformType): String = transformString(value, type)

    @JvmStatic
    fun transformObject(obj: JsonObject, type: StyleTransformType): JsonObject {
        JsonTransformer.transformIfEnabled(obj, transformersFor(type))
        return obj
    }

    @JvmStatic
    fun transform(obj: JsonObject, type: StyleTransformType): JsonObject = transformObject(obj, type)

    @JvmStatic
    fun transformJson(obj: JsonObject, type: StyleTransformType): JsonObject = transformObject(obj, type)

    /**
     * Transforms the elements in place; the result is "true" when any element then reads true,
     * as the "or=" placeholders need.
     */
    @JvmStatic
    fun transformArray(array: JsonArray, type: StyleTransformType): String {
        for (i in 0 until array.size()) {
            val element = array.get(i)
            when {
                element.isJsonObject -> transformObject(element.asJsonObject, type)
                element.isJsonArray -> transformArray(element.asJsonArray, type)
                // A transformed primitive is written back by index. Objects and nested arrays
                // change in place, and the result string of a nested array is discarded.
                element.isJsonPrimitive -> array.set(i, JsonTransformer.transformPrimitive(element.asJsonPrimitive, transformersFor(type)))
            }
        }
        // The result is computed after every element has been transformed, so it reflects the
        // transformed values.
        return MfJson.hasTrueElement(array).toString()
    }

    // The stored document stays as it was; the copy is transformed.
    @JvmStatic
    fun transformConfig(doc: ACMSConfigurationDoc): ACMSConfigurationDoc {
        val copy = ACMSConfigurationDoc(doc)
        // Only the lobby and style contents are transformed, and a null contents is skipped.
        copy.lobby.contents?.let { transformObject(it, StyleTransformType.BOTH_TRANSFORM) }
        copy.style.contents?.let { transformObject(it, StyleTransformType.BOTH_TRANSFORM) }
        return copy
    }

    @JvmStatic
    fun transformGameLoader(doc: GameLoaderDoc): GameLoaderDoc {
        val loader = LobbyDoc(doc.loader)
        loader.contents?.let { transformObject(it, StyleTransformType.BOTH_TRANSFORM) }
        // The md5 is passed through unchanged from the input document.
        return GameLoaderDoc(loader, doc.md5)
    }
}
