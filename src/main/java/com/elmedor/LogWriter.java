package com.elmedor;

/**
 * Where the messaging screens write their log lines, each with a tag.
 */
public interface LogWriter {
    void debug(String tag, String message);

    void verbose(String tag, String message);

    void error(String tag, String message);
}
