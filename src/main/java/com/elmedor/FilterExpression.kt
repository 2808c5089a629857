/*
 * Evaluates a filter expression against one filter string: an end marker always matches, a start
 * marker never does, and a token matches when its product filter value contains the string.
 */
package com.elmedor

/**
 * Evaluates this expression; a product filter value matches when it contains [filter].
 */
fun FilterExpression.matchesFilter(
    customerProductsIds: Set<String>,
    filter: String,
    disabledFlags: DisabledFlags,
    types: List<*>?,
) : Boolean {

    val gamePlayTypes = if (types != null) types.drop(1) else null
    return evaluate {
        when(it) {
            is ProductFilterValue -> {
                filter in it.productFilter
            }
        }
    }
}


/**
 * Folds the expression to a Boolean and calls the predicate only for tokens.
 */
fun FilterExpression.evaluate(p: (FilterValue) -> Boolean): Boolean = when (this) {
    FilterExpression.EndMarker -> true
    FilterExpression.StartMarker -> false
    is FilterExpression.Token -> p(this.value)
}

fun filterOf(vararg filter: String): FilterExpression =
    FilterExpression.Token(ProductFilterValue(cw.e1(filter)))
