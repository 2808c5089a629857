package com.elmedor

/** Server time helpers of the tournament screens. */
object ServerClock {
    @JvmStatic
    fun toSeconds(millis: Long): Long = millis / 1000L

    /**
     * Status label for TournamentManager's flag bits: 0x80 registration paused, 0x40 closed,
     * 0x20 started, 0x10 seating; bit 2 alone is a tournament still registering.
     */
    @JvmStatic
    fun formatStatusLabel(flags: Int): String = LobbyTranslations.translate(
        when {
            flags and 0x80 != 0 -> "TXTCLI_Paused"
            flags and 0x40 != 0 -> "TXTCLI_Completed"
            flags and 0x20 != 0 -> "TXTCLI_Running"
            flags and 0x10 != 0 -> "TXTCLI_Seating"
            flags and 0x02 != 0 -> "TXTCLI_Registering"
            else -> "TXTCLI_Status"
        }
    )
}
