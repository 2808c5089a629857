/*
 * Encodes kotlinx.serialization values into a JsonElement tree by tag. Each element call casts its
 * tag to String and passes it to a put method, which converts the value and hands it to the
 * abstract putElement of the concrete subclass. beginStructure opens a child encoder whose
 * consumer stores the finished subtree under the parent's current tag, or passes it to
 * nodeConsumer at top level. emitTree delivers the current tree to nodeConsumer. The pendingTag
 * field carries a polymorphic class discriminator from encodeSerializableValue to the next
 * beginStructure call, so the order of those calls matters.
 */
package com.elmedor

import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull

public sealed class JsonTreeEncoder(
    final override val json: JsonFormat,
    private val nodeConsumer: (JsonElement) -> Unit
) : NamedTagEncoder(), JsonTransport {

    final override val serializersModule: SerializersModule
        get() = json.serializersModule

    protected val configuration = json.configuration

    /**
     * Holds a discriminator key between encodeSerializableValue and the beginStructure call it
     * triggers, and is null the rest of the time.
     */
    private var pendingTag: String? = null

    abstract val current: JsonElement

    /**
     * Answers with configuration.encodeDefaults for every element; the descriptor and index are
     * not consulted.
     */
    override fun shouldEncodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        return this.configuration.encodeDefaults
    }

    /**
     * A ready JsonElement goes through JsonElementSerializer, so it takes the same path as any
     * other serializable value.
     */
    override fun encodeJsonElement(element: JsonElement) {
        encodeSerializableValue(JsonElementSerializer, element)
    }

    /**
     * Tags are Strings because elementTagName returns the JSON element name.
     */
    override fun encodeBooleanElement(tag: Any?, value: Boolean) {
        putBoolean(tag as String, value)
    }

    override fun encodeByteElement(tag: Any?, value: Byte) {
        putByte(tag as String, value)
    }

    override fun encodeCharElement(tag: Any?, value: Char) {
        putChar(tag as String, value)
    }

    override fun encodeDoubleElement(tag: Any?, value: Double) {
        putDouble(tag as String, value)
    }

    override fun encodeEnumElement(tag: Any?, enumDescriptor: SerialDescriptor, index: Int) {
        putEnum(tag as String, enumDescriptor, index)
    }

    override fun encodeFloatElement(tag: Any?, value: Float) {
        putFloat(tag as String, value)
    }

    override fun encodeInlineElement(tag: Any?, inlineDescriptor: SerialDescriptor): Encoder {
        return putInline(tag as String, inlineDescriptor)
    }

    override fun encodeIntElement(tag: Any?, value: Int) {
        putInt(tag as String, value)
    }

    override fun encodeLongElement(tag: Any?, value: Long) {
        putLong(tag as String, value)
    }

    override fun encodeShortElement(tag: Any?, value: Short) {
        putShort(tag as String, value)
    }

    override fun encodeStringElement(tag: Any?, value: String) {
        putString(tag as String, value)
    }

    /**
     * The descriptor is ignored; whatever current holds is sent to nodeConsumer.
     */
    override fun emitTree(descriptor: SerialDescriptor) {
        nodeConsumer.invoke(current)
    }

    /**
     * Only the child name is used, so tags stay flat field names and nesting is carried by child
     * encoders instead.
     */
    override fun composeName(
        parentName: String,
        childName: String
    ): String {
        return childName
    }

    override fun elementTagName(descriptor: SerialDescriptor, index: Int): String {
        return getJsonElementName(descriptor, json, index)
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeEncoder {
        // Nested structures write into the current tag; top-level ones go to the consumer
        val encoder: (JsonElement) -> Unit = if (currentTagOrNull == null) {
            nodeConsumer
        } else {
            { element: JsonElement -> putElement(currentTag as String, element) }
        }

        val curEncoder = when {
            // Lists and polymorphic kinds are both built with the list encoder.
            descriptor.kind == StructureKind.LIST || descriptor.kind is PolymorphicKind -> JsonTreeListEncoder(
                json,
                encoder
            )

            descriptor.kind == StructureKind.MAP -> {
                // Map keys must be primitive or enum unless structured keys are allowed
                val keyDescriptor = carrierDescriptor(descriptor.getElementDescriptor(0), json.serializersModule)
                val keyKind = keyDescriptor.kind
                // For example, Map<String, Int> uses the map encoder. A map keyed by a class uses
                // the list encoder, or throws InvalidKeyKindException when structured keys are
                // off.
                if (keyKind is PrimitiveKind || keyKind == SerialKind.ENUM) {
                    JsonTreeMapEncoder(json, encoder)
                } else {
                    if (!json.configuration.allowStructuredMapKeys) {
                        throw InvalidKeyKindException(keyDescriptor)
                    }
                    JsonTreeListEncoder(json, encoder)
                }
            }

            else -> JsonTreeEncoder2(
                json,
                encoder
            )
        }

        // The discriminator becomes the first entry of the new structure, mapped to the serial
        // name, and is then cleared so nested structures do not repeat it. With discriminator type
        // and serial name Cat, this writes type: Cat first.
        pendingTag?.let {
            curEncoder.putElement(
                it,
                descriptor.serialName.encodeString()
            )
            pendingTag = null
        }

        return curEncoder
    }

    /**
     * Inside a structure a null is stored under the current tag; with no tag, JsonNull goes
     * straight to nodeConsumer.
     */
    override fun encodeNull() {
        (currentTagOrNull as String?)?.let {
            putNull(it)
        } ?: run {
            nodeConsumer.invoke(JsonNull)
        }
    }

    /**
     * Writes nothing; a non-null value is represented only by what is encoded next.
     */
    override fun encodeNotNullMark() {
    }

    override fun encodeSerializableValue(serializer: SerializationStrategy<Any?>, value: Any?) {
        // With no current tag and a descriptor for which requiresTopLevelTag holds, the value is
        // encoded by a separate JsonPrimitiveEncoder that shares nodeConsumer, and that encoder's
        // emitTree passes the result on.
        if (currentTagOrNull == null && requiresTopLevelTag(carrierDescriptor(serializer.descriptor, serializersModule))) {
            // Top-level values of this kind are written through a dedicated encoder
            val encoder: JsonTreeEncoder = JsonPrimitiveEncoder(json, nodeConsumer)
            encoder.encodeSerializableValue(serializer, value)
            encoder.emitTree(serializer.descriptor)
        } else if (serializer is BasePolymorphicSerializer && !json.configuration.useArrayPolymorphism) {
            // The class discriminator is written as the first element of the nested structure
            val discriminator = classDiscriminator(serializer.descriptor, json)
            // The concrete serializer is looked up from the value and checked before pendingTag is
            // set, so a failed check leaves no discriminator behind for a later structure.
            val actualSerializer = findPolymorphicSerializer(serializer, this, value)
            validateIfSealed(serializer, actualSerializer, discriminator)
            checkKind(actualSerializer.descriptor.kind)
            pendingTag = discriminator
            actualSerializer.serialize(this, value)
        } else {
            serializer.serialize(this, value)
        }
    }

    abstract fun putElement(key: String, element: JsonElement)

    protected open fun putBoolean(key: String, value: Boolean) {
        putElement(key, value.encodeBoolean())
    }

    protected open fun putByte(key: String, value: Byte) {
        putElement(key, value.encodeNumber())
    }

    protected open fun putChar(key: String, value: Char) {
        putElement(key, value.toString().encodeString())
    }

    /**
     * The value is stored before the check, so with special values disallowed, a NaN or infinity
     * throws with a message that includes the tree holding it.
     */
    protected open fun putDouble(key: String, value: Double) {
        putElement(key, value.encodeNumber())
        if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
            throw InvalidFloatingPointEncoded(value, key, current.toString())
        }
    }

    protected open fun putEnum(key: String, enumDescriptor: SerialDescriptor, index: Int) {
        putElement(key, enumDescriptor.getElementName(index).encodeString())
    }

    protected open fun putFloat(key: String, value: Float) {
        putElement(key, value.encodeNumber())
        if (!configuration.allowSpecialFloatingPointValues && (value.isInfinite() || value.isNaN())) {
            throw InvalidFloatingPointEncoded(value, key, current.toString())
        }
    }

    protected open fun putInline(key: String, inlineDescriptor: SerialDescriptor): Encoder {
        // Unsigned inline types go to UnsignedNumberEncoder, unquoted literal types go to
        // InlineStringEncoder, and all others go to the base handling.
        return if (inlineDescriptor.isUnsignedNumber) {
            createUnsignedEncoder(key)
        } else if (inlineDescriptor.isUnquotedLiteral) {
            InlineStringEncoder(key, inlineDescriptor)
        } else {
            super.encodeInlineElement(key, inlineDescriptor)
        }
    }

    protected open fun putInt(key: String, value: Int) {
        putElement(key, value.encodeNumber())
    }

    protected open fun putLong(key: String, value: Long) {
        putElement(key, value.encodeNumber())
    }

    protected open fun putNull(key: String) {
        JsonNull.also { putElement(key, it) }
    }

    protected open fun putShort(key: String, value: Short) {
        putElement(key, value.encodeNumber())
    }

    protected open fun putString(key: String, value: String) {
        putElement(key, value.encodeString())
    }

    private fun createUnsignedEncoder(tag: String): Encoder = UnsignedNumberEncoder(tag)

    /**
     * Stores the string as a JsonLiteralElement with the false flag and the inline descriptor, so
     * it is written without quotes, like the unsigned numbers below.
     */
    inner class InlineStringEncoder(
        private val tag: String,
        private val descriptor: SerialDescriptor
    ) : BaseEncoder() {
        override fun encodeString(value: String) {
            putElement(tag, JsonLiteralElement(value, false, descriptor))
        }

        override val serializersModule: SerializersModule
            get() = json.serializersModule
    }

    // Writes unsigned numbers as unquoted literals
    inner class UnsignedNumberEncoder(private val tag: String) : BaseEncoder() {
        override val serializersModule: SerializersModule = json.serializersModule

        fun putUnquotedString(value: String) {
            putElement(tag, JsonLiteralElement(value, false))
        }

        /**
         * Signed bit patterns are reinterpreted as unsigned: encodeInt(-1) writes 4294967295,
         * encodeByte(-1) writes 255, encodeShort(-1) writes 65535 and encodeLong(-1) writes
         * 18446744073709551615.
         */
        override fun encodeInt(value: Int) {
            putUnquotedString(Integer.toUnsignedString(value))
        }

        override fun encodeByte(value: Byte) {
            putUnquotedString(java.lang.Byte.toUnsignedInt(value).toString())
        }

        override fun encodeLong(value: Long) {
            putUnquotedString(java.lang.Long.toUnsignedString(value))
        }

        override fun encodeShort(value: Short) {
            putUnquotedString(java.lang.Short.toUnsignedInt(value).toString())
        }
    }
}
