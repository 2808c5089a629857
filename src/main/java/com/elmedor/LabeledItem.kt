package com.elmedor

/**
 * A choice-list entry shown by its label.
 */
interface LabeledItem {
    val label: String
}
