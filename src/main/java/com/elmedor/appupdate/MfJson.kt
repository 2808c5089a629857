/*
 * Reads Gson JSON trees without throwing on missing or mistyped values: lookups follow a list of
 * keys or a dot-separated path string, and typed readers fall back to a caller default, an empty
 * object or array, or null. Path readers turn the path into keys with splitPath, descend with
 * getElement, then convert with one of the as* readers, so all of them share the same
 * missing-value rules. Copy helpers rebuild objects and arrays member by member. A block of short
 * aliases near the end, and receiver functions after the object, forward to these same members.
 */
package com.elmedor.appupdate

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.elmedor.MfLogger
import com.elmedor.StringTransformer
import com.elmedor.StyleTransformType
import com.elmedor.ViewUtils2
import com.elmedor.casinog.utils.StringUtils
import java.io.IOException
import java.lang.reflect.Type

object MfJson {

    /**
     * One Gson instance and one parser are shared by every call in this object.
     */
    private val gson: Gson = Gson()
    private val parser: JsonParser = JsonParser()

    @JvmStatic
    fun getLongByPath(json: JsonElement?, pathStr: String?, defaultValue: Long): Long {
        // asLong falls back to defaultValue when the element is missing, not a primitive, or not a
        // number; for example "timeout": "abc" with default 30 reads as 30.
        val longValue: Long? = asLong(getElement(json, *splitPath(pathStr)), defaultValue)
        return longValue!!
    }

    @JvmStatic
    fun parseObject(json: String?): JsonObject {
        var jsonElement: JsonElement? = null
        // Any text that does not parse to an object gives an empty JsonObject: "[1,2]" parses but
        // asObject rejects it, and on a parse error jsonElement is still null when the catch runs.
        return try {
            jsonElement = parser.parse(json)
            asObject(jsonElement)
        } catch (e: Throwable) {
            asObject(jsonElement)
        }
    }

    @JvmStatic
    fun asObject(json: JsonElement?): JsonObject {
        // An object input is returned as the same instance, so changes to the result also change
        // the tree it came from.
        return if (json?.isJsonObject ?: false) json?.asJsonObject!! else JsonObject()
    }

    @JvmStatic
    fun getArrayByPath(json: JsonElement?, pathStr: String): JsonArray {
        return getArray(json, *splitPath(pathStr))
    }

    @JvmStatic
    fun getArray(json: JsonElement?, vararg keys: String): JsonArray {
        return asArray(getElement(json, *keys))
    }

    @JvmStatic
    fun asArray(json: JsonElement?): JsonArray {
        // Like asObject, an array input comes back as the same instance; anything else gives a new
        // empty array.
        return if (json?.isJsonArray ?: false) json?.asJsonArray!! else JsonArray()
    }

    @JvmStatic
    fun toJsonArray(array: List<String?>?): JsonArray {
        // A null list gives an empty array, and null strings in the list are added as JSON null.
        val jsonArray: JsonArray = JsonArray()
        array?.forEach {
            jsonArray.add(it)
        }
        return jsonArray
    }

    @JvmStatic
    fun getStringArray(json: JsonElement?, vararg keys: String): Array<String>? {
        try {
            // A missing element makes Gson return null, and a value Gson cannot read as a string
            // array throws JsonSyntaxException, which is also turned into null.
            return gson.fromJson<Array<String>>(getElement(json, *keys), Array<String>::class.java)
        } catch (ex: JsonSyntaxException) {
            return null
        }
    }

    @JvmStatic
    fun getStringByPath(json: JsonElement?, pathStr: String?): String? {
        return getStringAt(json, *splitPath(pathStr))
    }

    @JvmStatic
    fun getStringAt(json: JsonElement?, vararg keys: String): String? {
        return asStringOrNull(getElement(json, *keys))
    }

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : String?> asStringOr(json: JsonElement?, defaultValue: T): T {
        // A non-null default gives a non-null result.
        return if (json != null && json.isJsonPrimitive) json.asString as T else defaultValue
    }

