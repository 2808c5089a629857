/*
 * Wraps an Int as an inline value class and offers shared instances for zero, one and two.
 */
package com.elmedor

@JvmInline
value class IntConstants(val value: Int) {

    companion object {

        val valueTwo: IntConstants = IntConstants(2)

        val valueZero: IntConstants = IntConstants(0)

        val valueOne: IntConstants = IntConstants(1)
    }

}
