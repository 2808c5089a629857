/*
 * Builds JVM type descriptor strings for reflected methods, fields and constructors by passing
 * each type to ReflectClassUtilKt.getDescriptor. A single shared INSTANCE serves all callers.
 */
package com.elmedor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.ReflectClassUtilKt;

final class JvmDescriptors {
   public static final JvmDescriptors INSTANCE;

   public final String getMethodDescriptor(Method method) {
      StringBuilder sb = new StringBuilder();
      sb.append('(');
      Class[] parameterTypes = method.getParameterTypes();

      for (Class type : parameterTypes) {
         sb.append(ReflectClassUtilKt.getDescriptor(type));
      }

      // For example, a method taking int and String and returning boolean yields
      // (ILjava/lang/String;)Z.
      sb.append(')').append(ReflectClassUtilKt.getDescriptor(method.getReturnType()));
      return sb.toString();
   }

   public final String getFieldDescriptor(Field field) {
      return ReflectClassUtilKt.getDescriptor(field.getType());
   }

   public final String getConstructorDescriptor(Constructor constructor) {
      StringBuilder sb = new StringBuilder();
      sb.append('(');
      Class[] parameterTypes = constructor.getParameterTypes();

      for (Class type : parameterTypes) {
         sb.append(ReflectClassUtilKt.getDescriptor(type));
      }

      // Constructor descriptors always end in V because their return type is void.
      sb.append(")V");
      return sb.toString();
   }

   private JvmDescriptors() {
   }

   static {
      INSTANCE = new JvmDescriptors();
   }
}