    @JvmStatic
    fun copyArray(source: JsonArray): JsonArray {
        val jsonArray: JsonArray = JsonArray()
        source.forEach {
            if (it != null) {
                if (it.isJsonObject) {
                    jsonArray.add(copyObject(it.asJsonObject))
                } else if (it.isJsonArray) {
                    jsonArray.add(copyArray(it.asJsonArray))
                } else if (it.isJsonPrimitive) {
                    jsonArray.add(copyPrimitive(it.asJsonPrimitive))
                }
            }
        }

        return jsonArray
    }

    @JvmStatic
    fun copyObject(source: JsonObject): JsonObject {
        val result: JsonObject = JsonObject()
        source.entrySet().forEach { child ->
            val key: String? = child?.key
            val value: JsonElement? = child?.value
            if (key != null && value != null) {
                if (value.isJsonPrimitive) {
                    result.add(key, copyPrimitive(value.asJsonPrimitive))
                } else if (value.isJsonObject) {
                    result.add(key, copyObject(value.asJsonObject))
                } else if (value.isJsonArray) {
                    result.add(key, copyArray(value.asJsonArray))
                }
            }
        }
        return result
    }

    private fun splitPath(pathStr: String?): Array<out String> {
        // A null path gives no keys, which makes getElement return the input element itself;
        // otherwise the keys come from StringUtils.tokenize with "." as the delimiter.
        return if (pathStr != null) StringUtils.tokenize(pathStr, ".") else arrayOf<String>()
    }

    // Descends through nested objects along the keys; a non-object element is returned as it is.
    @JvmStatic
    fun getElement(json: JsonElement?, vararg keys: String): JsonElement? {
        var result: JsonElement? = json
        // One key is consumed per level: with {"a":{"b":5}} the keys a, b give 5, a missing key
        // gives null, and the keys a, b, c also give 5 because the descent stops at a value that
        // is not an object.
        if (keys.isNotEmpty() && result != null && result.isJsonObject) {
            result = result.asJsonObject.get(keys[0])
            if (1 < keys.size) {
                result = getElement(result, *keys.copyOfRange(1, keys.size))
            }
        }

        return result
    }

    @JvmStatic
    fun getElementByPath(json: JsonElement?, pathStr: String?): JsonElement? {
        return getElement(json, *splitPath(pathStr))
    }

    @JvmStatic
    fun getObjectByPath(json: JsonElement?, pathStr: String?): JsonObject {
        return getObject(json, *splitPath(pathStr))
    }

    @JvmStatic
    fun getObject(json: JsonElement?, vararg keys: String): JsonObject {
        return asObject(getElement(json, *keys))
    }

    @JvmStatic
    fun getIntByPath(json: JsonElement?, pathStr: String?, defaultValue: Int): Int {
        return asInt(getElement(json, *splitPath(pathStr)), defaultValue)
    }

    @JvmStatic
    fun getFloatByPath(json: JsonElement?, pathStr: String?, defaultValue: Float): Float {
        return asFloat(getElement(json, *splitPath(pathStr)), defaultValue)
    }

    @JvmStatic
    fun getBooleanByPath(json: JsonElement?, pathStr: String?, defaultValue: Boolean): Boolean {
        val element: JsonElement? = getElement(json, *splitPath(pathStr))
        // Only an absent element is logged; a flag that is present but holds an object or array
        // gets the default without a log line.
        if (element == null) {
            MfLogger.debugMessage(this) { "The configuration flag: \"$pathStr\" is not specified explicitly" }
        }
        return asBoolean(element, defaultValue)
    }

    @JvmStatic
    fun asStringOrNull(json: JsonElement?): String? {
        // JSON null is not a primitive and gives null, while numbers and booleans come back as
        // text, so 3 reads as "3" and true as "true".
        return if (json != null && json.isJsonPrimitive) json.asString else null
    }

    @JvmStatic
    fun asLong(json: JsonElement?, defaultValue: Long): Long {
        var jsonLong: Long = defaultValue
        try {
            if (json != null && json.isJsonPrimitive) {
                jsonLong = json.asLong
            }
        } catch (ignored: NumberFormatException) {
        }

        return jsonLong
    }

    @JvmStatic
    fun copyPrimitive(source: JsonPrimitive): JsonPrimitive {
        // Only string primitives are rebuilt; number and boolean primitives are returned as the
        // same instance.
        return if (source.isString) JsonPrimitive(source.asString) else source
    }

