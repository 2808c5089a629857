/*
 * Resumable target offering compare-and-set, a coroutine context, and resumption with either a
 * value or a Job2.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;

public interface ResumeTarget {
   boolean compareAndSet(final Object expect, final Object update);

   CoroutineContext getContext();

   void resume(final Object value);

   void resumeWithException(final Job2 job);
}
