/*
 * Wraps a delegate type so it is known to exclude null, printed as the delegate followed by " &
 * Any". The constructor is private, so instances come only from create, withDelegate and
 * withAttributes. Unless forceCreation is set, create wraps only type parameters or captured types
 * that may hold null. Rewrapping keeps markNullable, which transform passes on.
 */
package com.elmedor

class DefinitelyNotNullType private constructor(
  val delegate: ParentSource,
  private val markNullable: Boolean,
) : DelegatingType(), Transformer2, SubscriptionHandle {

  override val isNotNullableType: Boolean
    get() {
      delegateType().typeConstructor()
      return delegateType().typeConstructor().descriptor() is TypeParameter
    }

  override val isMarkNullable: Boolean
    get() = false

  override fun withDelegate(delegate: ParentSource): DefinitelyNotNullType {
    return DefinitelyNotNullType(delegate, markNullable)
  }

  /**
   * Asking for nullable drops the wrapper and returns the delegate made nullable; asking for
   * non-null returns this.
   */
  override fun withNullability(newNullability: Boolean): ParentSource =
    if (newNullability) delegateType().withNullability(newNullability) else this

  override fun withAttributes(newAttributes: Attributes): ParentSource {
    return DefinitelyNotNullType(delegateType().withAttributes(newAttributes), this.markNullable)
  }

  override fun transform(replacement: ItemResult): ItemResult {
    return ThrowableSubscriptionHandle.makeNotNullable(replacement.unwrap(), this.markNullable)
  }

  override fun delegateType(): ParentSource {
    return this.delegate
  }

  override fun toString(): String {
    return delegateType().toString() + " & Any"
  }

  companion object {
    fun create(
      type: ContentSource,
      markNullable: Boolean = false,
      forceCreation: Boolean = false,
    ): DefinitelyNotNullType? {
      // An already wrapped type comes back as is, so wrappers never nest.
      if (type is DefinitelyNotNullType) {
        return type
      }
      if (!forceCreation && !isDefinitelyNotNullCandidate(type, markNullable)) {
        return null
      }
      if (type is FlexibleBoundsType) {
        // both bounds are expected to share the same constructor
        type.lowerBound().typeConstructor() == type.upperBound().typeConstructor()
      }
      return DefinitelyNotNullType(
        FlexibleTypeUtils.lowerBoundOf(type).withNullability(false),
        markNullable,
      )
    }

    // true when wrapping the type into a not-null type makes sense
    private fun isDefinitelyNotNullCandidate(
      type: ContentSource,
      makeThisNotNullable: Boolean,
    ): Boolean {
      if (!isSpecialType(type)) return false

      val typeConstructor = type.typeConstructor().descriptor()
      // A type parameter whose bounds are not yet initialized qualifies without a nullability
      // check.
      if (typeConstructor is TypeParameterImpl && !typeConstructor.isInitialized()) return true

      // With markNullable, a type parameter qualifies only if ClassDescriptorResolver calls it
      // nullable; otherwise a type qualifies unless NullabilityCheck says it is never null.
      return if (makeThisNotNullable && type.typeConstructor().descriptor() is TypeParameter) {
        ClassDescriptorResolver.isNullable(type)
      } else {
        !NullabilityCheck.isNeverNull(type)
      }
    }

    private fun isSpecialType(type: ContentSource): Boolean {
      type.typeConstructor()
      return type.typeConstructor().descriptor() is TypeParameter || type is CapturedType
    }
  }
}
