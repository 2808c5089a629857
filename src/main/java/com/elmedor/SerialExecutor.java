/*
 * Tasks run one at a time, in submission order, on the wrapped executor. Each task is wrapped so
 * that when it finishes, even by throwing, scheduleNext polls the next one. activeTask being
 * non-null marks a task in flight, so execute starts work only when idle. One lock guards both the
 * queue and activeTask.
 */
package com.elmedor;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
   private Runnable activeTask;
   private final Executor executor;
   private final ArrayDeque taskQueue;
   private final Object lock;

   public SerialExecutor(Executor executor) {
      this.executor = executor;
      this.taskQueue = new ArrayDeque();
      this.lock = new Object();
   }

   /**
    * The finally block keeps the chain going after an exception, so one failing task does not
    * stall those queued behind it.
    */
   private static final void runAndScheduleNext(Runnable task, SerialExecutor owner) {
      try {
         task.run();
      } finally {
         owner.scheduleNext();
      }

   }

   public final void scheduleNext() {
      synchronized(this.lock) {
         // An empty queue sets activeTask to null, which lets the next execute call start
         // immediately.
         Runnable next = (Runnable)this.taskQueue.poll();
         this.activeTask = next;
         if(next != null) {
            this.executor.execute(next);
         }
      }
   }

   public void execute(Runnable task) {
      synchronized(this.lock) {
         // Queues the wrapped task and starts it only if nothing is running. With tasks A then B
         // submitted, B waits until A's wrapper calls scheduleNext.
         this.taskQueue.offer((Runnable)() -> runAndScheduleNext(task, this));
         if(this.activeTask == null) {
            this.scheduleNext();
         }
      }
   }
}
