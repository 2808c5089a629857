/*
 * Holds a game message with its id, type and timestamp, plus an acknowledged flag that starts
 * false.
 */
package com.elmedor

import com.elmedor.mppoker.GameManager

class PendingMessage(val id: Long, val type: Int, val timestamp: Long,
                     var message: GameManager.Message? = null,
                     ) {
    var isAcknowledged: Boolean = false

    companion object
}
