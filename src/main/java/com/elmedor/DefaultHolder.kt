/*
 * Declares an empty public singleton object with no members or state.
 */
package com.elmedor

public object DefaultHolder
