package com.elmedor;

import java.util.List;

public class MissingFieldsException extends RuntimeException {
   private final List missingFields = null;

   public MissingFieldsException(ProtoMessage message) {
      // The message is fixed, and the passed message is never inspected.
      super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
   }

   /**
    * Carries over only the message text, not this exception as a cause.
    */
   public InvalidMessageException toInvalidMessageException() {
      return new InvalidMessageException(this.getMessage());
   }
}
