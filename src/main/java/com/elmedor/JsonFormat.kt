/*
 * Sealed JSON codec that turns strings into values and back by handing each call to reader and
 * writer objects configured with this instance's settings and serializer module. readField parses
 * the whole field string with a lexer and then checks its end. writeField builds the text in an
 * output buffer and returns it. The JsonElement methods do the same work against element trees
 * instead of strings.
 */
package com.elmedor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonElement

sealed class JsonFormat(
    val configuration: JsonConfig,
    override val serializersModule: SerializerModule
) : StringCodec {
    val contentBuffer = ContentBuffer()

    final override fun readField(deserializer: Deserializer, field: String): Any? {
        val decoder = StringLexer(field)
        return ObjectReader(
            json = this, mode = ReadMode.OBJ, lexer = decoder,
            descriptor = deserializer.descriptor, discriminator = null
        )
            .read(deserializer).also {
                // Runs only after a successful read, so the check for leftover input happens
                // before the result is returned.
                decoder.expectEnd()
            }
    }

    final override fun writeField(serializer: KSerializer<Any?>, value: Any?): String {
        val output = StringOutput()
        try {
            ObjectWriter.write(json = this, result = output, serializer = serializer, value = value)
            return output.toString()
        } finally {
            // Runs whether or not writing throws, so the output is released on every path. The
            // text was already taken in the try block.
            output.release()
        }
    }

    fun decodeFromJsonElement(
        deserializer: Deserializer,
        element: JsonElement
    ): Any? = JsonElementReader.read(this, element, deserializer)

    fun encodeToJsonElement(
        serializer: KSerializer<Any?>, value: Any?
    ): JsonElement = JsonElementWriter.write(this, value, serializer)

    /**
     * Shared default instance with a fresh JsonConfig and an empty serializer module, reachable as
     * JsonFormat itself.
     */
    companion object Default : JsonFormat(
        JsonConfig(),
        SerializerModules.empty()
    )
}
