/*
 * Declares an empty internal object with one shared instance.
 */
package com.elmedor

internal object Singleton
