/*
 * TLS protocol names whose toString swaps underscores for dots, so TLSv1_2 prints as "TLSv1.2".
 */
package com.elmedor;

public enum TlsVersion {
   TLSv1_1,
   TLSv1_2();

   @Override
   public String toString() {
      return this.name().replace("_", ".");
   }
}
