/*
 * Queries newer java.lang.Class features (sealed classes, permitted subclasses, records and record
 * components) through reflection, so the code still runs where those methods are absent. The four
 * Method handles are looked up once and cached in a MethodHolder. When the lookup fails, every
 * handle is null, and each query returns null instead of an answer. Exceptions thrown by the
 * reflective call propagate unchanged rather than being wrapped.
 */
package com.elmedor;

import java.lang.reflect.Method;

final class ReflectionHelper {
   public static final ReflectionHelper INSTANCE = new ReflectionHelper();
   /**
    * Filled on first use; it is not synchronized, so two threads may each build a holder, but both
    * look up the same methods.
    */
   private static ReflectionHelper.MethodHolder cachedMethods;

   private ReflectionHelper() {
   }

   private final ReflectionHelper.MethodHolder buildMethodHolder() {
      ReflectionHelper.MethodHolder holder;
      try {
         // All four lookups share one try block: if even one method is missing, all four handles
         // become null, so a runtime that has isRecord but lacks isSealed still gets null from
         // isRecord.
         holder = new ReflectionHelper.MethodHolder(Class.class.getMethod("isSealed"), Class.class.getMethod("getPermittedSubclasses"), Class.class.getMethod("isRecord"), Class.class.getMethod("getRecordComponents"));
      } catch (NoSuchMethodException e) {
         holder = new ReflectionHelper.MethodHolder(null, null, null, null);
      }

      return holder;
   }

   private final ReflectionHelper.MethodHolder getCachedMethodHolder() {
      ReflectionHelper.MethodHolder holder = cachedMethods;
      if (holder == null) {
         holder = this.buildMethodHolder();
         cachedMethods = holder;
      }

      return holder;
   }

   public final Class<?>[] getPermittedSubclasses(Class<?> type) {
      try {
         Method method = this.getCachedMethodHolder().getPermittedSubclassesMethod();
         if (method == null) {
            return null;
         }

         // A null type makes Method.invoke throw NullPointerException, which is rethrown as is.
         return (Class[])method.invoke(type);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final Object[] getRecordComponents(Class<?> type) {
      try {
         Method method = this.getCachedMethodHolder().getRecordComponentsMethod();
         if (method == null) {
            return null;
         }

         // The components come back as a plain Object array, since their element type is only
         // reached through reflection.
         return (Object[])method.invoke(type);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final Boolean isRecord(Class<?> type) {
      try {
         Method method = this.getCachedMethodHolder().getIsRecordMethod();
         if (method == null) {
            return null;
         }

         // A null result means the runtime cannot answer, which is distinct from false.
         return (Boolean)method.invoke(type);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public final Boolean isSealed(Class<?> type) {
      try {
         Method method = this.getCachedMethodHolder().getIsSealedMethod();
         if (method == null) {
            return null;
         }

         return (Boolean)method.invoke(type);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without wrapping it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // Type erasure removes the cast, so the original throwable, checked or not, leaves without a
      // wrapper or a throws clause at the caller.
      throw (T)thrown;
   }

   /**
    * Immutable bundle of the four handles; a null handle means that method is not available on
    * this runtime.
    */
   public static final class MethodHolder {
      private final Method isSealedMethod;
      private final Method permittedSubclassesMethod;
      private final Method isRecordMethod;
      private final Method recordComponentsMethod;

      public MethodHolder(Method isSealedMethod, Method permittedSubclassesMethod, Method isRecordMethod, Method recordComponentsMethod) {
         this.isSealedMethod = isSealedMethod;
         this.permittedSubclassesMethod = permittedSubclassesMethod;
         this.isRecordMethod = isRecordMethod;
         this.recordComponentsMethod = recordComponentsMethod;
      }

      public final Method getPermittedSubclassesMethod() {
         return this.permittedSubclassesMethod;
      }

      public final Method getRecordComponentsMethod() {
         return this.recordComponentsMethod;
      }

      public final Method getIsRecordMethod() {
         return this.isRecordMethod;
      }

      public final Method getIsSealedMethod() {
         return this.isSealedMethod;
      }
   }
}
