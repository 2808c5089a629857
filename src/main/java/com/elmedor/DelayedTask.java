/*
 * Runnable base that carries a mutable time in milliseconds and a TaskContext; the no-argument
 * form uses 0 and TaskContexts.DEFAULT.
 */
package com.elmedor;

public abstract class DelayedTask implements Runnable {
   public long timeMillis;
   public TaskContext dispatcher;

   public DelayedTask(long timeMillis, TaskContext dispatcher) {
      this.timeMillis = timeMillis;
      this.dispatcher = dispatcher;
   }

   public DelayedTask() {
      this(0L, TaskContexts.DEFAULT);
   }
}