    @JvmStatic
    fun toMap(json: JsonElement?): Map<Any?, Any?> {
        // The TypeToken subclass keeps the generic Map type at runtime so Gson can target it; with
        // Object values Gson reads JSON numbers as Double.
        val type: Type? = object : TypeToken<Map<Any?, Any?>>() {
        }.type
        var map: Map<Any?, Any?>? = null
        try {
            map = gson.fromJson<Map<Any?, Any?>>(json, type as Type)
        } catch (ex: JsonSyntaxException) {
        }
        // A null result from Gson and a JsonSyntaxException both end in an empty HashMap.
        return map ?: HashMap()
    }

    @JvmStatic
    fun mergeObjects(first: JsonObject, second: JsonObject): JsonObject {
        // The first object is deep copied but the second object's values are added by reference,
        // and on a shared key the second wins: {"a":1,"b":2} merged with {"b":3} gives
        // {"a":1,"b":3}.
        val merged: JsonObject = copyObject(first)
        second.entrySet().forEach { e ->
            merged.add(e.key, e.value)
        }

        return merged
    }

    @JvmStatic
    fun toLongMap(json: JsonObject): Map<String?, Long> {
        val type: Type? = object : TypeToken<Map<String?, Long>>() {
        }.type
        try {
            // One value Gson cannot read as a Long throws for the whole map, so the result is then
            // empty rather than missing only that entry.
            val map: Map<String?, Long>? = gson.fromJson<Map<String?, Long>>(json, type as Type)
            return map ?: HashMap()
        } catch (ex: JsonSyntaxException) {
            return HashMap()
        }
    }

    @JvmStatic
    fun <T> fromJson(json: JsonElement?, type: Class<T>): T? {
        return gson.fromJson(json, type)
    }

    @JvmStatic
    fun <T> fromJsonString(json: String, type: Class<T>): T? {
        return gson.fromJson(json, type)
    }

    @JvmStatic
    fun <T> fromJsonType(json: String?, type: Type): T? {
        return gson.fromJson<T>(json, type)
    }

    @JvmStatic
    fun readJson(reader: JsonReader, type: Type): Any? {
        try {
            // The finally block closes the reader on every path, including after a syntax error,
            // so callers must not read from it again; an IOException from close is ignored.
            return gson.fromJson(reader, type as Type)
        } catch (ex: JsonSyntaxException) {
            return null
        } finally {
            try {
                reader.close()
            } catch (ignored: IOException) {
            }

        }
    }

    @JvmStatic
    fun isArray(json: JsonElement?): Boolean {
        return json != null && json.isJsonArray
    }

    @JvmStatic
    fun isObject(json: JsonElement?): Boolean {
        return json != null && json.isJsonObject
    }

    @JvmStatic
    fun isNonEmptyObject(json: JsonElement?): Boolean {
        // True only for an object with at least one member; {} and arrays give false.
        return json != null && json.isJsonObject && (json.asJsonObject.size() > 0)
    }

    @JvmStatic
    fun toJsonTree(value: Object?): JsonElement {
        return gson.toJsonTree(value)
    }

    @JvmStatic
    fun toJsonString(value: Any?): String {
        return gson.toJson(value)
    }

    @JvmStatic
    fun copyArrayToStringArrayList(arr: JsonArray?): kotlin.collections.ArrayList<String>? {
        // The list is sized to the array up front; a null array gives an empty list rather than
        // null.
        var size: Int = 0
        if (arr != null) {
            size = arr.size()
        }

        val list: ArrayList<String> = ArrayList<String>(size)
        arr?.forEach { it ->
            if (it!!.isJsonPrimitive) {
                list.add(it.asString)
            }
        }

        return list
    }

