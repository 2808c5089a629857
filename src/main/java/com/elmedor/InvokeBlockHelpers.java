/*
 * Both helpers call the block's no-argument invoke and return its result, ignoring the extra
 * object and context arguments.
 */
package com.elmedor;

public abstract class InvokeBlockHelpers {
    public static final Object invokeNullaryBlock(InvokableBlock block, Object obj, InvocationContext context) {
        return block.invoke();
    }

    public static final Object invokeNullaryBlockV(ProducerBlock block, Object obj, InvocationContext context) {
        return block.invoke();
    }
}
