/*
 * Wraps a collection as a one-argument Kotlin function that answers whether an element is in that
 * collection.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Collection;

import kotlin.jvm.functions.Function1;

final class ContainsPredicate extends Lambda implements Function1 {

   final Collection collection;

   ContainsPredicate(Collection collection) {
      // Passes an arity of one to the Kotlin Lambda base.
      super(1);
      this.collection = collection;
   }

   @Override
   public final Boolean invoke(Object elem) {
      return Boolean.valueOf(this.collection.contains(elem));
   }
}
