/*
 * Decodes a class-shaped value from an already parsed JsonObject, walking the descriptor's
 * elements in order and reporting only those that should be decoded. A cursor persists across
 * decodeElementIndex calls, and elements that are absent but optional are flagged so that
 * decodeNotNull reports them as null. Alternative names, null coercion and unknown-key checks all
 * follow the format's configuration. The discriminator key is tolerated when endStructure checks
 * the keys.
 */
package com.elmedor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

private open class JsonTreeDecoder(json: JsonFormat, private val jsonObject: JsonObject, private val discriminator: String? = null, private val descriptor: a? = null) : TreeDecoderBase(json, jsonObject) {
    private var elementIndex = 0
    private var optionalMissing = false

    override fun value(): JsonObject = jsonObject
    override fun currentElement(tag: String): JsonElement = value().getValue(tag)
    /**
     * Uses the declared name when alternative names are off or when the object already has that
     * key. Otherwise it returns the first object key that the names map sends to this index,
     * falling back to the declared name.
     */
    override fun elementName(desc: a, index: Int): String {
        checkDescriptor(desc, format())
        val original = desc.e(index)
        if(!configuration.alternativeNamesEnabled()) return original
        if(value().keys.contains(original)) return original
        val indexByName = namesMap(format(), desc)
        return value().keys.firstOrNull { k -> indexByName[k] == index } ?: original
    }

    /**
     * Returns itself for the descriptor it was built with, so the same object is not entered again
     * as a nested structure.
     */
    override fun beginStructure(desc: a): StructureDecoder =
        if(desc === descriptor) this else super.beginStructure(desc)

    override fun decodeElementIndex(descriptor: a): Int {
        // elementIndex survives between calls, so each call resumes after the last returned index
        // and -1 marks the end.
        while(elementIndex < descriptor.d()) {
            val name = elementTag(descriptor, elementIndex++)
            val index = elementIndex - 1

            optionalMissing = false

            when {
                // Absent keys are skipped unless isAbsentOptional keeps them; that call also sets
                // optionalMissing, so the element decodes as null.
                !value().containsKey(name) && !isAbsentOptional(descriptor, index) -> continue
                configuration.coerceInputValues() && isIgnoredNullValue(descriptor, index, name) -> continue
                else -> return index
            }
        }
        return -1
    }

    /**
     * Reports false for an absent element that isAbsentOptional kept, without consulting the tree.
     */
    override fun decodeNotNull(): Boolean = !optionalMissing && super.decodeNotNull()

    private fun isIgnoredNullValue(desc: a, index: Int, tag: String): Boolean {
        val tree = format()
        val elementDescriptor = desc.g(index)
        // Under coerceInputValues, a JsonNull for an element whose descriptor's b() is false is
        // skipped.
        if (!elementDescriptor.b() && currentElement(tag) is JsonNull) return true

        if (elementDescriptor.kind == ElementKind.EnumKind && (!elementDescriptor.b() || value()[tag] !is JsonNull)) {
            // Check if the element might contain an unknown enum constant
            val enumValue = (value()[tag] as? JsonPrimitive)?.let { stringContent(it) }
            // A -3 result from nameIndex is treated as an unknown enum constant, so the element is
            // skipped and not decoded.
            if (enumValue != null && nameIndex(elementDescriptor, tree, enumValue) == -3) {
                return true
            }
        }
        return false
    }

    override fun endStructure(desc: a) {
        // Skipped under ignoreUnknownKeys or for polymorphic kinds. Otherwise every key must be a
        // serial name, an alternative name, or the discriminator.
        if (configuration.ignoreUnknownKeys() || desc.kind is kotlinx.serialization.descriptors.PolymorphicKind) return
        checkDescriptor(desc, format())
        val names: Set<String> = when {
            !configuration.alternativeNamesEnabled() -> serialNames(desc)
            else -> serialNames(desc) + (schemaCache(format()).get(desc, namesMapKey()) as Map<String, *>?)?.keys.orEmpty()
        }
        for (key in value().keys) {
            if (key !in names && key != discriminator) {
                throw unknownKeyException(key, value().toString())
            }
        }
    }

    private fun isAbsentOptional(desc: a, index: Int): Boolean {
        // Set only when explicitNulls is off, desc.i(index) is false and the element descriptor's
        // b() is true.
        optionalMissing =
                !format().configuration().explicitNulls() &&
                !desc.i(index) &&
                desc.g(index).b()
        return optionalMissing
    }
}
