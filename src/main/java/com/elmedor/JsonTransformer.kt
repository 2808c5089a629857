package com.elmedor

import com.elmedor.mpbba.api.Transformer
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson

abstract class JsonTransformer {

    companion object {

        /*
         * This method checks whether a string array contains any references to a
         * "Dynamic Text" placeholder.  We look for the substring "{" + key + "." and
         * search thru the array for a match.
         */
        private fun hasNestedKeyReference(array: JsonArray?): Boolean {
            // array can be null if _KEY_ is not an array
            if (array != null) {
                for (element in array) {
                    // Elements that are not strings read as "" and never match.
                    val value = MfJson.asStringOr(element, "")

                    // Any element that still references the dynamic text key stops the array from
                    // being collapsed into a boolean.
                    if (value.contains("{${DynamicTransformer().key}.")) {
                        return true
                    }
                }
            }

            return false
        }

        /*
         * Looks for a "{" followed by a "}" in the given String.
         */
        private fun hasBracePlaceholder(value: String): Boolean {
            val left = value.indexOf("{")
            val right = value.indexOf("}")

            // True only when a "{" exists and comes before the first "}". For example, "a}{b"
            // gives left 2 and right 1, so it is false.
            return (left in 0..<right)
        }

        /*
         * This method resolves the special "_KEY_" property value in a JSON object.  For example:
         *
         *   "someproperty": {
         *   		"_KEY_": ["{platform.is_ipad}", "{mpcashier.mpcashier_force_use_new_d3d_libs_ipad}", "false"],
         *   		"1": 3,
         *   		"0": 0
         *   }
         *
         * When "_KEY_" is an array without a "Dynamic Text" reference, it is replaced by the boolean
         * computed from that array.  The resulting "_KEY_" value is returned as a String, and is later
         * used to select one of the values of the object ("1", "0", the key itself or "*").
         */
        private fun resolveKey(obj: JsonObject): String {
            var keyElement = obj["_KEY_"]

            if (keyElement.isJsonArray) {
                val array = keyElement as JsonArray

                if (!hasNestedKeyReference(array)) {
                    // This mutates the object. "_KEY_" is overwritten with the boolean, so a later
                    // pass sees a primitive and not the array.
                    val boolResult = MfJson.areAllTrue(keyElement, null)
                    obj.addProperty("_KEY_", boolResult)
                    keyElement = obj["_KEY_"]
                }
            }

            return MfJson.asStringOr(keyElement, "")
        }

        /*
         * Helper method to find a Transformer, from the List, that matches the provided
         * String.
         */
        private fun findTransformerByKey(transformers: List<Transformer>, key: String): Transformer? {
            return transformers.find { element -> element.key == key }
        }

        /*
         * This method will resolve the special "_KEY_" property within a JsonObject and copy
         * the value it selects to the given name in the JsonObject passed in.
         */
        private fun copyKeyedValue(obj: JsonObject, name: String, json: JsonObject) {
            val resolvedKey = resolveKey(obj)

            // An empty key, or a key with an unresolved "{...}", copies nothing, and the property
            // keeps its keyed object.
            if (resolvedKey.isNotEmpty() && !hasBracePlaceholder(resolvedKey)) {
                // When none of "0", "1", the key or "*" is present, obj["*"] is null and Gson
                // stores JsonNull under the name.
                setOf(name to obj[resolveKeyFallback(obj, resolvedKey)]).forEach { (property, value) ->
                    json.add(property, value)
                }
            }
        }

        /*
         * This method will process a Conditional placeholder expression by evaluating
         * the boolean placeholder and then selecting one of two provided keys based
         * on the result.
         */
        private fun resolveConditional(
		    value: String,
		    transformers: List<Transformer>
		): String? {

            // Split the expression into the transformer key and the condition parts
            val trans = StringUtils.tokenize(value, ".?")

            // At least two tokens are needed. The second token, split on "=", must yield four
            // parts: the condition's transformer key, its value key, the selector used when true
            // and the selector used when false.
            if (trans.size >= 2) {
                val placeholder = StringUtils.tokenize(trans[1], "=")

                // make sure we have all the parts
                if (placeholder.size >= 4) {
                    // resolve the condition placeholder and get a boolean value
                    val placeholderValue = resolvePlaceholder(placeholder[0], placeholder[1], transformers)

                    if (placeholderValue != null && StringUtils.isBooleanString(placeholderValue)) {
                        // Only "true", in any case, picks placeholder[2]. Any other boolean string
                        // picks placeholder[3].
                        val testValue = resolveDottedKey("${placeholder[0]}.${placeholder[1]}", transformers).toBoolean()
                        val testSelector = if (testValue) placeholder[2] else placeholder[3]

                        // now resolve the chosen value to a String
                        return resolveDottedKey("${trans[0]}.$testSelector", transformers)
                    }

                    // Wrapping the expression in braces again makes the caller's replace a no-op,
                    // so the text stays unchanged.
                    return "{$value}"
                }
            }

            // Malformed expressions come back unchanged, and the caller then skips the
            // replacement.
            return value
        }

        /*
         * Helper method for resolving a simple placeholder -- this is a String that is in the form
         * of X.Y where X represents the Transformer key and the Y represents the key for the
         * individual value within the Transformer.
         *
         * The String "{Poker_Config.Poker_Hyperlink.SP_MtPtSite_HelpDesk_Scheme}" and a Transformer with
         * key of "Poker_Config" will result in a Transformer being invoked with "Poker_Hyperlink.SP_MtPtSite_HelpDesk_Scheme".
         */
        private fun resolvePlaceholder(key: String, value: String, transformers: List<Transformer>): String? {
            var negation = false
            var result: String?
            val sourceValue = "{$key.$value}"
            // An unknown key falls through to sourceValue, which is the braced original, so the
            // text stays unchanged.
            val transformer: Transformer? = findTransformerByKey(transformers, key)

            transformer?.let {
                when (value.contains("!")) {
                    true -> {
                        negation = true

                        // The NegationAwareTransformer gets the value with its "!" kept
                        if (transformer is NegationAwareTransformer) {
                            result = transformer.transform("$value")
                        } else {
                            // Every "!" is removed, not just a leading one.
                            result = transformer.transform("${value.replace("!", "")}")
                        }
                    }
                    false -> result = transformer.transform("$value")
                }

                // Any boolean result is inverted whenever the value contained "!", in either
                // branch.
                if (negation && StringUtils.isBooleanString(result)) {
                    result = (!result.toBoolean()).toString()
                }

                // A transformer that echoes its input did not resolve it. Returning the braced
                // original leaves the text unchanged. An i18n key with no text shows as itself.
                return if ((result == "$value" || result == value.replace("!", "")) && transformer !is I18nTransformer) {
                    sourceValue
                } else {
                    result
                }
            }

            return sourceValue
        }

        /*
         * This method iterates over a JSON array and invokes the "transformObject()" method
         * for each jason object.  Any array found within the arra is also "transformed".
         */
        private fun transformArray(array: JsonArray, transformers: List<Transformer>) {
            val length = array.size()

            // Replacements go in place by index, so the size captured here stays valid.
            for (index in 0..<length) {
                val element = array.get(index)
                when {
                    element.isJsonObject -> transformObject(element.asJsonObject, transformers)
                    element.isJsonArray -> transformArray(element.asJsonArray, transformers)
                    // Primitives are immutable and are replaced in the array instead.
                    element.isJsonPrimitive -> array[index] = transformPrimitive(element.asJsonPrimitive, transformers)
                }
            }
        }

        /*
         * This method iterates all the JsonElements found within a Json Object.
         */
        private fun transformObject(obj: JsonObject, transformers: List<Transformer>) {
            for ((property, element) in obj.entrySet()) {
                when {
                    element.isJsonObject -> transformObject(element.asJsonObject, transformers)
                    element.isJsonArray -> transformArray(element.asJsonArray, transformers)
                    // Only an existing property is overwritten, so no key is added while entrySet
                    // is iterated.
                    element.isJsonPrimitive -> obj.add(property, transformPrimitive(element.asJsonPrimitive, transformers))
                }
            }
        }

        /********* Public Methods ************/

        /*
         * Prepares the given String to be used for a Transformer lookup.
         */
        fun toPlaceholder(value: String): String {
            // String can be a literal boolean value, so return it as-is
            if (value.contains(".") && !value.equals("true") && !value.equals("false")) {
                // For example, "a.b" becomes "{a.b}" before styling. Strings without a dot, and
                // literal "true" or "false", are returned untouched.
                var result = value

                if (!value.startsWith("{")) {
                    result = "{$value}"
                }

                result = StringTransformer.instance.applyStyle(result, StyleTransformType.BOTH_TRANSFORM)
                return result
            }

            return value
        }

        // Parses the String parameter to see if it starts with the specified prefix.  If so the
        // prefix is removed and the remainder of the String is then split using the delimiter
        // and the resulting list is returned.
        fun parseListValue(prefix: String, value: String, ignoreCase: Boolean, delimiter: String): List<String>? {
            // The prefix match is case-sensitive. ignoreCase only lowercases the list. For
            // example, ("os", "os:iOS|Android", true, "|") gives ["ios", "android"].
            val target = "$prefix:"

            if (value.startsWith(target)) {
                val result = value.substring(target.length).run {
                    if (ignoreCase) {
                        lowercase()
                    } else {
                        this
                    }

                }

                return result.split(delimiter)
            }

            return null
        }

        fun resolveKeyFallback(obj: JsonObject, key: String) : String {
            // Any key other than "true", in any case, takes "0" when it exists and the object
            // lacks that key. "*" is the last resort and may be absent.
            if (!key.toBoolean() && !obj.has(key)) {
                if (obj.has("0")) {
                    return "0"
                }
            }

            if (key.toBoolean()) {
                if (obj.has("1")) {
                    return "1"
                }
            }

            if(obj.has(key)){
                return key
            }

            return "*"
        }

        // Used to determine if a String that is separated by a delimiter contains a specific value
        fun containsListValue(trueValue: String, prefixToParse: String, listValue: String, isCaseInsensitive: Boolean = false, listDelimiter: String = "|"): String {

            // Parses the provided value looking for the specified prefix.
            // Any matching value is then converted to a list of strings separated by the list delimiter
            val platformValue = parseListValue(prefixToParse, listValue, isCaseInsensitive, listDelimiter)
            // With a matching prefix the result is "true" or "false". Otherwise trueValue itself
            // is returned. For example, ("ios", "platform", "platform:ios|android") gives "true",
            // and ("ios", "platform", "other") gives "ios".
            platformValue?.let {
                // If the list of Strings contains the target value, set to true
                return platformValue!!.contains(trueValue).toString()
            }

            return trueValue
        }

        fun resolveDottedKey(key: String, transformers: List<Transformer>): String? {
            // The split is at the first dot only. "Poker_Config.Poker_Hyperlink.X" gives key
            // "Poker_Config" and value "Poker_Hyperlink.X". A key with no dot is returned as is,
            // and the caller then leaves it.
            val index = key.indexOf(".")

            if (index >= 0) {
                return resolvePlaceholder(key.substring(0, index), key.substring(index+1), transformers)
            }

            return key
        }

        fun transformIfEnabled(obj: JsonObject, transformers: List<Transformer>) {
            if (!SoftAssert.checkAllNotNull(obj)){
                return
            }

            // Placeholders must be resolved before flattening, so that "_KEY_" arrays hold
            // resolved booleans when they are collapsed.
            transformObject(obj, transformers)

            // resolve the _KEY_ nodes and copy the selected values to their keys
            applyKeyedFlatten(obj)
        }

        fun applyKeyedFlatten(obj: JsonObject) {
            // A ClassCastException from this level's own casts stops the rest of this object's
            // flattening. It is logged with the object's JSON and not rethrown. Nested calls catch
            // their own.
            try {
                for ((field, value) in obj.entrySet()) {
                    if (value.isJsonArray) {
                        val arr = MfJson.asArray(value)
                        arr.forEach { el ->
                            applyKeyedFlatten(MfJson.asObject(el))
                        }
                    } else if (value.isJsonObject) {
                        val jsonObj = MfJson.asObject(value)
                        // Recursion comes first, so inner "_KEY_" objects are resolved before the
                        // parent copies a selected value.
                        applyKeyedFlatten(jsonObj)

                        if (jsonObj.has("_KEY_")) {
                            // The property that held the keyed object is replaced by the selected
                            // value.
                            copyKeyedValue(jsonObj, field, obj)
                        }
                    }
                }
            }catch (ex : ClassCastException){
                CrashReporter.logException(ex, obj.toString())
            }
        }

        fun transformPrimitive(primitive: JsonPrimitive, transformers: List<Transformer>): JsonPrimitive {
            if (!primitive.isString) {
                return primitive
            }

            var value = MfJson.asStringOr(primitive, "")
            var left = value.indexOf("{", 0)
            // The search for "}" starts at "{", so a "}" before it is ignored. When left is -1,
            // the loop does not run.
            var right = value.indexOf("}", left)

            while ((left >= 0 && left < right)) {
                val firstTransformer = value.substring(left, right + 1)

                val transformer = firstTransformer.substring(1, firstTransformer.length - 1)
                val transformationResult: String? = if (transformer.contains("?")) {
                    resolveConditional(transformer, transformers)
                } else {
                    resolveDottedKey(transformer, transformers)
                }

                if (transformer != transformationResult) {
                    if (transformationResult != null) {
                        // Every occurrence of the same placeholder text is replaced at once.
                        value = value.replace(firstTransformer, transformationResult)
                    } else {
                        // No result: do not attempt to replace, report the issue instead.
                        val exMsg = "MfBaseTransformerService.transformJsonPrimitive: Unexpected NULL value: value = $value, firstTransformer = $firstTransformer, transformationResult = $transformationResult"
                        val exception = Throwable(exMsg)
                        CrashReporter.recordException(exception)
                    }
                }

                // Scanning resumes after the current "{", so an unresolved placeholder is not
                // rescanned forever. For "{a.b} {c.d}", the second pass starts inside the first
                // placeholder and finds "{c.d}".
                left = value.indexOf("{", left + 1)
                right = value.indexOf("}", left)
            }

            return JsonPrimitive(value)
        }
    }
}
