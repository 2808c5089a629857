/*
 * Computes the n-th term of a Fibonacci-style sequence from two start values; a mask-driven
 * variant substitutes the defaults 0 and 1.
 */
package com.elmedor;

public abstract class Fibonacci {

   // Bits 2 and 4 of the mask select the default start values 0 and 1.
   public static int computeFibonacciDefaults(int n, int previous, int current, int mask, Object marker) {
      return computeFibonacci(n, (mask & 2) != 0?0:previous, (mask & 4) != 0?1:current);
   }

   public static final int computeFibonacci(int n, int previous, int current) {
      int remaining = n;
      int first = previous;
      int second = current;

      // With n = 0 the first start value is returned. For example, n = 3 from 0 and 1 gives pairs
      // (1,1), then (1,2), and the final step returns 2. Int sums wrap on overflow without error.
      while(remaining != 0) {
         if(remaining == 1) {
            first = second;
            break;
         }

         --remaining;
         second = second + first;
         // Recovers the old second value without a temporary variable.
         first = second - first;
      }

      return first;
   }
}
