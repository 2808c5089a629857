/*
 * Each setter returns an EventBuilderDelegate, so calls chain. build then yields a string map,
 * even though the value is set as a Long.
 */
package com.elmedor.library.delegate

interface EventBuilderDelegate {
    fun setCategory(evCategory: String): EventBuilderDelegate
    fun setAction(evAction: String): EventBuilderDelegate
    fun setLabel(evLabel: String): EventBuilderDelegate
    fun setValue(evValue: Long): EventBuilderDelegate
    fun build(): Map<String, String>
}
