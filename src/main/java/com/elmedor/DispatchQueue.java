/*
 * Runs a named background looper thread that starts itself in the constructor and queues runnables
 * and messages onto it. On the new thread, onLooperPrepared creates the handler and then releases
 * a latch, so every public operation first waits on that latch and blocks until the handler
 * exists. Incoming messages go to DispatchHandler, which passes them to the current callback, a
 * no-op at first. setCallback posts the swap so it happens on the queue thread in order with other
 * work. An optional idle listener is attached to the looper's message queue and called whenever
 * the queue goes idle.
 */
package com.elmedor;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

public class DispatchQueue extends HandlerThread implements MessageQueue.IdleHandler {
   private IdleListener idleListener;
   private MessageQueue messageQueue;
   /**
    * Written once on the looper thread and read from any thread after the latch opens; volatile
    * makes that write visible.
    */
   private volatile Handler handler = null;
   private CountDownLatch readyLatch;
   /**
    * The no-op default means messages that arrive before setCallback are dropped quietly rather
    * than reaching a null callback.
    */
   private MessageCallback callback = new MessageCallback.Empty();

   public DispatchQueue(String name) {
      this(name, 0);
   }

   public DispatchQueue(String name, int priority) {
      this(name, priority, (IdleListener)null);
   }

   public DispatchQueue(String name, IdleListener idleListener) {
      this(name, 0, idleListener);
   }

   public DispatchQueue(String name, int priority, IdleListener idleListener) {
      super(name, priority);
      this.readyLatch = new CountDownLatch(1);
      this.idleListener = idleListener;
      // Starting here means onLooperPrepared may run on the new thread before the caller's
      // constructor returns.
      this.start();
   }

   private void applyCallback(MessageCallback newCallback) {
      this.callback = newCallback;
   }

   public void clearQueue() {
      try {
         // Blocks until the handler exists; an interrupt ends up in the catch and is logged with
         // this call's error code.
         this.readyLatch.await();
         this.handler.removeCallbacksAndMessages(null);
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue" + this.getName(), ErrorCode.ERR_00000006, "Handler is not ready", e);
      }

   }

   public void dispose() {
      try {
         this.readyLatch.await();
         if (this.messageQueue != null) {
            // The idle handler was only registered when a listener was given, so messageQueue can
            // be null here.
            this.messageQueue.removeIdleHandler(this);
         }

         // Quitting the looper drops any messages still pending, including delayed ones.
         this.handler.getLooper().quit();
         this.quit();
         EvdeDexLogger.INSTANCE.logDebug("DispatchQueue", "dispose " + Thread.currentThread().getName());
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue" + this.getName(), ErrorCode.ERR_00000007, "Handler is not ready", e);
      }

   }

   public boolean isCurrentThread() {
      try {
         this.readyLatch.await();
         return this.handler.getLooper().getThread() == Thread.currentThread();
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue " + this.getName(), ErrorCode.ERR_00000008, "Handler latch problem", e);
         return false;
      }
   }

   public boolean isRunning() {
      return this.isAlive();
   }

   public void post(Runnable runnable) {
      this.postDelayed(runnable, 0L);
   }

   public void postDelayed(Runnable runnable, long delayMillis) {
      try {
         this.readyLatch.await();
         this.handler.postDelayed(runnable, delayMillis);
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue" + this.getName(), ErrorCode.ERR_00000003, "Handler is not ready", e);
      }

   }

   public boolean removeMessages(int what) {
      try {
         this.readyLatch.await();
         // Returns true only when at least one message with that what code was pending and has
         // been removed.
         if (this.handler.hasMessages(what)) {
            this.handler.removeMessages(what);
            return true;
         }
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue" + this.getName(), ErrorCode.ERR_00000005, "Handler is not ready", e);
      }

      return false;
   }

   public void removeCallbacks(Runnable runnable) {
      try {
         this.readyLatch.await();
         this.handler.removeCallbacks(runnable);
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue" + this.getName(), ErrorCode.ERR_00000004, "Handler is not ready", e);
      }

   }

   public void sendMessage(Message message) {
      this.sendMessageDelayed(message, 0);
   }

   public void sendMessageDelayed(Message message, int delayMillis) {
      try {
         this.readyLatch.await();
         this.handler.sendMessageDelayed(message, (long)delayMillis);
      } catch (Exception e) {
         EvdeDexLogger.INSTANCE.logErrorDetailed("DispatchQueue" + this.getName(), ErrorCode.ERR_00000002, "Handler is not ready", e);
      }

   }

   @Override
   protected void onLooperPrepared() {
      if (this.idleListener != null) {
         // The queue is captured only when a listener exists; without one, no idle handler is
         // registered.
         this.messageQueue = Looper.myQueue();
         this.messageQueue.addIdleHandler(this);
      }

      this.handler = new DispatchHandler(this.getLooper(), this);
      // The count-down comes after the handler is assigned, so no waiter can see a null handler.
      this.readyLatch.countDown();
   }

   public void setCallback(final MessageCallback newCallback) {
      // Posted rather than assigned directly, so work already queued ahead of it still reaches the
      // old callback and the field is only written on the queue thread.
      this.post(() -> this.applyCallback(newCallback));
   }

   @Override
   public boolean queueIdle() {
      IdleListener listener = this.idleListener;
      if (listener != null) {
         listener.queueIdle();
         return true;
      }

      return false;
   }

   private static class DispatchHandler extends Handler {
      /**
       * Holds the queue weakly; once the queue has been collected, incoming messages are ignored.
       */
      private final WeakReference queueRef;

      DispatchHandler(Looper looper, DispatchQueue queue) {
         super(looper);
         this.queueRef = new WeakReference<>(queue);
      }

      @Override
      public void handleMessage(Message message) {
         DispatchQueue queue = (DispatchQueue)this.queueRef.get();
         if (queue != null) {
            queue.callback.onMessage(message);
         }

      }
   }
}
