/*
 * Transfer task that moves no data itself: it marks its message as queued and reports progress
 * from that message's update stream. Each position emitted is stored on the task and forwarded to
 * the progress listener, when one is set, against the fixed total duration given at construction.
 */
package com.elmedor;

public class QueuedTransfer extends TransferTask {
   private long duration;

   public QueuedTransfer(Session manager, String first, String second, String third, String fourth, String fifth, String sixth, String messageId, Consumer consumer, long duration) {
      super(manager, first, second, third, fourth, fifth, sixth, consumer);
      this.duration = duration;
      this.messageId = messageId;
   }

   private void onMessageUpdated(Long position) {
      long current = this.position = position;
      MediaTask.ProgressListener listener = this.listener;
      if (listener != null) {
         listener.onProgress(current, this.duration, false);
      }

   }

   @Override
   protected void startTransfer(String text, Consumer consumer, MessageRecord.MessageState state) {
      Session manager = this.session;
      manager.formsController.setMessageState(this.messageId, MessageRecord.MessageState.QUEUED);
      // The text, consumer and state arguments are not used; progress comes only from the message
      // update stream.
      manager.formsController.observeMessageUpdates(this.messageId).subscribe(given -> this.onMessageUpdated((Long)given)).execute();
   }

   @Override
   protected boolean supportsResume() {
      return false;
   }
}
