package com.elmedor;

final class NonRetryingErrorHandler extends ErrorHandlerBase {
    public NonRetryingErrorHandler(Delegate delegate) {
        super(delegate);
    }

    /**
     * Every throwable is treated as final, so nothing is ever retried.
     */
    @Override
    public boolean shouldRetry(Throwable throwable) {
        return false;
    }
}
