/*
 * Returns the number of processors currently available to the JVM.
 */
package com.elmedor;

abstract class ProcessorUtils {
   static int availableCores() {
      return Runtime.getRuntime().availableProcessors();
   }
}
