/*
 * Static helper that returns a JsonFormat's content buffer as its ContentScope.
 */
package com.elmedor;

public abstract class ScopeHelper {
    public static final ContentScope getRootScope(JsonFormat jsonFormat) {
        return jsonFormat.getContentBuffer();
    }
}
