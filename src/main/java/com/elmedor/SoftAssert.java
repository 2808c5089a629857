/*
 * Assertion helpers that return booleans instead of throwing. Every check ends in checkCondition,
 * and logDebug does nothing, so the messages built along the way go nowhere. Callers decide what a
 * false result means.
 */
package com.elmedor;

import com.google.gson.JsonObject;

import java.util.Arrays;

public final class SoftAssert {
    public static final SoftAssert INSTANCE = new SoftAssert();

    private SoftAssert() {
    }

    public static final boolean checkAllNotNull(Object ... objects) {
        // Copies the varargs and passes a null message, so a failure builds just "object is null".
        return SoftAssert.checkNotNull(null, Arrays.copyOf(objects, objects.length));
    }

    // Only passes the condition through; failures are not reported.
    public static final boolean checkCondition(boolean condition, String message) {
        return condition;
    }

    public static final boolean checkJsonNotEmpty(JsonObject jsonObject, String message) {
        // Returns true even for an empty object; emptiness only leads to a logDebug call.
        if (jsonObject.size() == 0) {
            SoftAssert.logDebug("JsonObject is empty. " + message, null);
        }
        return true;
    }

    /**
     * Bit 2 defaults the throwable to null; the trailing Object is ignored.
     */
    public static void logDebug$default(String message, Throwable throwable, int mask, Object unused) {
        if ((mask & 2) != 0) {
            throwable = null;
        }
        SoftAssert.logDebug(message, throwable);
    }

    public static final boolean checkNotNull(String message, Object ... objects) {
        // Stops at the first null, so (a, null, b) returns false without checking b.
        for (Object object : objects) {
            if (object == null) {
                return SoftAssert.checkCondition(false, message != null ? "object is null - " + message : "object is null");
            }
        }
        return true;
    }

    public static final boolean requireCondition(boolean condition) {
        // Passes an empty message with the condition.
        return SoftAssert.checkCondition(condition, "");
    }

    // Intentionally empty.
    public static final void logDebug(String message, Throwable throwable) {
    }
}
