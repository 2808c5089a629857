package com.elmedor

/**
 * A product filter expression: the start and end markers, or a token holding one filter value.
 */
sealed class FilterExpression {
    object StartMarker : FilterExpression()
    object EndMarker : FilterExpression()
    class Token(val value: FilterValue) : FilterExpression()
}

sealed interface FilterValue

/** Matches the products whose ids are in [productFilter]. */
class ProductFilterValue(val productFilter: Set<String>) : FilterValue
