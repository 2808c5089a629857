/*
 * Builds a stack trace element whose class name is "_COROUTINE." followed by the given label, with
 * "_" as the method and the file and line of the throwable's top frame.
 */
package com.elmedor;

public abstract class CoroutineStackTraces {

    private static final String COROUTINE_SUFFIX;

    public static final StackTraceElement createStackTraceElement(Throwable element, String declaredAt) {
        return buildStackTraceElement(element, declaredAt);
    }

    private static final StackTraceElement buildStackTraceElement(Throwable element, String declaredAt) {
        // Only the top frame is used, so the throwable must have a non-empty stack trace.
        StackTraceElement e = element.getStackTrace()[0];
        return new StackTraceElement(COROUTINE_SUFFIX + '.' + declaredAt, "_", e.getFileName(), e.getLineNumber());
    }

    static {
        COROUTINE_SUFFIX = "_COROUTINE";
    }
}
