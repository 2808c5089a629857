/*
 * Declares an empty singleton object with no members.
 */
package com.elmedor

object SharedInstance2
