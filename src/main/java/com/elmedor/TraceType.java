package com.elmedor;

/**
 * The performance traces the app records, each under its trace name.
 */
public enum TraceType {
    WEB_VIEW_ERRORS("web_view_errors");

    private final String traceTypeName;

    TraceType(String traceTypeName) {
        this.traceTypeName = traceTypeName;
    }

    public String getTraceTypeName() {
        return traceTypeName;
    }
}
