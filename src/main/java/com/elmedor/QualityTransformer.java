/*
 * Static transformer for the key "spec". It turns the tier words low, mid and high into "true" or
 * "false" using the device spec gates, and returns any other value unchanged.
 */
package com.elmedor;

import com.elmedor.mpbba.api.Transformer;
import com.elmedor.appupdate.MfFeatureGate;

public final class QualityTransformer implements Transformer {
   private final String key = "spec";

   @Override
   public String getKey() {
      return this.key;
   }

   @Override
   public boolean staticTransformer() {
      return true;
   }

   @Override
   public String transform(String value) {
      String result;
      // Switches on hashCode first and confirms with equals, so a string with a colliding hash
      // falls through to the unchanged return; matching is case-sensitive, so "LOW" stays "LOW".
      switch(value.hashCode()) {
      case 107348:
         if(!value.equals("low")) {
            break;
         }

         result = String.valueOf(MfFeatureGate.isLowSpec());
         return result;
      case 108104:
         if(!value.equals("mid")) {
            break;
         }

         // mid is the negation of the low-spec gate and does not consult the high-spec gate, so
         // mid and high can both be "true".
         result = String.valueOf(MfFeatureGate.isLowSpec() ^ true);
         return result;
      case 3202466:
         if(!value.equals("high")) {
            break;
         }

         result = String.valueOf(MfFeatureGate.isHighSpec());
         return result;
      default:
         break;
      }

      return value;
   }
}
