/*
 * Enum of six legal-basis constants, with no fields or behaviour.
 */
package com.elmedor;

public enum LegalBasis {
    CONSENT,

    CONTRACT,

    LEGAL_OBLIGATION,

    VITAL_INTERESTS,

    PUBLIC_TASK,

    LEGITIMATE_INTERESTS,
}
