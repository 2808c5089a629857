/*
 * Adapts a coroutine Job to the RxJava Disposable interface: dispose cancels the job, and the job
 * counts as inactive once it is no longer active.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;
import io.reactivex.rxjava3.disposables.Disposable;
import kotlinx.coroutines.Job;

public final class JobDisposable implements Disposable {
   @NotNull
   private final Job job;

   public JobDisposable(@NotNull Job job) {
      this.job = job;
   }

   @NotNull
   public Job getJob() {
      return this.job;
   }

   /**
    * Also true when the job completed normally or was cancelled elsewhere, not only after dispose.
    */
   public boolean isInactive() {
      boolean inactive;
      if (!this.getJob().isActive()) {
         inactive = true;
      } else {
         inactive = false;
      }

      return inactive;
   }

   @Override
   public void dispose() {
      // Cancel is skipped for inactive jobs, so repeated dispose calls do nothing.
      if (!this.isInactive()) {
         // Kotlin default-argument form: mask 1 means the cause was left out, so it cancels with a
         // null cause.
         Job.Defaults.cancel(this.getJob(), null, 1, null);
      }
   }
}
