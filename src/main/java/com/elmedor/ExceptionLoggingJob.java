package com.elmedor;

import kotlin.coroutines.CoroutineContext;

class ExceptionLoggingJob extends ConfigManager {
   public ExceptionLoggingJob(CoroutineContext context, boolean active) {
      super(context, true, active);
   }

   /**
    * Hands every exception to the context's coroutine exception handling and reports it as
    * handled.
    */
   @Override
   protected boolean handleException(Throwable exception) {
      CoroutineExceptionHandling.handleCoroutineException(this.getContext(), exception);
      return true;
   }
}
