/*
 * Enum of three constants naming why a session is blocked.
 */
package com.elmedor;

public enum SessionBlockReason {
    NO_NETWORK,
    NOT_ACTIVE,
    POST_SURVEY_IN_PROGRESS
}
