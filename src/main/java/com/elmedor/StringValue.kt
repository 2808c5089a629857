/*
 * Wraps a RawValue and compares, hashes and prints by its string content, so two instances built
 * separately from equal strings are equal; the String constructor goes through instance.create.
 */
package com.elmedor

public class StringValue internal constructor (public val value: RawValue) {
    public val stringValue: String get () = value.value

    public constructor (str: String) : this (instance.create (str))

    public override fun equals (other: Any?): Boolean {
        if (other == null) return false
        if (other !is StringValue) return false
        if (this === other) return true
        return stringValue == other.stringValue
    }

    public override fun hashCode (): Int
    {
        return stringValue.hashCode ()
    }

    public override fun toString (): String
    {
        return stringValue
    }

    public companion object
}
