package com.elmedor.library.delegate

/**
 * Chainable setters; unlike the event builder, there is no action.
 */
interface TimingBuilderDelegate {
    fun setCategory(evCategory: String): TimingBuilderDelegate
    fun setLabel(evLabel: String): TimingBuilderDelegate
    fun setValue(evValue: Long): TimingBuilderDelegate
    fun build(): Map<String, String>
}
