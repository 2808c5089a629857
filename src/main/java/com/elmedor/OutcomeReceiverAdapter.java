/*
 * Adapts a Continuation to an OutcomeReceiver by wrapping it in a ContinuationOutcomeCallback.
 */
package com.elmedor;

import android.os.OutcomeReceiver;

public abstract class OutcomeReceiverAdapter {
   public static final OutcomeReceiver toOutcomeReceiver(Continuation continuation) {
      return OutcomeReceiverFactory.create(new ContinuationOutcomeCallback(continuation));
   }
}
