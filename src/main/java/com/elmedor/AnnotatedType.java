package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.Iterator;
import kotlin.text.StringsKt;

public abstract class AnnotatedType extends JsonElement2 implements Annotatable, Nullability {
   public AnnotatedType() {
      super(null);
   }

   public abstract AnnotatedType withAttributes(Attributes newAttributes);

   public abstract AnnotatedType withNullability(boolean newNullability);

   @Override
   public String toString() {
      StringBuilder sb = new StringBuilder();
      Iterator iterator = this.getAnnotations().iterator();

      while(iterator.hasNext()) {
         ClassifierValue annotation = (ClassifierValue)iterator.next();
         StringsKt.append(sb, new String[]{"[", Renderer.renderAnnotation$default(Renderer.DEFAULT, annotation, null, 2, null), "] "});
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
