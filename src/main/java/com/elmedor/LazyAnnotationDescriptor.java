package com.elmedor;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * Annotation descriptor whose value arguments are computed lazily, once, through the feed's lazy
 * value.
 */
public final class LazyAnnotationDescriptor extends AnnotationDescriptorBase {
   static final ReadOptions[] delegatedProperties;
   @NotNull
   private final LazyValue allValueArguments;

   static {
      // This property reference is the key passed when reading allValueArguments through its
      // delegate.
      PropertyReference reference = new PropertyReference(TypeReflectionFactory.createKClass(LazyAnnotationDescriptor.class), "allValueArguments", "getAllValueArguments()Ljava/util/Map;");
      delegatedProperties = new ReadOptions[]{TypeReflectionFactory.createKPropertyType(reference)};
   }

   public LazyAnnotationDescriptor(AnnotationElement annotation, ChatFeedState context) {
      super(context, annotation, BuiltinNames.FQ_NAMES.annotationFqName);
      final class AllValueArgumentsLambda extends Lambda implements Function0 {
         AllValueArgumentsLambda() {
            super(0);
         }

         @Override
         public final Map invoke() {
            // Only the first argument is mapped, under the value parameter name. No argument or an
            // unmappable one gives an empty map, never null.
            ConstantValue argument = AnnotationArgumentMapper.INSTANCE.mapArgument(LazyAnnotationDescriptor.this.getFirstArgument());
            Map map;
            if (argument != null) {
               map = MapsKt.mapOf(PairFactory.to(AnnotationParameterNames.INSTANCE.getValueParameterName(), argument));
            } else {
               map = null;
            }

            return map == null ? MapsKt.emptyMap() : map;
         }
      }
      this.allValueArguments = context.getFeed().createLazyValue(new AllValueArgumentsLambda());
   }

   @Override
   public Map getAllValueArguments() {
      // delegatedProperties[0] identifies allValueArguments to the lazy value.
      return (Map)InvokeBlockHelpers.invokeNullaryBlock(this.allValueArguments, this, delegatedProperties[0]);
   }
}
