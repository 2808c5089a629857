package com.elmedor

/** The state of a submitted form response, as shown under the response entry. */
enum class FormResponseStatus {
    Loading,
    Error,
    Submitted
}
