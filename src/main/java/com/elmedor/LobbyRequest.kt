package com.elmedor

import java.util.UUID

/**
 * A request assembled by [Builder].
 *
 * @property[session] The session the builder was created with.
 * @property[id] Random unique value identifying the request.
 * @property[type] The type of request.
 * @property[prechatConfig] Prechat settings of the request.
 */
public class LobbyRequest private constructor(
    public val session: GameInfo,
    public val id: UUID,
    public val type: LobbyRequestType,
    public val prechatConfig: PrechatSettings?,
    public val fields: List<RequestField>?,
    public val allowAttachments: Boolean?,
    public val allowEmoji: Boolean?,
    public val showTyping: Boolean?,
    public val showRating: Boolean?
) {

    /**
     * A fluent builder for constructing [LobbyRequest] objects.
     *
     * @property[session] [LobbyRequest.session].
     * @property[id] [LobbyRequest.id].
     * @property[type] [LobbyRequest.type].
     * @property[prechatConfig] [LobbyRequest.prechatConfig].
     */
    public class Builder(
        private var session: GameInfo
    ) {
        /**
         * Drawn once per builder, so every build() from the same builder gives the same id.
         */
        private var id = UUID.randomUUID()
        /**
         * applyTypeChange combines with this value, so a later withType replaces what it produced.
         */
        public var type = LobbyRequestType.DEFAULT
        public var prechatConfig: PrechatSettings? = null
        /**
         * Null means not set. build() passes nulls through unchanged, and addFilter treats null as
         * an empty list.
         */
        public var fields: List<RequestField>? = null
        public var allowAttachments: Boolean? = null
        public var allowEmoji: Boolean? = null
        public var showTyping: Boolean? = null
        public var showRating: Boolean? = null

        /** Sets [LobbyRequest.type]. */
        public fun withType(type: LobbyRequestType): Builder =
            this.apply { this.type = type }

        /**
         * Applies a change of state to the current request type.
         *
         * @param[change] The change of state that should be applied to the request type.
         */
        public fun applyTypeChange(change: LobbyRequestType): Builder =
            this.withType(type.combine(change))

        /** Sets [LobbyRequest.fields]. */
        public fun withFields(fields: List<RequestField>?): Builder =
            this.apply { this.fields = fields }

        /** Appends a [RequestField] built from [key] and [value] to [LobbyRequest.fields]. */
        public fun addFilter(key: String, value: String): Builder {
            // Works on a new list, so a list passed to withFields or held by an earlier build() is
            // not changed. Repeated keys are appended, not replaced.
            val currentList = fields?.toMutableList() ?: mutableListOf()
            currentList.add(RequestField(key, value))
            // Stores a read-only copy in place of the working list.
            return withFields(currentList.toList())
        }

        /** Sets [LobbyRequest.prechatConfig]. */
        public fun withPrechatConfig(prechatConfig: PrechatSettings?): Builder =
            this.apply { this.prechatConfig = prechatConfig }

        /** Sets [LobbyRequest.allowAttachments]. */
        public fun withAllowAttachments(allowAttachments: Boolean?): Builder =
            this.apply { this.allowAttachments = allowAttachments }

        /** Sets [LobbyRequest.allowEmoji]. */
        public fun withAllowEmoji(allowEmoji: Boolean?): Builder =
            this.apply { this.allowEmoji = allowEmoji }

        /** Sets [LobbyRequest.showTyping]. */
        public fun withShowTyping(showTyping: Boolean?): Builder =
            this.apply { this.showTyping = showTyping }

        /** Sets [LobbyRequest.showRating]. */
        public fun withShowRating(showRating: Boolean?): Builder =
            this.apply { this.showRating = showRating }

        /** Builds a [LobbyRequest] using the configured values. */
        public fun build(): LobbyRequest =
            LobbyRequest(
                session,
                id,
                type,
                prechatConfig,
                fields,
                allowAttachments,
                allowEmoji,
                showTyping,
                showRating
            )
    }
}
