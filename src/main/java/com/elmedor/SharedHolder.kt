/*
 * Declares an empty internal singleton object with no members.
 */
package com.elmedor

internal object SharedHolder {

}
