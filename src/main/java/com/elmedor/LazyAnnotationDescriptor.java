/*
 * Describes a Java annotation whose only value argument is computed lazily. The constructor passes
 * the retention name to the base descriptor and wraps a computation in a lazy value from the
 * feed's storage. The first call to getAllValueArguments maps the annotation's first argument and
 * keeps the resulting map for later calls. delegatedProperties holds the property reference that
 * the lazy getter is read through.
 */
package com.elmedor;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation;
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper;
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper;
import kotlin.TuplesKt;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.impl.storage.NotNullLazyValue;

public final class LazyAnnotationDescriptor extends JavaAnnotationDescriptor {
   static final KProperty[] delegatedProperties;
   @NotNull
   private final NotNullLazyValue allValueArguments;

   static {
      // Describes the allValueArguments property by name and JVM signature; it is passed as the
      // property argument whenever the lazy value is read.
      PropertyReference1Impl reference = new PropertyReference1Impl(TypeReflectionFactory.createKClass(LazyAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;");
      delegatedProperties = new KProperty[]{TypeReflectionFactory.createKPropertyType(reference)};
   }

   public LazyAnnotationDescriptor(JavaAnnotation annotation, ChatFeedState context) {
      super(context, annotation, StandardNames.FQ_NAMES.retention);
      final class AllValueArgumentsLambda extends Lambda implements Function0 {
         AllValueArgumentsLambda() {
            super(0);
         }

         @Override
         public final Map invoke() {
            // When the first argument is absent or cannot be mapped, the result is null and the
            // map below ends up empty.
            ConstantValue argument = JavaAnnotationTargetMapper.INSTANCE.mapArgument(LazyAnnotationDescriptor.this.getFirstArgument());
            Map map;
            if (argument != null) {
               // The result has at most one entry, keyed by the standard value parameter name.
               map = MapsKt.mapOf(TuplesKt.to(JavaAnnotationMapper.INSTANCE.getValueParameterName(), argument));
            } else {
               map = null;
            }

            return map == null ? MapsKt.emptyMap() : map;
         }
      }
      // Only registered here; nothing is computed until getAllValueArguments is first called.
      this.allValueArguments = context.getFeed().createLazyValue(new AllValueArgumentsLambda());
   }

   @Override
   public Map getAllValueArguments() {
      // The lazy value computes on first access and returns the same map afterwards.
      return (Map)InvokeBlockHelpers.invokeNullaryBlock(this.allValueArguments, this, delegatedProperties[0]);
   }
}
