package com.elmedor

/**
 * What the feed knows of an entry; an automated entry is drawn only when it is Existing.
 */
enum class EntryState { Existing }
