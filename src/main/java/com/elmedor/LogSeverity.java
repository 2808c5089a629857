/*
 * Five log levels from most to least severe, each with a name string and a one-letter code.
 * Ordinal grows as severity falls, so ordinal comparisons run opposite to severity.
 */
package com.elmedor;

import org.jetbrains.annotations.NotNull;

public enum LogSeverity {
   ERROR("ERROR", 'E'),
   /**
    * The name string here is WARN, which differs from the constant's own name.
    */
   WARNING("WARN", 'W'),
   INFO("INFO", 'I'),
   DEBUG("DEBUG", 'D'),
   VERBOSE("VERBOSE", 'V');

   private final char abbreviation;
   @NotNull
   private final String apiName;

   private LogSeverity(String apiName, char abbreviation) {
      this.apiName = apiName;
      this.abbreviation = abbreviation;
   }

   public final char getAbbreviation() {
      return this.abbreviation;
   }

   @NotNull
   public final String getApiName() {
      return this.apiName;
   }
}
