/*
 * Wraps a coroutine Job as an ErrorHandlerBase that returns false for every throwable.
 */
package com.elmedor;

import kotlinx.coroutines.Job;

final class NonRetryingErrorHandler extends ErrorHandlerBase {
    public NonRetryingErrorHandler(Job delegate) {
        super(delegate);
    }

    @Override
    public boolean shouldRetry(Throwable throwable) {
        return false;
    }
}
