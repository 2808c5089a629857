/*
 * Sender roles; parse accepts a name that matches a constant exactly, case included, and turns
 * null or any other name into System.
 */
package com.elmedor

internal enum class SenderType() {
    Agent,
    Chatbot,
    EndUser,
    System;

    companion object {

        /**
         * Java callers reach this as fromRole.
         */
        @JvmName("fromRole")
        internal fun parse(string: String?): SenderType {
            var senderType: SenderType? = null
            if (string != null) {
                try {
                    senderType = SenderType.valueOf(string)
                } catch (ignore: Exception) {
                    // Unknown names fall back to System below
                }
            }

            return senderType ?: SenderType.System
        }
    }
}
