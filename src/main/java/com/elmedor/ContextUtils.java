package com.elmedor;

import android.util.AttributeSet;

public abstract class ContextUtils {
   /**
    * Returns attributes carrying attributeSet as its element. If it is already the same instance,
    * attributes is returned unchanged.
    */
   public static final Attributes mergeContext(Attributes attributes, AttributeSet attributeSet) {
      if (AttributeSetsKt.getAttributeSet(attributes) == attributeSet) {
         return attributes;
      } else {
         AttributeSetElement element = AttributeSetsKt.getAttributeSetElement(attributes);
         if (element != null) {
            Attributes withoutElement = attributes.minus(element);
            // If minus gives null, the old element stays in place.
            if (withoutElement != null) {
               attributes = withoutElement;
            }
         }

         // An empty set only removes the old element and never adds an empty one.
         if (!attributeSet.iterator().hasNext() && attributeSet.isEmpty()) {
            return attributes;
         } else {
            return attributes.plus(new AttributeSetElement(attributeSet));
         }
      }
   }

   /**
    * Default attributes built from DefaultAttributeSource around attributeSet.
    */
   public static final Attributes createContext(AttributeSet attributeSet) {
      return AttributesFactory.Companion.createDefault(DefaultAttributeSource.INSTANCE, attributeSet, null, null, 6, null);
   }
}
