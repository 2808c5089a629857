/*
 * Holds an optional label and optional handler for one accessibility action.
 */
package com.elmedor

data class AccessibilityAction(
    val label: String?,
    val action: ActionHandler?
) {
}