    @JvmStatic
    fun copyArrayToStringMap(arr: JsonArray?): HashMap<String, String> {
        val map: HashMap<String, String> = HashMap<String, String>()

        arr?.forEach {
            // Expects an array of pairs such as [["k","v"],["x","y"]]; non-array entries are
            // ignored.
            if (it is JsonArray) {
                val entry: JsonArray? = it
                if (entry != null) {
                    // Entries with fewer than two items, or a key or value that is not a
                    // primitive, are skipped; items after the second are ignored, and a repeated
                    // key keeps its last value.
                    val key = if (entry.size() > 1) asStringOrNull(entry.get(0)) else null
                    val value = if (entry.size() > 1) asStringOrNull(entry.get(1)) else null
                    if (key != null && value != null) {
                        map.put(key, value)
                    }
                }
            }
        }

        return map
    }

    @JvmStatic
    fun <T> convert(from: Any?, toClass: Class<T>?): T? {
        // Converts by going through JSON text, so the result is a new object that Gson builds from
        // what it serializes of the source.
        return gson.fromJson<T>(gson.toJson(from), toClass as Type)
    }

    @JvmStatic
    fun toJsonText(obj: JsonElement?): String {
        // A null reference prints as "{}" instead of Gson's "null".
        return gson.toJson(obj ?: JsonObject())
    }

    fun deepCopy(json: JsonElement): JsonElement {
        // A JSON null at the top is returned unchanged, while JSON nulls nested inside are dropped
        // by copyObject and copyArray.
        if (json.isJsonObject) {
            return copyObject(json.asJsonObject)
        } else if (json.isJsonArray) {
            return copyArray(json.asJsonArray)
        } else if (json.isJsonPrimitive) {
            return copyPrimitive(json.asJsonPrimitive)
        } else {
            return json
        }
    }

    @JvmStatic
    fun hasTrueElement(elements: JsonElement?): Boolean {
        var hasTrueElement: Boolean = false

        // A non-array input counts as an empty array and gives false; the loop returns at the
        // first element that reads true, so [0, 2] gives true at the second element.
        asArray(elements).forEach {
            if (asBoolean(it, false)) {
                hasTrueElement = true
                return hasTrueElement
            }
        }

        return hasTrueElement
    }

    @JvmStatic
    fun getFirstElement(arr: JsonArray?): JsonElement? {
        // A null or empty array gives null.
        return if (arr == null || (arr.size() <= 0)) null else arr!!.get(0)
    }

    @JvmStatic
    fun getLastElement(arr: JsonArray?): JsonElement? {
        // A null or empty array gives null; otherwise the element at size minus one.
        return if (arr == null || (arr.size() <= 0)) null else arr!!.get(arr.size() - 1)
    }

    @JvmStatic
    fun areAllTrue(elements: JsonElement?, pathStr: String?): Boolean {
        // Stays null for a missing or empty array, which makes the result false; otherwise it
        // holds the last value read, so [true, 1] gives true and [true, 0, 1] stops at 0 with
        // false.
        var asBoolean: Boolean? = null

        for (it in getArrayByPath(elements, pathStr ?: "")) {
            asBoolean = this.asBoolean(it, false)
            if (asBoolean == false) {
                break
            }
        }

        return true == asBoolean
    }

    @JvmStatic
    fun hasTrueAt(json: JsonObject?, pathStr: String?): Boolean {
        var hasTrue: Boolean = false

        // A missing path or a value that is not an array gives an empty array, so the result is
        // false.
        getArrayByPath(json, pathStr ?: "").forEach {
            if (asBoolean(it, false)) {
                hasTrue = true
                return hasTrue
            }
        }

        return hasTrue
    }

    @JvmStatic
    fun asBoolean(json: JsonElement?, defaultValue: Boolean): Boolean {
        // JSON null, objects and arrays leave primitive null, so they give defaultValue.
        var primitive: JsonPrimitive? = null
        if (json == null) {
            primitive = null
        } else if (json.isJsonPrimitive) {
            primitive = json.asJsonPrimitive
        }
        return if (primitive != null) toBoolean(primitive) else defaultValue
    }

    @JvmStatic
    fun asInt(json: JsonElement?, defaultValue: Int): Int {
        var jsonFloat: Int = defaultValue
        try {
            // A numeric string such as "12" is parsed to 12; text such as "abc" or a boolean
            // primitive throws NumberFormatException and keeps the default.
            if (json != null && json.isJsonPrimitive) {
                jsonFloat = json.asInt
            }
        } catch (ignored: NumberFormatException) {
        }

        return jsonFloat
    }

