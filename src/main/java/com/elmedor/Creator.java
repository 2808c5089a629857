/*
 * Functional interface that turns a CreatorInput into a CreatorResult. FACTORY.getDefault()
 * returns one shared instance, which pairs the input with ConfigProvider.DEFAULTS.getDefault().
 */
package com.elmedor;

public interface Creator {
   Creator.Companion FACTORY = Creator.Companion.INSTANCE;

   CreatorResult create(CreatorInput input);

   final class Companion {
      static final Creator.Companion INSTANCE = new Creator.Companion();
      private static final Creator DEFAULT = input -> createDefault(input);

      private Companion() {
      }

      private static final CreatorResult createDefault(CreatorInput input) {
         return new CreatorResult(input, ConfigProvider.DEFAULTS.getDefault());
      }

      public final Creator getDefault() {
         return DEFAULT;
      }
   }
}
