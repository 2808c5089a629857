/*
 * Builds and updates Kotlin reflection type attributes that carry an annotation set. mergeContext
 * swaps the annotation attribute in an existing collection for a new set, and createContext builds
 * a fresh collection through the default translator with its default arguments.
 */
package com.elmedor;

import kotlin.reflect.jvm.internal.impl.types.TypeAttributeTranslator;
import kotlin.reflect.jvm.internal.impl.types.DefaultTypeAttributeTranslator;
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttribute;
import kotlin.reflect.jvm.internal.impl.types.AnnotationsTypeAttributeKt;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import android.util.AttributeSet;

public abstract class ContextUtils {
   public static final TypeAttributes mergeContext(TypeAttributes attributes, AttributeSet attributeSet) {
      // This is a reference comparison: when the very same set object is already attached there is
      // nothing to change, so the input collection comes back as is.
      if (AnnotationsTypeAttributeKt.getAnnotations(attributes) == attributeSet) {
         return attributes;
      } else {
         AnnotationsTypeAttribute element = AnnotationsTypeAttributeKt.getAnnotationsAttribute(attributes);
         if (element != null) {
            TypeAttributes withoutElement = attributes.remove(element);
            // A null result from remove leaves the original collection in place, old annotation
            // attribute included.
            if (withoutElement != null) {
               attributes = withoutElement;
            }
         }

         // An empty set adds no attribute, so merging an empty set simply strips the old
         // annotations; both checks must report empty for this branch.
         if (!attributeSet.iterator().hasNext() && attributeSet.isEmpty()) {
            return attributes;
         } else {
            return attributes.plus(new AnnotationsTypeAttribute(attributeSet));
         }
      }
   }

   public static final TypeAttributes createContext(AttributeSet attributeSet) {
      return TypeAttributeTranslator.DefaultImpls.toAttributes$default(DefaultTypeAttributeTranslator.INSTANCE, attributeSet, null, null, 6, null);
   }
}