    @JvmStatic
    fun asFloat(json: JsonElement?, defaultValue: Float): Float {
        var jsonFloat: Float = defaultValue
        try {
            // A string such as "1.5" parses to 1.5; unparsable text throws NumberFormatException
            // and keeps the default.
            if (json != null && json.isJsonPrimitive) {
                jsonFloat = json.asFloat
            }
        } catch (ignored: NumberFormatException) {
        }

        return jsonFloat
    }

    fun toJsonArrayOf(elements: List<JsonElement?>): JsonArray {
        val jsonArray: JsonArray = JsonArray()
        // Null entries in the list are added as JSON null.
        elements.forEach {
            jsonArray.add(it)
        }
        return jsonArray
    }

    fun toBoolean(primitive: JsonPrimitive): Boolean {
        // Checks run in order: a real boolean, then a string that StringUtils accepts as boolean
        // text, then a string that ViewUtils2 treats as an object string, then numbers; anything
        // else is false.
        return if (primitive.isBoolean) {
            primitive.asBoolean
        } else if (primitive.isString && StringUtils.isBooleanString(primitive.toString().removeSurrounding("\""))) {
            primitive.asBoolean
        } else if (primitive.isString && ViewUtils2.isJsonObjectString(primitive)) {
            val result = primitive.toString().removeSurrounding("\"")
            java.lang.Boolean.parseBoolean(StringTransformer.instance.transform(result, StyleTransformType.BOTH_TRANSFORM))
        } else {
            // A number is true when its long value is nonzero, so 2 is true and 0.5 is false
            // because asLong truncates it to 0.
            if (primitive.isNumber) 0L != (primitive.asLong) else false
        }
    }

