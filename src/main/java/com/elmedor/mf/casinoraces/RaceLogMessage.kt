/*
 * Builds a log line by prefixing the message with the races tag.
 */
package com.elmedor.mf.casinoraces

class RaceLogMessage(private val msg: String) : () -> String {
    override fun invoke(): String {
        return "Casino Races $msg "
    }
}
