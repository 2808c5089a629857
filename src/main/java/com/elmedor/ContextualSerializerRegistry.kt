/*
 * Declares an abstract registry for installing serializers and looking them up by class reference.
 * Its private constructor allows subclasses only inside its own body.
 */
package com.elmedor

abstract class ContextualSerializerRegistry private constructor() {
    abstract fun install(k: SerializerCollector)
     abstract fun findSerializer(
        kClass: KClassRef,
        resolverCandidate: String) : SerializerEntry
    abstract fun getPolymorphicSerializer(
            baseClass: KClassRef,
            value: Any
    ): CustomSerializer?
    abstract fun getContextual(
        kClass: KClassRef,
        typeArgumentsSerializers: List<TypeSerializer> = emptyList()
    ) : TypeSerializer?
}
