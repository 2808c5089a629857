/*
 * Holds one participant's subject, locality flag, optional app, role, context and name.
 */
package com.elmedor

data class DatabaseParticipant(
        val subject: String,
        val isLocal: Boolean,
        val app: String?,
        val role: String?,
        val context: String?,
        val displayName: String
)
