/*
 * Base for unwrapped Kotlin reflection types that carry annotations and a nullability mark.
 * Subclasses supply copies with new attributes or a new nullability, and this class renders the
 * type as readable text.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import kotlin.text.StringsKt;
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.AnnotationDescriptor;
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer;

public abstract class AnnotatedType extends UnwrappedType implements Annotatable, Nullability {
   public AnnotatedType() {
      super(null);
   }

   public abstract AnnotatedType withAttributes(TypeAttributes newAttributes);

   public abstract AnnotatedType withNullability(boolean newNullability);

   /**
    * Writes each annotation in square brackets, then the type name, then the arguments joined with
    * ", " inside angle brackets when there are any, and a trailing "?" if the type is marked
    * nullable. For example, an unannotated nullable List with the single argument Int gives
    * "List<Int>?".
    */
   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      Iterator iterator = this.getAnnotations().iterator();

      while(iterator.hasNext()) {
         AnnotationDescriptor annotation = (AnnotationDescriptor)iterator.next();
         StringsKt.append(sb, new String[]{"[", DescriptorRenderer.renderAnnotation$default(DescriptorRenderer.DEFAULT, annotation, null, 2, null), "] "});
      }

      sb.append(this.getTypeName());
      if (!this.getArguments().isEmpty()) {
         CollectionsKt.joinTo$default(this.getArguments(), sb, ", ", "<", ">", 0, null, null, 112, null);
      }

      if (this.isMarkedNullable()) {
         sb.append("?");
      }

      return sb.toString();
   }
}
