package com.elmedor

/**
 * A result that is not an OriginSource yields null, so rebase then only strips existing wrappers.
 */
fun getWrappedOrigin(result: ItemResult) = if (result is OriginSource) result.requestContext else null
fun rebase(element: JsonElement2, result: ItemResult) = rewrap(element, getWrappedOrigin(result))
fun rebaseMapped(element: JsonElement2, result: ItemResult, function: (ItemResult) -> ItemResult) = rewrap(element, getWrappedOrigin(result)?.let(function))

// Unwraps any existing wrapper, then wraps again with [result] unless it is null or the element itself.
fun rewrap(element: JsonElement2, result: ItemResult?): JsonElement2 {
    if (element is OriginSource) return rewrap(element.origin, result)
    if (result == null || result == element) return element
    // Only AnnotatedType and JsonObject2 can be wrapped; any other element throws AppException.
    return when(element) {
        is AnnotatedType -> DerivedSource(element, result)
        is JsonObject2 -> ScopedSource(element, result)
        else -> throw AppException()
    }
}
