/*
 * Wraps a reflected Method as an Invocable in two forms: one takes the receiver as its first call
 * argument, the other keeps a fixed receiver. returnType comes from the method and member is
 * always null.
 */
package com.elmedor

import java.lang.reflect.Method
import java.lang.reflect.Type

sealed class ReflectiveCallable(
    private val method: Method,
    final override val parameters: List<Type>
) : Invocable {
    final override val returnType: Type get() = method.returnType
    final override val member: Method? get() = null

    protected fun invokeMethod(receiver: Any?, args: Array<out Any?>): Any? =
        method.invoke(receiver, *args)

    class StaticMethodCallable(method: Method) :
        ReflectiveCallable(method, listOf<Type>(method.declaringClass) + method.parameterTypes) {

        override fun call(args: Array<out Any?>): Any? {
            checkArguments(args)
            // The first argument is the receiver; the rest are passed on.
            return invokeMethod(
                args[0],
                if (args.size <= 1) emptyArray<Any?>() else args.copyOfRange(1, args.size)
            )
        }
    }

    /**
     * parameters holds only the method's own parameter types, because the receiver is fixed at
     * construction and all args go to the method.
     */
    class BoundMethodCallable(
        method: Method,
        private val receiver: Any?
    ) : ReflectiveCallable(method, method.parameterTypes.toList()), ArgsCallable {

        override fun call(args: Array<out Any?>): Any? {
            checkArguments(args)
            return invokeMethod(receiver, args)
        }
    }
}
