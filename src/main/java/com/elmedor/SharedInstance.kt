/*
 * Declares an empty singleton object with no members or state.
 */
package com.elmedor

object SharedInstance {
}
