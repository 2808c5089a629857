/*
 * Describes a LinkedHashMap for kotlinx serialization, using the serial name
 * kotlin.collections.LinkedHashMap and the given key and value descriptors.
 */
package com.elmedor;

import kotlinx.serialization.descriptors.SerialDescriptor;

public final class LinkedHashMapDescriptor extends MapDescriptorBase {
   public LinkedHashMapDescriptor(SerialDescriptor keyDesc, SerialDescriptor valueDesc) {
      super("kotlin.collections.LinkedHashMap", keyDesc, valueDesc, null);
   }
}
