/*
 * Only the id "kotlin.jvm.PlatformType" yields a flexible type, built as FlexibleType when the
 * context has the isRaw extension. Any other id gives an error type naming the id and both bounds.
 */
package com.elmedor

object FlexibleTypeFactory : FlexibleTypeResolver {
  override fun create(context: ModuleContext, typeId: String, lowerBound: AnnotatedType, upperBound: AnnotatedType): ItemResult =
    if (typeId == "kotlin.jvm.PlatformType") {
      if (context.hasExtension(JvmTypeExtensions.isRaw)) {
        FlexibleType(lowerBound, upperBound)
      } else {
        SimpleTypes.flexibleType(lowerBound, upperBound)
      }
    } else {
      ScopeProvider.createErrorType(
        ErrorTypeKind.ERROR_FLEXIBLE_TYPE,
        typeId, lowerBound.toString(),
        upperBound.toString()
      )
    }
}