    // The names below are the ones callers use for the members above.
    @JvmStatic fun asString(json: JsonElement?): String? = asStringOrNull(json)
    @JvmStatic fun optString(json: JsonElement?): String? = asStringOrNull(json)
    @JvmStatic fun toStringValue(json: JsonElement?): String? = asStringOrNull(json)
    @JvmStatic fun toOptionalString(json: JsonElement?): String? = asStringOrNull(json)
    @JvmStatic fun asStringOrDefault(json: JsonElement?, defaultValue: String?): String? = asStringOr(json, defaultValue)
    @JvmStatic fun toStringOrDefault(json: JsonElement?, defaultValue: String?): String? = asStringOr(json, defaultValue)
    @JvmStatic fun getString(json: JsonElement?, vararg keys: String): String? = getStringAt(json, *keys)
    @JvmStatic fun getMember(json: JsonElement?, vararg keys: String): JsonElement? = getElement(json, *keys)
    /**
     * JSON null counts as absent, as does a null reference.
     */
    @JvmStatic fun isPresent(json: JsonElement?): Boolean = json != null && !json.isJsonNull
    @JvmStatic fun parse(json: String?): JsonObject = parseObject(json)
    @JvmStatic fun asJsonObject(json: JsonElement?): JsonObject = asObject(json)
    @JvmStatic fun toJsonObject(json: JsonElement?): JsonObject = asObject(json)
    @JvmStatic fun toInt(json: JsonElement?, defaultValue: Int): Int = asInt(json, defaultValue)
    @JvmStatic fun toLong(json: JsonElement?, defaultValue: Long): Long = asLong(json, defaultValue)
    @JvmStatic fun toFloat(json: JsonElement?, defaultValue: Float): Float = asFloat(json, defaultValue)
    @JvmStatic fun getBoolean(json: JsonElement?, defaultValue: Boolean): Boolean = asBoolean(json, defaultValue)
    /**
     * The path form reads a flag with a default of false.
     */
    @JvmStatic fun getBoolean(json: JsonElement?, pathStr: String?): Boolean = getBooleanByPath(json, pathStr, false)
    @JvmStatic fun getBooleanOr(json: JsonElement?, pathStr: String?, defaultValue: Boolean): Boolean = getBooleanByPath(json, pathStr, defaultValue)
    @JvmStatic fun getInt(json: JsonElement?, pathStr: String?, defaultValue: Int): Int = getIntByPath(json, pathStr, defaultValue)
    @JvmStatic fun getLong(json: JsonElement?, pathStr: String?, defaultValue: Long): Long = getLongByPath(json, pathStr, defaultValue)
    /**
     * Without a path, this reads the element itself as a float.
     */
    @JvmStatic fun getFloat(json: JsonElement?, defaultValue: Float): Float = asFloat(json, defaultValue)
    @JvmStatic fun getFloat(json: JsonElement?, pathStr: String?, defaultValue: Float): Float = getFloatByPath(json, pathStr, defaultValue)
    @JvmStatic fun getNumber(json: JsonElement?, pathStr: String?, defaultValue: Float): Float = getFloatByPath(json, pathStr, defaultValue)
    @JvmStatic fun first(arr: JsonArray?): JsonElement? = getFirstElement(arr)
    @JvmStatic fun firstElement(arr: JsonArray?): JsonElement? = getFirstElement(arr)
    @JvmStatic fun last(arr: JsonArray?): JsonElement? = getLastElement(arr)
    /**
     * copyArrayToStringArrayList already returns a list for null input; the elvis only meets the
     * nullable return type.
     */
    @JvmStatic fun toStringList(arr: JsonArray?): List<String> = copyArrayToStringArrayList(arr) ?: emptyList()
    @JvmStatic fun toList(arr: JsonArray?): List<String> = toStringList(arr)
    @JvmStatic fun toStringMap(arr: JsonArray?): Map<String, String> = copyArrayToStringMap(arr)
    @JvmStatic fun <T> fromJsonElement(json: JsonElement?, type: Class<T>): T = gson.fromJson(json, type)
    @JvmStatic fun getAsObject(json: JsonElement?): JsonObject = asObject(json)
    @JvmStatic fun asJsonArray(json: JsonElement?): JsonArray = asArray(json)
    /**
     * Unlike asObject, a non-object gives null instead of a new empty object.
     */
    @JvmStatic fun asObjectOrNull(json: JsonElement?): JsonObject? = if (json != null && json.isJsonObject) json.asJsonObject else null
    /**
     * Unlike asArray, a non-array gives null instead of a new empty array.
     */
    @JvmStatic fun asArrayOrNull(json: JsonElement?): JsonArray? = if (json != null && json.isJsonArray) json.asJsonArray else null
    @JvmStatic fun stringOf(json: JsonElement?, vararg keys: String): String? = getStringAt(json, *keys)
    @JvmStatic fun findAsString(json: JsonElement?, vararg keys: String): String? = getStringAt(json, *keys)
    @JvmStatic fun intByPath(json: JsonElement?, pathStr: String?, defaultValue: Int): Int = getIntByPath(json, pathStr, defaultValue)
    @JvmStatic fun isAnyTrue(json: JsonObject?, pathStr: String?): Boolean = hasTrueAt(json, pathStr)
    // An object's members as strings; a member that is not a primitive reads as "".
    @JvmStatic fun getMap(json: JsonElement?): Map<String, String> = asObject(json).entrySet().associate { it.key to (asStringOrNull(it.value) ?: "") }
    @JvmStatic fun asMap(json: JsonElement?): Map<String, String> = getMap(json)
}

// The receiver forms of the path readers above, as callers write them (element.getIntByPath("version", 0)).
fun JsonElement?.getIntByPath(pathStr: String?, defaultValue: Int): Int = MfJson.getIntByPath(this, pathStr, defaultValue)
fun JsonElement?.getStringByPath(pathStr: String?): String? = MfJson.getStringByPath(this, pathStr)
fun JsonElement?.getObjectByPath(pathStr: String?): JsonObject = MfJson.getObjectByPath(this, pathStr)
fun JsonElement?.getArrayByPath(pathStr: String): JsonArray = MfJson.getArrayByPath(this, pathStr)
fun JsonElement?.getBooleanOr(pathStr: String?, default: Boolean): Boolean = MfJson.getBooleanByPath(this, pathStr, default)
fun JsonElement?.asStringOr(defaultValue: String): String = MfJson.asStringOr(this, defaultValue)
/**
 * Non-array receivers, including null, give a new empty array.
 */
fun JsonElement?.asArray(): JsonArray = MfJson.asArray(this)
