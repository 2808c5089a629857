package com.elmedor;

/**
 * Where EvdeDexLogger writes its lines; each call carries a tag, the message and an optional cause.
 */
public interface LogSink {
    void d(String tag, String message, Throwable throwable);

    void e(String tag, String message, Throwable throwable);

    void i(String tag, String message, Throwable throwable);

    void v(String tag, String message, Throwable throwable);

    void w(String tag, String message, Throwable throwable);
}
