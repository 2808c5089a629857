/*
 * Coroutine that passes every exception it receives to the context's coroutine exception handling
 * and reports it as handled.
 */
package com.elmedor;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

class ExceptionLoggingJob extends AbstractCoroutine {
   public ExceptionLoggingJob(CoroutineContext context, boolean active) {
      // The second flag is fixed to true; only the active flag comes from the caller.
      super(context, true, active);
   }

   @Override
   protected boolean handleException(Throwable exception) {
      CoroutineExceptionHandlerKt.handleCoroutineException(this.getContext(), exception);
      return true;
   }
}
