/*
 * Singleton Kotlin-reflection caller for a declaration that cannot be invoked. It reports no
 * parameters, no member and a void return type, and call throws UnsupportedOperationException
 * whatever arguments it receives.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.reflect.jvm.internal.calls.Caller;

public final class EmptyCallable implements Caller {
   public static final EmptyCallable INSTANCE;

   private EmptyCallable() {
   }

   @Override
   public List getParameters() {
      return CollectionsKt.emptyList();
   }

   @Override
   public Void getMember() {
      return null;
   }

   @Override
   public Object call(Object[] args) {
      throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
   }

   @Override
   public Type getReturnType() {
      return Void.TYPE;
   }

   static {
      // Created once in the static initializer; the private constructor keeps INSTANCE the only
      // object.
      EmptyCallable instance = new EmptyCallable();
      INSTANCE = instance;
   }
}
