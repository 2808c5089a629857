/*
 * Wraps a mutable Int so several places can share and change one value; toString shows the value
 * and the object's hexadecimal hash code.
 */
package com.elmedor

class IntHolder(var value: Int = 0) {

    public override fun toString(): String {
        val stringBuilder: StringBuilder = StringBuilder()
        stringBuilder.append("IntRef(element = ")
        stringBuilder.append(this.value)
        stringBuilder.append(")@")
        stringBuilder.append(this.hashCode().toString(16))

        val result: String = stringBuilder.toString()
        return result
    }
}
