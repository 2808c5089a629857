/*
 * Unchecked error for a protobuf lite message that lacks required fields. It carries a fixed text
 * because the lite runtime cannot name the fields. It converts into an
 * InvalidProtocolBufferException with the same text.
 */
package com.elmedor;

import java.util.List;
import kotlin.reflect.jvm.internal.impl.protobuf.MessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public class MissingFieldsException extends RuntimeException {
   private final List missingFields = null;

   public MissingFieldsException(MessageLite message) {
      super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
   }

   public InvalidProtocolBufferException toInvalidMessageException() {
      return new InvalidProtocolBufferException(this.getMessage());
   }
}
