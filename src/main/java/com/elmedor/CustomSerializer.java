/*
 * A contract for reading a value from a kotlinx Decoder, paired with the descriptor of its serial
 * form.
 */
package com.elmedor;

import kotlinx.serialization.encoding.Decoder;

public interface CustomSerializer {
   Object deserialize(Decoder decoder);

   kotlinx.serialization.descriptors.SerialDescriptor getDescriptor();
}
